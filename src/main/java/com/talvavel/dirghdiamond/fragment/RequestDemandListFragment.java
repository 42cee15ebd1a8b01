/*
 * Lists buyer requests for one lead and lets the user act on each of them. onViewCreated reads
 * leadId from the arguments, which the caller must set because newInstance supplies none, then
 * sets up the list and pull-to-refresh, clears the adapter and loads. getContactRequest posts the
 * member code, user id, session token and lead id, and GetChatListlistHandler appends the returned
 * rows. When the adapter reports an action on a row, callAcceptRejectApi posts that action string,
 * and SentChatRequestHandler shows the server's message without changing the list.
 */
package com.talvavel.dirghdiamond.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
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
import com.talvavel.dirghdiamond.adapter.DemandBuyerRequestAdapter;
import com.talvavel.dirghdiamond.objects.DemandChatList;
import com.talvavel.dirghdiamond.objects.Response;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.Utils;
import com.talvavel.dirghdiamond.widget.SimpleListDividerDecorator;

public class RequestDemandListFragment extends BaseFragment {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView.LayoutManager mLayoutManager;
    @BindView(R.id.llPlaceHolder)
    View llPlaceHolder;
    private DemandBuyerRequestAdapter mAdapter;
    int page = 0;
    /**
     * Read from the arguments in onViewCreated and again at the start of every getContactRequest.
     */
    int leadId=0;

    public static RequestDemandListFragment newInstance() {
        return new RequestDemandListFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_demandbuyer_chatlisting, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        leadId = getArguments().getInt("leadId");
        mLayoutManager = new LinearLayoutManager(getActivity());
        mAdapter = new DemandBuyerRequestAdapter(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setLayoutAnimation(Utils.getRowFadeSpeedAnimation(getActivity()));
        mRecyclerView.addItemDecoration(new SimpleListDividerDecorator(getResources().getDrawable(R.drawable.list_divider), true));
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green_genaral,
                R.color.blue);
        // The adapter is cleared before fetching because the list handler appends rows rather than
        // replacing them.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetPage();
                getContactRequest();
            }
        });
        mAdapter.setEventListener(new DemandBuyerRequestAdapter.EventListener() {
            @Override
            public void onItemViewClicked(int position) {
                mAdapter.getItem(position);
            }
            @Override
            public void onItemCallApi(int position, String action) {
                DemandChatList.Request demandrequest = mAdapter.getItem(position);
                // The action string comes from the adapter unchanged and is sent as the "type"
                // parameter.
                callAcceptRejectApi(demandrequest,action);
            }

            @Override
            public void onCancelRequest(int position) {

            }

        });
        // Clearing before the first fetch keeps the same order as a pull-to-refresh, so both paths
        // start from an empty list.
        initEndlessList();
        resetPage();
        getContactRequest();
    }

    /**
     * Unlike getContactRequest, shows no progress indicator; it sends the lead id, the action, an
     * empty message and the buyer's member code from the chosen row.
     */
    private void callAcceptRejectApi(DemandChatList.Request demandrequest, String action) {
        try {
            if (checkInternet()) {
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                params.put("membercode", Utils.getMemberCode(getActivity()) + "");
                params.put("userid", Utils.getUid(getActivity()) + "");
                params.put("token", Utils.getPref(getActivity(), "token", "") + "");
                params.put(RequestParamsUtils.LEADID, leadId + "");
                params.put("type", action);
                params.put(RequestParamsUtils.MESSAGE, "");
                params.put(RequestParamsUtils.BUYERMEMBERCODE, demandrequest.memberCode + "");
                // params carry the session token, so only the endpoint is logged
                Debug.e("get Demand chat Request Params", new URLs().SENTDEMANDREQUEST);
                AsyncHttpClient httpClient = AsyncHttpRequest.newRequest();
                httpClient.post(new URLs().SENTDEMANDREQUEST, params, new SentChatRequestHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets page to 0 and empties the adapter; callers do this before a fresh load.
     */
    private void resetPage() {
        page = 0;
        mAdapter.clear();
    }

    /**
     * With no connection only the no-internet dialog appears; exceptions are printed and not
     * passed on.
     */
    public void getContactRequest() {
        leadId = getArguments().getInt("leadId");
        try {
            if (checkInternet()) {
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                params.put("membercode", Utils.getMemberCode(getActivity()) + "");
                params.put("userid", Utils.getUid(getActivity()) + "");
                params.put("token", Utils.getPref(getActivity(), "token", "") + "");
                params.put(RequestParamsUtils.LEADID, leadId);
                // params carry the session token, so only the endpoint is logged
                Debug.e("get Request Listing params ", new URLs().GETLEADDETAILBUYER);
                AsyncHttpClient httpClient = AsyncHttpRequest.newRequest();
                httpClient.post(new URLs().GETLEADDETAILBUYER, params, new GetChatListlistHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class GetChatListlistHandler extends AsyncResponseHandler {

        public GetChatListlistHandler(Activity activity) {
            super(activity);
        }

        @Override
        public void onStart() {
            super.onStart();
            // The refresh spinner is turned on here and off in onFinish, so it covers both
            // pull-to-refresh and the first load.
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
        public void onSuccess(String content) {
            try {
                Debug.e("", "get Request list data=>> " + content);
                if (content != null && content.length() > 0) {
                    Gson gson = new Gson();
                    DemandChatList response = gson.fromJson(content, new TypeToken<DemandChatList>() {
                    }.getType());
                    // st of 1 marks success; rows are appended, and a null or empty request list
                    // leaves the adapter as it was.
                    if (response.st == 1) {
                        Debug.e("Test=>> ", (response.request != null ? response.request.size() : 0)+"");
                        if (response.request != null && response.request.size() > 0) {
                            for (int i=0;i<response.request.size();i++) {
                                Debug.e("Test=>> ", response.request.get(i).fullName);
                            }
                            mAdapter.addAll(response.request);
                        }
                    } else {
                        mAdapter.getItemCount();
                    }
                }
                // Runs for every handled reply, so a first load that returns nothing shows the
                // placeholder.
                refreshPlaceHolder();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Nothing is done on failure beyond onFinish hiding the spinner.
         */
        @Override
        public void onFailure(Throwable error, String content) {
        }
    }

    private class SentChatRequestHandler extends AsyncResponseHandler {

        public SentChatRequestHandler(Activity activity) {
            super(activity);
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFinish() {
            super.onFinish();

        }

        @Override
        public void onSuccess(String content) {
            try {
                Debug.e("", "Sent Chat Request Response=>> " + content);
                // The body is parsed without an empty check; Gson returns null for a null body,
                // and that or any parse error ends in the catch with no toast.
                Gson gson = new Gson();
                Response response = gson.fromJson(content, new TypeToken<Response>() {
                }.getType());
               // The server's message is shown whatever its status, and the list is not reloaded
               // afterwards.
               showToast(response.Msg,Toast.LENGTH_SHORT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
        }
    }

    /**
     * Assumes the adapter set in onViewCreated; the placeholder shows exactly when it has no rows.
     */
    public void refreshPlaceHolder() {
        if (mRecyclerView.getAdapter().getItemCount() > 0) {
            llPlaceHolder.setVisibility(View.GONE);
        } else {
            llPlaceHolder.setVisibility(View.VISIBLE);
        }
    }

    private void initEndlessList() {
    }

}
