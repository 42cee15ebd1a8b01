/*
 * Lists the member's groups in a paged, pull-to-refresh list and lets the user create a group from
 * the text field or delete one from a row. getMyGroups posts the current page number to the
 * group-list endpoint, and GroupHandler appends the returned rows, replacing them when the page is
 * the first. addOrRemoveGroup posts to the create endpoint with a delete flag, and
 * RemoveContactHandler then either drops the row locally or reloads from page 1. The page field is
 * shared state: each fetch raises it before sending, and a failed fetch lowers it again.
 */
package com.talvavel.dirghdiamond.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.adapter.GroupAdapter;
import com.talvavel.dirghdiamond.objects.Group;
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

import java.lang.reflect.Type;

public class ManageGroupActivity extends BaseActivity {
    
    @BindView(R.id.recyclerSearchResult)
    RecyclerView mRecyclerView;
    
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.fabSearchStones)
    FloatingActionButton fabSearchStones;
    @BindView(R.id.llPlaceHolder)
    View llPlaceHolder;
    
    ImageLoader imageLoader;
    @BindView(R.id.editMyGroup)
    EditText editMyGroup;
    
    /**
     * Page counter where 0 means nothing is loaded yet; getMyGroups increments before sending, so
     * the first request carries pageno 1.
     */
    int page = 0;
    /**
     * Page size sent as toprecord, so each request asks for up to 30 groups.
     */
    int TOP_RECORD = 30;
    private RecyclerView.LayoutManager mLayoutManager;
    private GroupAdapter mAdapter;
    
    RecyclerViewLoadMoreScroll scrollListener;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_group_);
        ButterKnife.bind(this);
        initDrawer();
        init();
        getMyGroups();
    }
    
    private void init() {
        setTitleText(getString(R.string.title_groups));
        initImageLoader();
        fabSearchStones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is trimmed first, so whitespace-only input counts as empty and only
                // shows the toast; a real name is sent with gid 0 and delete flag 0, which is the
                // create request.
                if (editMyGroup.getText().toString().trim().length() > 0) {
                    addOrRemoveGroup(0, editMyGroup.getText().toString().trim(), 0);
                } else {
                    showToast("Enter Group Name", Toast.LENGTH_SHORT);
                }
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green_genaral, R.color.blue);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting first makes the refresh fetch start again at page 1 on an emptied list
                // instead of appending after the last loaded page.
                resetPage();
                getMyGroups();
            }
        });
        // The layout manager must exist before initEndlessList, which hands it to the scroll
        // listener.
        mLayoutManager = new LinearLayoutManager(getActivity());
        initEndlessList();
        mAdapter = new GroupAdapter(getActivity());
        mAdapter.setEventListener(new GroupAdapter.EventListener() {
            @Override
            public void onItemViewClicked(int position) {
            
            }
            
            @Override
            public void onDeleteClicked(int position) {
                // Deletion goes through a confirmation dialog rather than sending the request
                // straight from the row.
                confirmRemoveContact(mAdapter.getItem(position));
            }
        });
        
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new SimpleListDividerDecorator(ContextCompat.getDrawable(getActivity(), R.drawable.list_divider), true));
        
    }
    
    private void initEndlessList() {
        // The cast holds because init always assigns a LinearLayoutManager to mLayoutManager.
        scrollListener = new RecyclerViewLoadMoreScroll((LinearLayoutManager) mLayoutManager);
        scrollListener.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getMyGroups();
            }
        });
        mRecyclerView.addOnScrollListener(scrollListener);
    }
    
    private void initImageLoader() {
        try {
            // A failure here is only printed, which leaves imageLoader null.
            imageLoader = Utils.initImageLoader(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void resetPage() {
        page = 0;
        // The adapter is emptied immediately, so the list is blank until the next response
        // arrives.
        mAdapter.clear();
    }
    
    public void getMyGroups() {
        try {
            if (checkInternet()) {
                // The counter moves before the request is sent, and onFailure moves it back. For
                // example, if a request for page 3 fails, page returns to 2 and the next load-more
                // asks for page 3 again. Without a connection the counter is not touched.
                ++page;
                RequestParams requestParams = RequestParamsUtils.newRequestParams(getActivity());
                requestParams.put("membercode", "" + Utils.getMemberCode(getActivity()));
                requestParams.put("pageno", "" + page);
                requestParams.put("toprecord", "" + TOP_RECORD);
                Debug.e("getMyGroups", "" + requestParams.toString());
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().MYGROUPLIST, requestParams, new GroupHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private class GroupHandler extends AsyncResponseHandler {
        
        public GroupHandler(Activity activity) {
            super(activity);
        }
        
        @Override
        public void onStart() {
            super.onStart();
        }
        
        @Override
        public void onFinish() {
            super.onFinish();
            try {
                // Runs after both success and failure, so the refresh spinner always stops and any
                // progress dialog is dismissed.
                mSwipeRefreshLayout.setRefreshing(false);
                dismissDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
            
        }
        
        @Override
        public void onSuccess(String content) {
            try {
                Debug.e("", "getMyGroups# " + content);
                if (content != null && content.length() > 0) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<Group>() {
                    }.getType();
                    Group response = gson.fromJson(content, type);
                    // Only St equal to 1 changes the list; any other status leaves the rows as
                    // they were, although the placeholder is still re-evaluated below.
                    if (response.St == 1) {
                        // Page 1 is the start of a fresh load, so existing rows are replaced
                        // rather than appended to.
                        if (page == 1) {
                            mAdapter.clear();
                        }
                        // The scroll listener's loaded state is reset in the same way on success
                        // and on failure, so both outcomes leave it alike.
                        if (scrollListener.getLoaded()) {
                            scrollListener.setLoaded();
                        }
                        mAdapter.addAll(response.Data);
                    }
                    refreshPlaceHolder();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        @Override
        public void onFailure(Throwable error, String content) {
            dismissDialog();
            mSwipeRefreshLayout.setRefreshing(false);
            // Undoes the pre-increment from getMyGroups so the failed page is requested again; the
            // guard keeps the counter from going below 0.
            if (page > 0) {
                --page;
            }
            if (scrollListener.getLoaded()) {
                scrollListener.setLoaded();
            }
        }
    }
    
    /**
     * The empty-state view is shown only when the adapter holds zero rows.
     */
    public void refreshPlaceHolder() {
        if (mAdapter.getItemCount() > 0) {
            llPlaceHolder.setVisibility(View.GONE);
        } else {
            llPlaceHolder.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * groupData is final so the positive-button callback can use it; the negative callback does
     * nothing and simply lets the dialog close.
     */
    public void confirmRemoveContact(final Group.GroupData groupData) {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.confirm)
                .content("Are you sure want to remove this group?")
                .positiveText(R.string.btn_yes).negativeText(R.string.btn_no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Sends the row's own gid and name with delete flag 1.
                        addOrRemoveGroup(groupData.gid, groupData.grpname, 1);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        
                    }
                })
                .build().show();
    }
    
    /**
     * One endpoint serves both actions: gid 0 with idDel 0 creates groupName, while an existing
     * gid with idDel 1 deletes it. The progress dialog opened here is dismissed by
     * RemoveContactHandler in onFinish or onFailure.
     */
    public void addOrRemoveGroup(int gid, String groupName, int idDel) {
        try {
            if (checkInternet()) {
                showDialog("");
                RequestParams requestParams = RequestParamsUtils.newRequestParams(getActivity());
                requestParams.put("membercode", "" + Utils.getMemberCode(getActivity()));
                requestParams.put("groupid", gid);
                requestParams.put("groupname", groupName);
                requestParams.put("is_delete", idDel);
                Debug.e("addOrRemoveGroup", "" + requestParams.toString());
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                // The handler keeps gid so that on success it can tell a delete from a create.
                client.post(new URLs().CREATEGROUP, requestParams, new RemoveContactHandler(getActivity(), gid));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private class RemoveContactHandler extends AsyncResponseHandler {
        
        /**
         * Group id of the request this handler answers; 0 marks a create.
         */
        int gid;
        
        public RemoveContactHandler(Activity activity, int gid) {
            super(activity);
            this.gid = gid;
        }
        
        @Override
        public void onStart() {
            super.onStart();
        }
        
        @Override
        public void onFinish() {
            super.onFinish();
            try {
                dismissDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
            
        }
        
        @Override
        public void onSuccess(String content) {
            try {
                Debug.e("", "addOrRemoveGroup# " + content);
                if (content != null && content.length() > 0) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<Response>() {
                    }.getType();
                    Response response = gson.fromJson(content, type);
                    if (response.St == 1) {
                        // gid 0 means a new group was created, so the list is reloaded
                        if (gid != 0) {
                            // The deleted group is removed locally instead of reloading, and the
                            // adapter receives the gid together with the range of completely
                            // visible positions.
                            mAdapter.remove(gid, ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition(),
                                    ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition());
                        } else {
                            // The input is cleared, and the reload restarts at page 1 so the new
                            // group appears in the order the server returns.
                            editMyGroup.setText("");
                            resetPage();
                            getMyGroups();
                        }
                        // Tells the calling activity that groups changed; this is set after every
                        // successful create or delete.
                        setResult(Activity.RESULT_OK);
                    }
                }
                // Sits outside the content check, so the placeholder is updated even when the body
                // is empty.
                refreshPlaceHolder();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        @Override
        public void onFailure(Throwable error, String content) {
            // Only the dialog needs closing, because add and remove never change the page counter.
            dismissDialog();
        }
    }
    
}
