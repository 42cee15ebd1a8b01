/*
 * Shows a paged list of message users loaded from the server, with pull-to-refresh and endless
 * scrolling. The refresh listener and the load-more listener both call getMessageUsers, which
 * advances the shared page counter and posts a request. UseListHandler handles the reply: it
 * clears the adapter when page 1 arrives, appends the rows and then updates the empty-list
 * placeholder. On failure the page counter is stepped back, so the next attempt asks for the same
 * page again.
 */
package com.talvavel.dirghdiamond.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.adapter.MessageUserAdapter;
import com.talvavel.dirghdiamond.objects.MessageUser;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.OnLoadMoreListener;
import com.talvavel.dirghdiamond.utils.RecyclerViewLoadMoreScroll;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.Utils;
import com.talvavel.dirghdiamond.widget.SimpleListDividerDecorator;

import java.lang.reflect.Type;

public class MessageUsersActivity extends BaseActivity {

    @BindView(R.id.recyclerNews)
    RecyclerView recyclerNews;

    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.llPlaceHolder)
    View llPlaceHolder;

    private MessageUserAdapter mAdapter;

    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Holds the number of the last page requested. It starts at 0, and getMessageUsers increments
     * it before sending, so the first request asks for page 1.
     */
    int page = 0;
    /**
     * Rows requested per page, sent as toprecord.
     */
    int TOP_RECORD = 30;

    /**
     * Kept as a field so the response handler can reset the scroll listener after a page arrives
     * or fails.
     */
    RecyclerViewLoadMoreScroll scrollListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_user_);
        initDrawer();
        // Binding must follow setContentView so the ids can be found, and must precede init, which
        // uses the bound views.
        ButterKnife.bind(this);
        init();
    }



    private void init() {

        setTitleText(getString(R.string.title_messages));

        mLayoutManager = new LinearLayoutManager(this);
        recyclerNews.setLayoutManager(mLayoutManager);
        recyclerNews.setLayoutAnimation(Utils.getRowFadeSpeedAnimation(this));
        recyclerNews.addItemDecoration(new SimpleListDividerDecorator(getResources().getDrawable(R.drawable.list_divider), true));

        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green_genaral, R.color.blue);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 0 and emptying the list means the fetch that follows requests
                // page 1.
                resetPage();
                getMessageUsers();
            }
        });

        mAdapter = new MessageUserAdapter(MessageUsersActivity.this);
        recyclerNews.setAdapter(mAdapter);

        mAdapter.setEventListener(new MessageUserAdapter.EventListener() {
            @Override
            public void onItemViewClicked(View view) {
                ((Integer) view.getTag()).intValue();
            }
        });
        // Besides wiring scrolling, this also issues the first fetch.
        initEndlessList();
    }

    private void initEndlessList() {
        // The cast relies on init having installed a LinearLayoutManager.
        final LinearLayoutManager mLayoutManager = (LinearLayoutManager) this.mLayoutManager;

        scrollListener = new RecyclerViewLoadMoreScroll(mLayoutManager);
        scrollListener.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getMessageUsers();
            }
        });

        recyclerNews.addOnScrollListener(scrollListener);

        getMessageUsers();
    }

    /**
     * Clears the rows at once, so the list is empty while the refresh request runs.
     */
    private void resetPage() {
        page = 0;
        mAdapter.clear();
    }



    public void getMessageUsers() {
        try {
            // When offline, page is left unchanged, so nothing has to be rolled back.
            if(checkInternet()){
                // For example, after two loaded pages page is 2; a load-more makes it 3, and
                // pageno=3 is sent.
                page++;
                RequestParams mRequestParams = RequestParamsUtils.newRequestParams(this);
                mRequestParams.put("APIKey", "123");
                mRequestParams.put("membercode", Utils.getMemberCode(getActivity()) + "");
                mRequestParams.put("pageno", page + "");
                mRequestParams.put("toprecord", TOP_RECORD + "");

                Debug.e("getMessageUsers", mRequestParams.toString());
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().USER_CHAT, mRequestParams, new UseListHandler(this));
            }else {
              showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the placeholder only when the adapter has no rows, for example after a refresh returns
     * nothing.
     */
    public void refreshPlaceHolder() {
        if(mAdapter.getItemCount() > 0) {
            llPlaceHolder.setVisibility(View.GONE);
        }else {
            llPlaceHolder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives each list request's callbacks. It reads and updates the activity's page, adapter,
     * scroll listener and refresh spinner.
     */
    private class UseListHandler extends AsyncResponseHandler {

        public UseListHandler(Activity activity) {
            super(activity);
        }

        @Override
        public void onStart() {
            super.onStart();
            // The spinner shows for every request, including scroll-triggered ones.
            mSwipeRefreshLayout.setRefreshing(true);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            try {
                mSwipeRefreshLayout.setRefreshing(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(String mString) {
            try {

                Debug.e("", "getMessageUsers# " + mString);
                if (mString != null && mString.length() > 0) {

                    Type listType = new TypeToken<MessageUser>() {
                    }.getType();

                    Gson gson = new Gson();
                    // The body is parsed as one MessageUser object, and its St flag and Data rows
                    // are read below.
                    MessageUser s = gson.fromJson(mString, listType);

                    // Only St == 1 changes the list; any other value leaves the rows as they are.
                    if ( s.St == 1 ) {
                        // A page-1 reply replaces the existing rows instead of appending to them.
                        if(page == 1) {
                            mAdapter.clear();
                        }
                        // Calls setLoaded on the scroll listener whenever getLoaded reports true,
                        // before the new rows are added.
                        if ( scrollListener.getLoaded()) {
                            scrollListener.setLoaded();
                        }
                        mAdapter.addAll(s.Data);
                    }
                }
                // Runs even for an empty or unsuccessful body, so the placeholder matches the
                // adapter.
                refreshPlaceHolder();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            try {
                // Undoes the increment from getMessageUsers. For example, if page 3 fails, page
                // becomes 2 and the next load requests 3 again; the guard keeps it from going
                // below 0.
                if (page > 0) {
                    page--;
                }
                if ( scrollListener.getLoaded()) {
                    scrollListener.setLoaded();
                }
                refreshPlaceHolder();
                Toast.makeText(MessageUsersActivity.this, getString(R.string.error_msg), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
