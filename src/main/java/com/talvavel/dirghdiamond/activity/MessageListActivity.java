/*
 * Shows the user's chat conversations as a paged list and opens a conversation when a row is
 * tapped. Each time the screen resumes it clears the list and requests page 1. Scrolling near the
 * end asks for the next page through the same getChatList call. The shared page counter is
 * advanced before each request and rolled back on failure. MessageHandler parses the reply into
 * the adapter and toggles an empty-list placeholder.
 */
package com.talvavel.dirghdiamond.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.adapter.MessageListAdapter;
import com.talvavel.dirghdiamond.objects.MessageList;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.OnLoadMoreListener;
import com.talvavel.dirghdiamond.utils.RecyclerViewLoadMoreScroll;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.Utils;
import com.talvavel.dirghdiamond.widget.SimpleListDividerDecorator;

public class MessageListActivity extends BaseActivity {
    @BindView(R.id.rvMessage)
    RecyclerView rvMessage;
    @BindView(R.id.llPlaceHolder)
    View llPlaceHolder;
    @BindView(R.id.imgBack)
    ImageView imgBack;

    private RecyclerView.LayoutManager mLayoutManager;
    MessageListAdapter mAdapter;
    RecyclerViewLoadMoreScroll scrollListener;

    /**
     * Number of the last page requested; 0 means nothing requested since the last reset. Example:
     * resume sets 0 and the first request sends pageno=1, the next scroll sends 2, and if that
     * fails the counter drops back to 1 so a retry asks for 2 again.
     */
    int page = 0;
    /**
     * Page size sent as toprecord on every request.
     */
    int TOP_RECORD = 30;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        ButterKnife.bind(this);
        initRecyclerView();
    }

    public void initRecyclerView() {
        setTitleText(getString(R.string.title_messages));
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mLayoutManager = new LinearLayoutManager(this);
        rvMessage.setItemAnimator(new DefaultItemAnimator());
        rvMessage.addItemDecoration(new SimpleListDividerDecorator(getResources().getDrawable(R.drawable.list_divider), true));
        rvMessage.setLayoutManager(mLayoutManager);
        mAdapter = new MessageListAdapter(getActivity());
        rvMessage.setAdapter(mAdapter);

        // Role 2 always opens the chat with the seller stored in the login details, whatever row
        // was tapped; any other role opens the chat with the tapped row's user. The role read here
        // defaults to 3 when unset, which falls into the second branch.
        mAdapter.setEventListener(new MessageListAdapter.EventListener() {
            @Override
            public void onItemClick(int pos) {
                Intent intent = new Intent(getActivity(), NewMessageActivity.class);
                intent.putExtra("type", "normal");
                intent.putExtra("enable", true);
                intent.putExtra("name", mAdapter.getItem(pos).fullName);
                if (Utils.getPref(getActivity(), "role", 3) == 2) {
                    intent.putExtra("toUserId", Utils.getLoginDetails(getActivity()).SallerUserID);
                    intent.putExtra("jid", Utils.getLoginDetails(getActivity()).SallerJids);
                } else {
                    intent.putExtra("toUserId", mAdapter.getItem(pos).userID);
                    intent.putExtra("jid", mAdapter.getItem(pos).jid);
                }
                startActivity(intent);
            }
        });
        initEndlessList();
    }

    /**
     * Runs on first show and on every return to the screen, so the list is always rebuilt from
     * page 1 instead of keeping stale rows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resetPage();
        getChatList();
    }

    /**
     * Needs mLayoutManager to be a LinearLayoutManager, as set in initRecyclerView, or the cast
     * throws.
     */
    private void initEndlessList() {
        scrollListener = new RecyclerViewLoadMoreScroll((LinearLayoutManager) mLayoutManager);
        scrollListener.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getChatList();
            }
        });
        rvMessage.addOnScrollListener(scrollListener);
    }

    /**
     * Clearing here empties the list at once, so the placeholder state is only refreshed when the
     * reply arrives.
     */
    private void resetPage() {
        page = 0;
        mAdapter.clear();
    }

    /**
     * Without a connection it shows a dialog and leaves page unchanged, so a later call still
     * requests the same next page.
     */
    public void getChatList() {
        try {
            if (checkInternet()) {
                showDialog("");
                page++;
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                params.put("membercode", "" + Utils.getMemberCode(getActivity()));
                params.put("pageno", "" + page);
                params.put("toprecord", "" + TOP_RECORD);
                // Here an unset role defaults to 2. Role 2 sends type 1 and role 1 sends type 2;
                // any other role sends no type at all.
                int role = Utils.getPref(getActivity(), "role", 2);
                if (role == 2) {
                    params.put("type", 1);
                } else if (role == 1) {
                    params.put("type", 2);
                }
                Debug.e("getNotifications", "" + params.toString());
                AsyncHttpRequest.newRequest().post(new URLs().GETCHATLIST_BUYERSALLER, params, new MessageHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The placeholder is visible exactly when the adapter holds no rows.
     */
    public void refreshPlaceHolder() {
        if (mAdapter.getItemCount() > 0) {
            llPlaceHolder.setVisibility(View.GONE);
        } else {
            llPlaceHolder.setVisibility(View.VISIBLE);
        }
    }

    private class MessageHandler extends AsyncResponseHandler {
        public MessageHandler(Activity activity) {
            super(activity);
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        /**
         * The progress dialog shown in getChatList is closed here for every outcome; a failure in
         * dismissing it is caught so it cannot break the callback.
         */
        @Override
        public void onFinish() {
            super.onFinish();
            try {
                MessageListActivity.this.dismissDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Empty or null content changes nothing, not even the placeholder. A reply with st other
         * than 1 leaves the rows and page as they are but still refreshes the placeholder. Parse
         * errors are caught and printed.
         */
        @Override
        public void onSuccess(String content) {
            try {
                Debug.e("", "NotificationHandler# " + content);
                if (content != null && content.length() > 0) {
                    MessageList response = new Gson().fromJson(content, new TypeToken<MessageList>() {
                    }.getType());
                    if (response.st == 1) {
                        // Page 1 replaces the list, which also drops rows if an older request
                        // finished after the reset; later pages append.
                        if (page == 1) {
                            mAdapter.clear();
                        }
                        // setLoaded is called only when getLoaded returns true, before the new
                        // rows are added.
                        if (scrollListener.getLoaded()) {
                            scrollListener.setLoaded();
                        }
                        mAdapter.addAll(response.data);
                    }
                    refreshPlaceHolder();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Undoes the increment from getChatList so the failed page is requested again next time,
         * and calls setLoaded without checking getLoaded first.
         */
        @Override
        public void onFailure(Throwable e, String failResponse) {
            MessageListActivity.this.dismissDialog();
            page--;
            scrollListener.setLoaded();
        }

    }
}
