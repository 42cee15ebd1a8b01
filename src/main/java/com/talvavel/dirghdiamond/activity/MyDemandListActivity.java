/*
 * Lists the member's saved demands, lets the user open one as a search or delete it, and shows a
 * placeholder when the list is empty. onCreate binds the views, sets up the list in init, then
 * sends the list request, and DemandListHandler fills the adapter from the JSON reply. A delete
 * first asks for confirmation, then posts the demand id, and DeleteHandler removes the row only
 * when the server answers with St 1. Both requests show a progress dialog that their handler
 * dismisses, and both success paths end by refreshing the placeholder.
 */
package com.talvavel.dirghdiamond.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.adapter.MyDemandListAdapter;
import com.talvavel.dirghdiamond.objects.MyDemandList;
import com.talvavel.dirghdiamond.objects.Response;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.Utils;
import com.talvavel.dirghdiamond.widget.SimpleListDividerDecorator;

public class MyDemandListActivity extends BaseActivity {

    @BindView(R.id.recyclerMyDemands)
    RecyclerView recyclerMyDemands;
    @BindView(R.id.llPlaceHolder)
    View llPlaceHolder;

    private RecyclerView.LayoutManager mLayoutManager;
    private MyDemandListAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_demand_list_);
        initDrawer();
        // Binding must come before init, which uses recyclerMyDemands, and init must run before
        // getMyDemandList so mAdapter exists when the reply arrives.
        ButterKnife.bind(this);
        init();
        getMyDemandList();
    }

    private void init() {
        setTitleText(getString(R.string.title_my_demand_list));

        mLayoutManager = new LinearLayoutManager(this);
        recyclerMyDemands.setLayoutManager(mLayoutManager);
        recyclerMyDemands.setLayoutAnimation(Utils.getRowFadeSpeedAnimation(this));
        recyclerMyDemands.addItemDecoration(new SimpleListDividerDecorator(getResources().getDrawable(R.drawable.list_divider), true));

        mAdapter = new MyDemandListAdapter(this);
        recyclerMyDemands.setAdapter(mAdapter);

        // Callbacks receive adapter positions; the open path skips -1, the value RecyclerView
        // reports when a row has no adapter position.
        mAdapter.setEventListener(new MyDemandListAdapter.EventListener() {
            @Override
            public void onItemViewClicked(int position) {
                if (position != -1) {
                    Intent i = new Intent(MyDemandListActivity.this, SearchResultActivity.class);
                    i.putExtra("demandIdForList", mAdapter.getItem(position).did);
                    // The stock type is chosen by substring: a ctype of "WHITE" sends TYPE_WHITE,
                    // and any ctype containing "FANCY" sends TYPE_FANCY.
                    if (mAdapter.getItem(position).ctype.contains("FANCY")) {
                        i.putExtra("stockType", MakeOfferActivity.TYPE_FANCY);
                    } else {
                        i.putExtra("stockType", MakeOfferActivity.TYPE_WHITE);
                    }
                    startActivity(i);
                }
            }

            @Override
            public void onDeleteClicked(int position) {
                confirmRemove(mAdapter.getItem(position).did);
            }
        });
    }

    /**
     * Only the positive button starts the delete request; the negative button adds no action of
     * its own.
     */
    public void confirmRemove(final int demandId) {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.confirm)
                .content("Are you sure want to remove this demand?")
                .positiveText(R.string.btn_yes)
                .negativeText(R.string.btn_no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        deleteMyDemand(demandId);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                })
                .build()
                .show();
    }

    public void deleteMyDemand(final int demandId) {
        try {
            // Without a connection, only the no-internet dialog is shown and nothing is sent.
            if (checkInternet()) {
                showDialog("");
                RequestParams params = RequestParamsUtils.newRequestParams(this);
                params.put("membercode", "" + Utils.getMemberCode(getActivity()));
                // The id is sent as a string and is also handed to DeleteHandler, so the matching
                // row can be removed when the reply arrives.
                params.put("demandid", "" + demandId);
                Debug.e("deleteMyDemand", "" + params.toString());
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().DELETEDEMAND, params, new DeleteHandler(this, demandId));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            // Any exception while building or sending the request is only printed.
            e.printStackTrace();
        }
    }

    public void getMyDemandList() {
        try {
            if (checkInternet()) {
                showDialog("");
                RequestParams params = RequestParamsUtils.newRequestParams(this);
                params.put("membercode", "" + Utils.getMemberCode(getActivity()));
                // demandid, pageno and toprecord are all sent as 0, and the whole reply is added
                // to the adapter in one call, with no later page requested here.
                params.put("demandid", 0);
                params.put("pageno", 0);
                params.put("toprecord", 0);
                Debug.e("getMyDemandList", "" + params.toString());
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().DEMANDLIST, params, new DemandListHandler(this));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class DemandListHandler extends AsyncResponseHandler {

        public DemandListHandler(Activity mActivity) {
            super(mActivity);
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            try {
                // onFinish closes the progress dialog on the handler's normal completion; an
                // exception from dismissDialog is printed and swallowed.
                MyDemandListActivity.this.dismissDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(String jsonString) {
            try {
                Debug.e("", "getMyDemandList# " + jsonString);
                if (jsonString != null && jsonString.length() > 0) {
                    // The reply is parsed into MyDemandList; only an St of 1 adds its Data, so any
                    // other status leaves the list unchanged.
                    MyDemandList maHome = new Gson().fromJson(jsonString, new TypeToken<MyDemandList>() {
                    }.getType());
                    if (maHome.St == 1) {
                        mAdapter.addAll(maHome.Data);
                    }
                }
                // Runs even for an empty body or a status other than 1, so an empty list still
                // shows the placeholder; a parse exception skips this call.
                refreshPlaceHolder();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable error, String jsonString) {
            // Failure only closes the progress dialog; the list and the placeholder stay as they
            // were.
            MyDemandListActivity.this.dismissDialog();
        }
    }

    public void refreshPlaceHolder() {
        // The placeholder is hidden whenever the adapter has at least one row and shown when it
        // has zero.
        if (mAdapter.getItemCount() > 0) {
            llPlaceHolder.setVisibility(View.GONE);
        } else {
            llPlaceHolder.setVisibility(View.VISIBLE);
        }
    }

    private class DeleteHandler extends AsyncResponseHandler {
        /**
         * Holds the demand id captured when the request was sent and is used to find the row to
         * remove.
         */
        int gid;

        public DeleteHandler(Activity mActivity, int id) {
            super(mActivity);
            this.gid = id;
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            try {
                MyDemandListActivity.this.dismissDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(String jsonString) {
            try {
                Debug.e("", "DeleteHandler# " + jsonString);
                if (jsonString != null && jsonString.length() > 0) {
                    Response respons = new Gson().fromJson(jsonString, new TypeToken<Response>() {
                    }.getType());
                    if (respons.St == 1) {
                        Toast.makeText(MyDemandListActivity.this.getActivity(), "" + respons.Msg, Toast.LENGTH_LONG).show();
                        // remove gets the demand id together with the first and last fully visible
                        // positions; the casts rely on the LinearLayoutManager set in init.
                        mAdapter.remove(gid,
                           ((LinearLayoutManager) recyclerMyDemands.getLayoutManager()).findFirstCompletelyVisibleItemPosition(),
                           ((LinearLayoutManager) recyclerMyDemands.getLayoutManager()).findLastCompletelyVisibleItemPosition());
                    }
                }
                // Refreshed after removal, so deleting the last demand reveals the placeholder.
                refreshPlaceHolder();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable error, String jsonString) {
            MyDemandListActivity.this.dismissDialog();
        }
    }
}
