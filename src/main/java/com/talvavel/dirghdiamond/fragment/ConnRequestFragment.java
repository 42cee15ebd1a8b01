/*
 * Shows one paged list of connection requests (pending, sent or blocked, as chosen by the type
 * argument) and lets the user act on each row. onViewCreated creates only the adapter for that
 * type, wires swipe refresh and endless scrolling, then loads the first page. Each load posts
 * membercode, pageno, toprecord and type to the request-list endpoint, and
 * GetContactRequestlistHandler fills that adapter from the response. Row actions go through
 * actionContact, which posts an action code and removes the row when the server reports success.
 * The page counter is shared by refresh, scroll loads and both response handlers.
 */
package com.talvavel.dirghdiamond.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.talvavel.dirghdiamond.activity.ConnectionRequestActivity;
import com.talvavel.dirghdiamond.adapter.ConnRequestBlockedAdapter;
import com.talvavel.dirghdiamond.adapter.ConnRequestPendingAdapter;
import com.talvavel.dirghdiamond.adapter.ConnRequestSentAdapter;
import com.talvavel.dirghdiamond.objects.ConnRequest;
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

public class ConnRequestFragment extends BaseFragment {

    /**
     * Argument key under which newInstance stores the layoutId parameter.
     */
    static final String LAYOUT_ID = "layoutid";

    private RecyclerView.LayoutManager mLayoutManager;
    @BindView(R.id.recyclerSearchResult)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.llPlaceHolder)
    View llPlaceHolder;

    RecyclerViewLoadMoreScroll scrollListener;
    /**
     * page is the last page number requested, 0 before any load. TOP_RECORD is the page size sent
     * as toprecord. The initial load sends pageno 1, and each onLoadMore raises it by one.
     */
    int page = 0, TOP_RECORD = 30;

    private ConnRequestPendingAdapter mAdapterPending;
    private ConnRequestSentAdapter mAdapterSent;
    private ConnRequestBlockedAdapter mAdapterBlocked;

    /**
     * The type argument selects the list. A value matching none of ConnectionRequestActivity's
     * TYPE_ constants leaves all three adapters null.
     */
    public static ConnRequestFragment newInstance(int layoutId, int type) {
        ConnRequestFragment f = new ConnRequestFragment();
        Bundle args = new Bundle();
        args.putInt(LAYOUT_ID, layoutId);
        args.putInt("type", type);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.frag_connection_request, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Declared final so the refresh listener below can capture it.
        final int type = getArguments().getInt("type", 0);

        ButterKnife.bind(this, view);

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setLayoutAnimation(Utils.getRowFadeSpeedAnimation(getActivity()));

        Drawable dividerDrawable = getResources().getDrawable(R.drawable.list_divider);
        mRecyclerView.addItemDecoration(new SimpleListDividerDecorator(dividerDrawable, true));
        //Setup refresh listener which triggers new data loading
        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green_genaral, R.color.blue);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe refresh first empties the adapter and sets page to 0, so the request below
                // asks for page 1 again.
                resetPage();
                getContactRequest(type);
            }

        });

        // Only the adapter for this type is created and the other two fields stay null, which is
        // why every later use branches on the same type.
        if (type == ConnectionRequestActivity.TYPE_PENDING) {
            mAdapterPending = new ConnRequestPendingAdapter(getActivity());
            mRecyclerView.setAdapter(mAdapterPending);
            mAdapterPending.setEventListener(new ConnRequestPendingAdapter.EventListener() {
                @Override
                public void onItemViewClicked(int position) {
                    ConnRequest.ConnRequestData data = mAdapterPending.getItem(position);
                }

                @Override
                public void onAcceptClicked(int position) {
                    ConnRequest.ConnRequestData data = mAdapterPending.getItem(position);
                    // Accept runs at once with action code 1. Reject (2), block (3), cancel (5)
                    // and unblock (4) ask for confirmation first.
                    actionContact(data, 1);
                }

                @Override
                public void onRejectClicked(int position) {
                    ConnRequest.ConnRequestData data = mAdapterPending.getItem(position);
                    confirmAction(getString(R.string.msg_reject_req), data, 2);

                }

                @Override
                public void onBlockClicked(int position) {
                    ConnRequest.ConnRequestData data = mAdapterPending.getItem(position);
                    confirmAction(getString(R.string.msg_block_req), data, 3);

                }
            });

        } else if (type == ConnectionRequestActivity.TYPE_SENT) {
            mAdapterSent = new ConnRequestSentAdapter(getActivity());
            mRecyclerView.setAdapter(mAdapterSent);
            mAdapterSent.setEventListener(new ConnRequestSentAdapter.EventListener() {
                @Override
                public void onItemViewClicked(int position) {
                    ConnRequest.ConnRequestData data = mAdapterSent.getItem(position);
                }

                @Override
                public void onCancelRequest(int position) {
                    ConnRequest.ConnRequestData data = mAdapterSent.getItem(position);
                    confirmAction(getString(R.string.msg_cancel_req), data, 5);
                }
            });

        } else if (type == ConnectionRequestActivity.TYPE_BLOCKED) {
            mAdapterBlocked = new ConnRequestBlockedAdapter(getActivity());
            mRecyclerView.setAdapter(mAdapterBlocked);
            mAdapterBlocked.setEventListener(new ConnRequestBlockedAdapter.EventListener() {
                @Override
                public void onItemViewClicked(int position) {
                    ConnRequest.ConnRequestData data = mAdapterBlocked.getItem(position);
                }

                @Override
                public void onUnblockRequest(int position) {
                    ConnRequest.ConnRequestData data = mAdapterBlocked.getItem(position);
                    confirmAction(getString(R.string.msg_block), data, 4);
                }
            });

        }

        initEndlessList();

        getContactRequest(type);
    }

    /**
     * Shows a yes/no dialog and calls actionContact with the given row and action code only on
     * yes; no does nothing.
     */
    public void confirmAction(String msg, final ConnRequest.ConnRequestData data, final int type) {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.confirm)
                .content(msg)
                .positiveText(R.string.btn_yes)
                .negativeText(R.string.btn_no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        actionContact(data, type);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .build()
                .show();
    }

    private void initEndlessList() {
        // The cast requires mLayoutManager to be a LinearLayoutManager, so onViewCreated must set
        // it before calling this.
        scrollListener = new RecyclerViewLoadMoreScroll((LinearLayoutManager) mLayoutManager);
        scrollListener.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Each load-more request reads the type argument again and continues from the
                // current page counter.
                getContactRequest(getArguments().getInt("type", 0));
            }
        });
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Clears the list and rewinds the counter so the next getContactRequest fetches page 1. The
     * adapter for the fragment's type must already exist.
     */
    private void resetPage() {
        page = 0;
        int type = getArguments().getInt("type", 0);
        if (type == ConnectionRequestActivity.TYPE_PENDING) {
            mAdapterPending.clear();
        } else if (type == ConnectionRequestActivity.TYPE_SENT) {
            mAdapterSent.clear();
        } else if (type == ConnectionRequestActivity.TYPE_BLOCKED) {
            mAdapterBlocked.clear();
        }

    }

    /**
     * page is incremented before the request is sent, so it holds the page in flight, and
     * onFailure rolls it back. Without internet no request is made and page stays unchanged. Any
     * exception while building the request is printed and otherwise ignored.
     */
    public void getContactRequest(int type) {
        try {

            if (checkInternet()) {
                page = page + 1;

                RequestParams param = RequestParamsUtils.newRequestParams(getActivity());
                param.put("membercode", "" + Utils.getMemberCode(getActivity()));
                param.put("pageno", "" + page);
                param.put("toprecord", "" + TOP_RECORD);
                param.put("type", "" + type);

                Debug.e("getContactRequest", "" + param.toString());

                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                // The handler takes the type from the arguments, which matches the adapter
                // onViewCreated created.
                client.post(new URLs().GETCONTACTREQUESTLIST,
                        param, new GetContactRequestlistHandler(getActivity(),
                                getArguments().getInt("type", 0)));

            } else {
                showNoInternetDialog();
            }

        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    private class GetContactRequestlistHandler extends AsyncResponseHandler {
        /**
         * List kind captured when the request was made, used to pick the adapter for the response.
         */
        int type;
        public GetContactRequestlistHandler(Activity activity, int type) {
            super(activity);
            this.type = type;
        }

        @Override
        public void onStart() {
            super.onStart();
            // Shows the refresh spinner for scroll loads as well as swipes. onFinish hides it and
            // catches any exception there.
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
        public void onSuccess(String response) {
            try {

                Debug.e("", "getContactRequest# " + response);
                if (response != null && response.length() > 0) {

                    ConnRequest _data = new Gson().fromJson(response, new TypeToken<ConnRequest>() {
                    }.getType());

                    // St 1 marks success. Any other value leaves the list unchanged, though the
                    // placeholder is still updated below.
                    if (_data.St == 1) {

                        // Only the adapter of this fragment's type exists
                        if (page == 1) {
                            if (type == ConnectionRequestActivity.TYPE_PENDING) {
                                mAdapterPending.clear();
                            } else if (type == ConnectionRequestActivity.TYPE_SENT) {
                                mAdapterSent.clear();
                            } else if (type == ConnectionRequestActivity.TYPE_BLOCKED) {
                                mAdapterBlocked.clear();
                            }
                        }

                        // setLoaded is called on the scroll listener whenever getLoaded returns
                        // true, here before the new rows are added and also in onFailure.
                        if (scrollListener.getLoaded()) {
                            scrollListener.setLoaded();
                        }

                        if(type == ConnectionRequestActivity.TYPE_PENDING){

                            mAdapterPending.addAll(_data.Data);

                        } else if(type == ConnectionRequestActivity.TYPE_SENT){

                            mAdapterSent.addAll(_data.Data);

                        } else if(type == ConnectionRequestActivity.TYPE_BLOCKED){

                            mAdapterBlocked.addAll(_data.Data);
                        }

                    }
                }

                refreshPlaceHolder();

            } catch (Exception ex) {
                ex.printStackTrace();
            }


        }

        @Override
        public void onFailure(Throwable e, String errorResponse) {
            try {

                // Rolls back the increment made for the failed request so the next load asks for
                // the same page. Example: a failed pageno 3 leaves page at 2, and the next
                // onLoadMore sends pageno 3 again. The guard keeps page from going below 0.
                if (page > 0) {
                    page = page - 1;
                }

                if (scrollListener.getLoaded()) {
                    scrollListener.setLoaded();
                }

                refreshPlaceHolder();
                showToast(getString(R.string.error_msg), Toast.LENGTH_SHORT);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    /**
     * The placeholder is shown exactly when the current adapter is empty. This needs an adapter on
     * the RecyclerView, which onViewCreated sets only for the three known types.
     */
    public void refreshPlaceHolder() {
        if (mRecyclerView.getAdapter().getItemCount() > 0) {
            llPlaceHolder.setVisibility(View.GONE);
        } else {
            llPlaceHolder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts the row's mcode as FromMembercode with the action code (1 accept, 2 reject, 3 block, 4
     * unblock, 5 cancel, as the listeners pass them). It shows a progress dialog that
     * ActionContactHandler dismisses. The row's cnreqid goes to the handler as a string so the row
     * can be removed on success.
     */
    public void actionContact(ConnRequest.ConnRequestData data, int type) {
        try {

            if (checkInternet()) {
                showDialog("");
                RequestParams param = RequestParamsUtils.newRequestParams(getActivity());
                param.put("membercode", "" + Utils.getMemberCode(getActivity()));
                param.put("FromMembercode", data.mcode);
                param.put("actiontype", type);

                Debug.e("actionContact", "" + param.toString());

                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().REQUESTACCEPTREJECTBLOCK,
                        param, new ActionContactHandler(getActivity(), "" + data.cnreqid));

            } else {
                showNoInternetDialog();
            }

        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    private class ActionContactHandler extends AsyncResponseHandler {
        /**
         * cnreqid of the row acted on, used to find it again when the response arrives.
         */
        String cnreqid;

        public ActionContactHandler(Activity activity, String cnreqid) {
            super(activity);
            this.cnreqid = cnreqid;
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
        public void onSuccess(String response) {


            try {

                Debug.e("", "actionContact# " + response);
                if (response != null && response.length() > 0) {

                    Response _data = new Gson().fromJson(response, new TypeToken<Response>() {
                    }.getType());

                    if (_data.St == 1) {

                        // Removes the row with this cnreqid from the adapter of the fragment's
                        // type, passing the fully visible position range. No reload is made, so
                        // page is not changed.
                        int type = getArguments().getInt("type", 0);
                        if(type == ConnectionRequestActivity.TYPE_PENDING){
                            mAdapterPending.remove(cnreqid, ((LinearLayoutManager) mLayoutManager).findFirstCompletelyVisibleItemPosition(), ((LinearLayoutManager) mLayoutManager).findLastCompletelyVisibleItemPosition());
                        } else if(type == ConnectionRequestActivity.TYPE_SENT) {
                            mAdapterSent.remove(cnreqid, ((LinearLayoutManager) mLayoutManager).findFirstCompletelyVisibleItemPosition(), ((LinearLayoutManager) mLayoutManager).findLastCompletelyVisibleItemPosition());

                        } else if(type == ConnectionRequestActivity.TYPE_BLOCKED) {
                            mAdapterBlocked.remove(cnreqid, ((LinearLayoutManager) mLayoutManager).findFirstCompletelyVisibleItemPosition(), ((LinearLayoutManager) mLayoutManager).findLastCompletelyVisibleItemPosition());

                        }
                        showToast(getString(R.string.done), Toast.LENGTH_SHORT);
                    }
                }

                // Updated here too, so a list emptied by the removal shows the placeholder.
                refreshPlaceHolder();

            } catch (Exception ex) {
                ex.printStackTrace();
            }


        }

        @Override
        public void onFailure(Throwable e, String errorResponse) {

            // On failure only the progress dialog is dismissed, and the row stays in the list.
            dismissDialog();
        }
    }
}
