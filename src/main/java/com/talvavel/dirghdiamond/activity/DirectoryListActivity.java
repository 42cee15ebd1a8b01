/*
 * Shows a paged, pull-to-refresh RecyclerView of entries fetched for the member code from
 * Utils.getMemberCode, and lets the user remove an entry after confirming. getDirectoryList
 * advances the page counter and posts a request; DirectoryListHandler appends the returned rows,
 * clears the list for page 1 or status 502, or rolls the counter back, and then updates the
 * empty-list placeholder. Refresh goes through resetPage, and scrolling to the end goes through
 * the RecyclerViewLoadMoreScroll listener, both ending in getDirectoryList. Deletion stores the
 * row index in pos, asks for confirmation, posts from deleteMember and lets DeleteMemberHandler
 * remove that row on success.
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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.adapter.DirectoryListAdapter;
import com.talvavel.dirghdiamond.objects.DirectoryListItem;
import com.talvavel.dirghdiamond.objects.Response;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.OnLoadMoreListener;
import com.talvavel.dirghdiamond.utils.RecyclerViewLoadMoreScroll;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.Utils;
import com.talvavel.dirghdiamond.widget.SimpleListDividerDecorator;

public class DirectoryListActivity extends BaseActivity {

    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerDirectoryList)
    RecyclerView recyclerDirectoryList;
    @BindView(R.id.llPlaceHolder)
    View llPlaceHolder;

    /**
     * Holds the rows shown; it is cleared on refresh, on a page-1 reply and on status 502.
     */
    private DirectoryListAdapter mAdapter;
    LinearLayoutManager mLayoutManager;
    RecyclerViewLoadMoreScroll scrollListener;

    /**
     * Number of the last page requested, where 0 means none yet; getDirectoryList increments it
     * before sending, so the first request carries pageno 1.
     */
    int page=0;
    /**
     * Page size, sent as the toprecord string "30".
     */
    int TOP_RECORD=30;
    /**
     * Row index of the member whose deletion is pending; DeleteMemberHandler removes this index,
     * so it must still point at the same row when the reply arrives.
     */
    int pos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view and ButterKnife.bind come before init, which uses the bound views, and
        // init comes before the first getDirectoryList, whose handler uses mAdapter and
        // scrollListener.
        setContentView(R.layout.activity_directory_list_);
        ButterKnife.bind(this);
        initDrawer();
        init();
        getDirectoryList();
    }

    public void init() {

        setTitleText(getString(R.string.title_activity_directory_list));

        mLayoutManager = new LinearLayoutManager(this);

        recyclerDirectoryList.setLayoutManager(mLayoutManager);
        recyclerDirectoryList.setLayoutAnimation(Utils.getRowFadeSpeedAnimation(this));
        recyclerDirectoryList.addItemDecoration(new SimpleListDividerDecorator(getResources().
                getDrawable(R.drawable.list_divider), true));

        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green_genaral, R.color.blue);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Resetting to page 0 and emptying the adapter makes the following request fetch
                // page 1 afresh.
                resetPage();
                getDirectoryList();
            }
        });


        mAdapter = new DirectoryListAdapter(this);
        mAdapter.setEventListener(new DirectoryListAdapter.EventListener() {
            @Override
            public void onItemViewClicked(int position) {
            }

            @Override
            public void onDeleteMember(int position) {
                // Saved so the asynchronous delete reply knows which row to drop.
                pos=position;
                confirmDeleteDirItem(mAdapter.getItem(position).dirId,mAdapter.getItem(position).mcode);
            }
        });
        recyclerDirectoryList.setAdapter(mAdapter);

        initEndlessList();
    }


    /**
     * Only the Yes button sends the delete; No just closes the dialog and nothing changes.
     */
    public void confirmDeleteDirItem(final int dirId,final int mcode) {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.confirm)
                .content(R.string.remove_dir_member)
                .positiveText(R.string.btn_yes)
                .negativeText(R.string.btn_no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        deleteMember(dirId,mcode);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .build().show();
    }



    /**
     * Posts the removal with type 2 to the ADDTOBUSSINESSDIRECTORY endpoint and opens a progress
     * dialog that DeleteMemberHandler dismisses; without a connection only the no-internet dialog
     * appears.
     */
    private void deleteMember(final int dirId,final int memberCode) {

        try {
            if (checkInternet()) {

                showDialog("");
                RequestParams params = RequestParamsUtils.newRequestParams(this);
                params.put("membercode",Utils.getMemberCode(getActivity()));
                params.put("tomembercode", ""+memberCode);
                params.put("type", 2);
                params.put("directoryid", dirId);

                Debug.e("add to businessdirectory", "" + params.toString());
                AsyncHttpClient mAsyncHttpClient = AsyncHttpRequest.newRequest();
                mAsyncHttpClient.post(new URLs().ADDTOBUSSINESSDIRECTORY,
                        params, new DeleteMemberHandler(this));

            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Each time the scroll listener asks for more rows, the next page is requested through the
     * same getDirectoryList path as the first load.
     */
    private void initEndlessList() {

        scrollListener = new RecyclerViewLoadMoreScroll(mLayoutManager);
        scrollListener.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getDirectoryList();
            }
        });

        recyclerDirectoryList.addOnScrollListener(scrollListener);

    }

    private void resetPage()
    {
        page = 0;
        mAdapter.clear();
    }


    /**
     * The page counter only advances when a connection is available, so an offline attempt leaves
     * page unchanged; the handler rolls it back if the request fails or is rejected.
     */
    public void getDirectoryList() {

        if (checkInternet()) {

            page++;

            RequestParams params = RequestParamsUtils.newRequestParams(this);
            params.put("membercode",Utils.getMemberCode(getActivity()));
            params.put("pageno", page);
            params.put("toprecord", ""+TOP_RECORD);

            Debug.e("getDirectoryList", "" + params.toString());
            AsyncHttpClient mAsyncHttpClient = AsyncHttpRequest.newRequest();
            mAsyncHttpClient.post(new URLs().DIRECTORYLIST, params, new DirectoryListHandler(
                    this));

        } else {
            showNoInternetDialog();
        }
    }

    /**
     * The placeholder shows whenever the adapter is empty, including after an empty first page or
     * a 502 reply.
     */
    public void refreshPlaceHolder() {
        if (mAdapter.getItemCount() > 0) {
            llPlaceHolder.setVisibility(View.GONE);
        } else {
            llPlaceHolder.setVisibility(View.VISIBLE);
        }
    }


    public class DirectoryListHandler extends AsyncResponseHandler {

        public DirectoryListHandler(Activity activity) {
            super(activity);
        }

        @Override
        public void onStart() {
            super.onStart();
            // The spinner shows for every page request, not only pull-to-refresh; onFinish and
            // onFailure turn it off.
            mSwipeRefreshLayout.setRefreshing(true);
        }

        @Override
        public void onSuccess(String content) {

            Debug.i("DirectoryList", content);

            try {

                // Null or empty content skips parsing and leaves page as advanced; only the
                // placeholder is refreshed.
                if (content != null && content.length() > 0) {
                    Gson gson = new Gson();

                    DirectoryListItem resObj = gson.fromJson(content, new TypeToken<DirectoryListItem>() {
                    }.getType());

                    // On status 1 the rows are appended, but a reply for page 1 first clears the
                    // list, so the first load and a refresh replace old rows instead of adding to
                    // them.
                    if (resObj.St == 1) {
                        // success

                        if(page==1)
                        {
                            mAdapter.clear();
                        }

                        // setLoaded is called only when getLoaded is true; the same check runs on
                        // success, rejection and failure, so the listener ends every reply in the
                        // same state.
                        if (scrollListener.getLoaded())
                        {
                            scrollListener.setLoaded();
                        }
                        mAdapter.addAll(resObj.Data);
                    } else {
                        // Any other status undoes the increment, so the next load asks for the
                        // same page again.
                        page--;
                        if (scrollListener.getLoaded())
                        {
                            scrollListener.setLoaded();
                        }
                    }
                    // Status 502 also empties the list, so the placeholder shows.
                    if (resObj.St == 502 ) {
                        mAdapter.clear();
                    }
                }

                refreshPlaceHolder();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        @Override
        public void onFailure(Throwable error, String content) {

            mSwipeRefreshLayout.setRefreshing(false);
            error.printStackTrace();
            // Rolls back the page counter the same way a rejected reply does.
            page--;
            if (scrollListener.getLoaded())
            {
                scrollListener.setLoaded();
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
            mSwipeRefreshLayout.setRefreshing(false);

        }
    }



    /**
     * Handles the delete reply: status 1 removes the row at pos and refreshes the placeholder, and
     * any other status shows the server's Msg in a failure dialog.
     */
    public class DeleteMemberHandler extends AsyncResponseHandler {

        public DeleteMemberHandler(Activity activity) {
            super(activity);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // Dismisses the progress dialog opened in deleteMember.
            dismissDialog();
        }

        @Override
        public void onSuccess(String content) {
            try {

                Debug.e("","add to business directory status# "+content);

                if (content != null && content.length() > 0) {
                    Gson gson = new Gson();

                    Response resObj = gson.fromJson(content, new TypeToken<Response>() {
                    }.getType());

                    if (resObj.St==1) {

                        mAdapter.remove(pos);
                        refreshPlaceHolder();
                        Debug.e("","st 1# "+content);
                    } else {
                        Utils.showDialog(getActivity(), getString(R.string.failed), resObj.Msg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        @Override
        public void onFailure(Throwable error, String content) {

            // Dismisses the dialog here as well; no message is shown to the user when the request
            // fails.
            dismissDialog();
        }


    }
}
