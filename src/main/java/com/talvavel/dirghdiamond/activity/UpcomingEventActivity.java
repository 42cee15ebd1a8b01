/*
 * Shows upcoming events in a paged list that supports pull-to-refresh and loading more on scroll.
 * getUpcomingEvent raises the page counter and posts a request for that page.
 * GetEventRequestHandler parses the reply, adds its events to EventAdapter and updates the
 * empty-state placeholder. The page counter is shared by the refresh listener, the scroll listener
 * and the response handler: refresh resets it to 0, each request raises it, and a failed request
 * lowers it again.
 */
package com.talvavel.dirghdiamond.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.adapter.EventAdapter;
import com.talvavel.dirghdiamond.objects.Events;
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

public class UpcomingEventActivity extends BaseActivity {

    @BindView(R.id.recyclerNews)
    RecyclerView recyclerNews;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.llPlaceHolder)
    View llPlaceHolder;

    private EventAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    RecyclerViewLoadMoreScroll scrollListener;
    /**
     * Number of the page last requested; 0 means nothing has been requested yet, so the first
     * request asks for page 1.
     */
    int page = 0;
    /**
     * Page size sent to the server as toprecord.
     */
    int TOP_RECORD = 30;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upcoming_event_);
        initDrawer();
        // Binding runs after setContentView, because the bound views must already be in the
        // layout.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        setTitleText(getString(R.string.title_upcoming_event));
        mLayoutManager = new LinearLayoutManager(this);
        recyclerNews.setLayoutManager(mLayoutManager);
        recyclerNews.setLayoutAnimation(Utils.getRowFadeSpeedAnimation(this));
        recyclerNews.addItemDecoration(new SimpleListDividerDecorator(getResources().getDrawable(R.drawable.list_divider), true));
        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green_genaral, R.color.blue);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing first means the list is rebuilt from page 1, since getUpcomingEvent
                // raises page from 0 to 1.
                resetPage();
                getUpcomingEvent();
            }
        });

        mAdapter = new EventAdapter(this);
        recyclerNews.setAdapter(mAdapter);
        mAdapter.setEventListener(new EventAdapter.EventListener() {
            @Override
            public void onItemViewClicked(View view) {
                int position = (Integer) view.getTag();
            }
        });

        initEndlessList();
    }

    private void initEndlessList() {
        // The cast requires mLayoutManager to be a LinearLayoutManager, which init sets up before
        // calling this method.
        scrollListener = new RecyclerViewLoadMoreScroll((LinearLayoutManager) mLayoutManager);
        scrollListener.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getUpcomingEvent();

            }
        });
        recyclerNews.addOnScrollListener(scrollListener);
        // Loads the first page right away, so the screen fills without any scroll or refresh.
        getUpcomingEvent();
    }

    private void resetPage() {
        page = 0;
        mAdapter.clear();
    }

    public void getUpcomingEvent() {
        try {
            if (checkInternet()) {
                // The counter rises before the request is sent; if there is no internet, page
                // stays as it was.
                page++;
                RequestParams params = RequestParamsUtils.newRequestParams(this);
                params.put("APIKey", "YOUR_API_KEY");
                params.put("membercode", "" + Utils.getMemberCode(getActivity()));
                params.put("pageno", "" + page);
                params.put("toprecord", "" + TOP_RECORD);
                Debug.e("getUpcomingEvent", "" + params.toString());
                AsyncHttpRequest.newRequest().post(new URLs().UPCOMINGEVENTS, params, new GetEventRequestHandler(this));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class GetEventRequestHandler extends AsyncResponseHandler {

        public GetEventRequestHandler(Activity activity) {
            super(activity);
        }

        @Override
        public void onStart() {
            super.onStart();
            // The refresh spinner is also shown for scroll-triggered page loads, not only for
            // pull-to-refresh.
            mSwipeRefreshLayout.setRefreshing(true);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            try {
                // Hides the spinner whether the request succeeded or failed.
                mSwipeRefreshLayout.setRefreshing(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(String response) {
            try {

                Debug.e("", "getUpcomingEvent# " + response);
                if (response != null && response.length() > 0) {
                    Type type = new TypeToken<Events>() {
                    }.getType();
                    Events events = new Gson().fromJson(response, type);
                    // Events are added only when St equals 1. A reply with any other St adds
                    // nothing and keeps the raised page number.
                    if (events.St == 1) {
                        // A reply to page 1 replaces the list, so a refresh does not append to the
                        // old rows.
                        if (page == 1) {
                            mAdapter.clear();
                        }

                        // Handled the same way on success and on failure, so the scroll listener's
                        // load state is updated however the request ends.
                        if (scrollListener.getLoaded())
                            scrollListener.setLoaded();
                        mAdapter.addAll(events.Data);
                    }
                }

                // Also runs for empty replies and, through the catch below, for JSON that cannot
                // be parsed, so the placeholder always matches the adapter.
                refreshPlaceHolder();
            } catch (Exception e) {
                e.printStackTrace();
                refreshPlaceHolder();
            }
        }

        @Override
        public void onFailure(Throwable e, String response) {
            // Undoes the increment so the same page is asked for again. For example, a failed
            // request for page 3 sets page back to 2, and the next load asks for page 3 once more.
            if (page > 0) {
                page--;
            }
            if (scrollListener.getLoaded())
                scrollListener.setLoaded();
            refreshPlaceHolder();
        }
    }

    public void refreshPlaceHolder() {
        // The placeholder is shown only when the adapter holds no rows.
        if (mAdapter.getItemCount() > 0) {
            llPlaceHolder.setVisibility(View.GONE);
        } else {
            llPlaceHolder.setVisibility(View.VISIBLE);
        }
    }
}
