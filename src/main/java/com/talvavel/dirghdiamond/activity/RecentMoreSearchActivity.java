/*
 * Shows the member's recent searches in a pull-to-refresh list and reopens one as a new search
 * when tapped. init wires up the adapter and starts the first load. getSearchList posts the member
 * code to the recent-search endpoint, and SearchHandler parses the JSON reply into
 * RecentMoreSearch. On success the list goes to the adapter; otherwise the server message is
 * shown. A tapped row's search string is rebuilt into a JSON parameter object for
 * SearchResultActivity.
 */
package com.talvavel.dirghdiamond.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.adapter.RecentMoreSearchAdapter;
import com.talvavel.dirghdiamond.objects.RecentMoreSearch;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.Utils;

import java.util.ArrayList;

public class RecentMoreSearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.lvSearch)
    RecyclerView lvSearch;
    @BindView(R.id.imgMenu)
    ImageView imgMenu;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    private RecentMoreSearchAdapter mAdapter;

    private LinearLayoutManager mLayoutManager;

    private ArrayList<RecentMoreSearch.AllRecentSearch> ArraySearch = new ArrayList<RecentMoreSearch.AllRecentSearch>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_more_search);
        ButterKnife.bind(this);

        init();
    }

    public void init() {
        swipe.setOnRefreshListener(this);
        mAdapter = new RecentMoreSearchAdapter(this);
        mAdapter.setEventListener(new RecentMoreSearchAdapter.EventListener() {
            @Override
            public void onItemViewClicked(View view) {
                // a recent search is "Field=value;..." of the search's StoneParam: its results open again
                JsonObject param = new JsonObject();
                // The row's tag holds its adapter position. Splitting with limit 2 keeps any later
                // '=' inside the value: "Shape=RD;Note=a=b" gives Shape "RD" and Note "a=b". A
                // pair with no '=' maps its text to an empty value.
                for (String pair : mAdapter.getItem((int) view.getTag()).searchstring.split(";")) {
                    String[] kv = pair.split("=", 2);
                    param.addProperty(kv[0], kv.length > 1 ? kv[1] : "");
                }
                Intent intent = new Intent(getActivity(), SearchResultActivity.class);
                // SearchResultActivity receives the parameters as a JSON string under the extra
                // "data".
                intent.putExtra("data", param.toString());
                startActivity(intent);
            }

            @Override
            public void onMemberProfileClicked(int position) {

            }
        });

        mLayoutManager = new LinearLayoutManager(this);
        lvSearch.setLayoutManager(mLayoutManager);
        lvSearch.setAdapter(mAdapter);

        // The spinner is set by hand because SwipeRefreshLayout shows it only for user-started
        // swipes. It is cleared in onSuccess, onFailure, or when there is no connection.
        swipe.setRefreshing(true);
        getSearchList();
    }

    @OnClick(R.id.imgMenu)
    public void Back(View view) {
        finish();
    }

    /**
     * Runs on the first load and on each pull. Only the member code is added to the shared request
     * parameters from RequestParamsUtils.
     */
    public void getSearchList() {
        try {
            if (checkInternet()) {

                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                params.put("membercode", "" + Utils.getMemberCode(getActivity()));

                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().RECENTSEARCHLIST, params, new SearchHandler(getActivity()));
            } else {
                // Without a connection nothing is sent, so no handler callback will arrive and the
                // spinner must be stopped here.
                swipe.setRefreshing(false);
                showNoInternetDialog();
            }
        } catch (Exception e) {
            // Exceptions while building or sending the request are printed and otherwise ignored.
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        // The layout has already shown its spinner for a user swipe, so only the load is started.
        getSearchList();
    }

    private class SearchHandler extends AsyncResponseHandler {

        public SearchHandler(Activity mContext) {
            super(mContext);
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            try {
                // Closes any progress dialog the base handler opened, however the request ended.
                dismissDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(String content) {
            swipe.setRefreshing(false);
            // A null or empty body leaves the list as it was.
            if (content != null) {
                try {
                    if (content.length() > 0) {
                        RecentMoreSearch mResponse = new Gson().fromJson(content, new TypeToken<RecentMoreSearch>() {
                        }.getType());

                        // st equal to 1 marks success. Any other value shows the server's msg in a
                        // failure dialog.
                        if (mResponse.st == 1) {

                            // Replaces what the adapter holds: its addAll clears first.
                            mAdapter.addAll(mResponse.allRecentSearch);

                        } else {
                            Utils.showDialog(getActivity(), getString(R.string.failed), mResponse.msg);
                        }
                    }
                } catch (Exception e) {
                    // A parse error is printed and the current list is kept.
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(Throwable e, String content) {
            // No message is shown on a network or HTTP failure, and the list keeps its previous
            // contents.
            dismissDialog();
            swipe.setRefreshing(false);
        }

    }
}
