/*
 * Shows the member's saved searches and lets the user either pick one to return to the caller or
 * delete one after confirming. onCreate binds views and reads the search type from the intent,
 * then sets up the list, which posts a request right away; the type is sent with both the list and
 * the delete requests. Server replies reach the inner handler classes, which parse JSON with Gson,
 * update the shared adapter and toggle the empty-state placeholder. Picking a search ends the
 * activity with the item as a JSON "data" extra, so callers should start it for a result.
 */
package com.talvavel.dirghdiamond.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.adapter.SavedSearchAdapter;
import com.talvavel.dirghdiamond.objects.CertifiedSavedSearch;
import com.talvavel.dirghdiamond.objects.Response;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.Utils;
import com.talvavel.dirghdiamond.widget.SimpleListDividerDecorator;

public class SavedSearchActivity extends BaseActivity {

    @BindView(R.id.rvSavedSearch)
    RecyclerView mRecyclerView;
    SavedSearchAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Search type sent to the server: 1 unless the intent carries a "type" extra, which is read
     * with a default of 0.
     */
    public int type = 1;
    @BindView(R.id.llPlaceHolder)
    View llPlaceHolder;
    @BindView(R.id.tvMenuFullName)
    TextView tvMenuFullName;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imgback)
    ImageView imgback;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_search);
        ButterKnife.bind(this);
        initIntentParams();
        initRecyclerView();
        setSupportActionBar(toolbar);
    }
    private void initIntentParams() {
        try {
            // Any failure while reading extras is printed and leaves type unchanged.
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().containsKey("type")) {
                    type = getIntent().getIntExtra("type", 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void initRecyclerView() {
        tvMenuFullName.setText("Saved Search");
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SimpleListDividerDecorator(getResources().getDrawable(R.drawable.list_divider), true));
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new SavedSearchAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        // Both callbacks receive an adapter position and look up the item at that position.
        mAdapter.setEventListener(new SavedSearchAdapter.EventListener() {
            @Override
            public void onItemViewClicked(int position) {
                CertifiedSavedSearch.Datum item = mAdapter.getItem(position);
                Intent intent = new Intent();
                // Serialises the whole Datum so the caller can rebuild it with Gson.
                intent.putExtra("data",new Gson().toJson(item));
                setResult(RESULT_OK,intent);
                finish();
            }

            @Override
            public void onDeleteSearch(int position) {
                CertifiedSavedSearch.Datum item = mAdapter.getItem(position);
                // Only the search id and the list position are passed on; the position is the
                // index the handler removes once the server confirms.
                confirmDelete(item.srchid, position);
            }
        });

        initEndlessList();

        getSavedSearchList();
    }

    int page = 0;
    int TOP_RECORD = 30;

    private void resetPage() {
        page = 0;
        mAdapter.clear();
    }


    public void getSavedSearchList() {
        try {
            // With no connection, no request is made and the no-internet dialog is shown instead.
            if (checkInternet()) {
                // The progress dialog stays up until the handler's onFinish or onFailure dismisses
                // it.
                showDialog("");
                ++page;
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                params.put("membercode", "" + Utils.getMemberCode(getActivity()));
                params.put("type", type);
                Debug.e("savedSearchParams", "" + params.toString());
                // The response goes to SavedSearchListHandler, which fills mAdapter.
                AsyncHttpRequest.newRequest().post(new URLs().GETFAIRMASTERDATA, params, new SavedSearchListHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick(R.id.imgback)
    public void imgback(View view) {
        finish();
    }

    /**
     * The delete runs only from the positive button; the negative button just closes the dialog.
     */
    public void confirmDelete(int id, int position) {
        new MaterialDialog.Builder(getActivity()).
                title(R.string.confirm).
                content(R.string.msg_saved_search_delete).
                positiveText(R.string.btn_yes).
                negativeText(R.string.btn_no).
                onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                        deleteSavedSearch(id, position);
                    }
                }).
                onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                }).build().show();
    }

    /**
     * Exceptions here are swallowed without any message.
     */
    private void deleteSavedSearch(int id, int position) {
        try {
            if (checkInternet()) {

                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                params.put("membercode", "" + Utils.getMemberCode(getActivity()));
                params.put("searchid", id);
                params.put("type", type);
                Debug.e("deleteSavedSearchParams", "" + params.toString());
                AsyncHttpRequest.newRequest().post(new URLs().DELETESAVEDSEARCH, params, new DeleteSavedSearchHandler(getActivity(), position));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Shows the empty-state view when the adapter has no rows and hides it otherwise.
     */
    public void refreshPlaceHolder() {
        if (mAdapter.getItemCount() > 0) {
            llPlaceHolder.setVisibility(View.GONE);
        } else {
            llPlaceHolder.setVisibility(View.VISIBLE);
        }
    }

    private class SavedSearchListHandler extends AsyncResponseHandler {
        public SavedSearchListHandler(Activity activity) {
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
                dismissDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(String response) {
            try {
                Debug.e("", "Saved Search# " + response);
                // A null or empty body shows a toast and leaves the list as it was.
                if (response != null && response.length() > 0) {
                    CertifiedSavedSearch responseObject = new Gson().fromJson(response, new TypeToken<CertifiedSavedSearch>() {
                    }.getType());
                    // Any status other than St 1 leaves both the list and the placeholder
                    // untouched.
                    if (responseObject.St == 1) {
                        // Rows are appended rather than replaced, so repeated loads add to what is
                        // shown; the placeholder is refreshed only on an empty result.
                        if (responseObject.data.size() > 0) {
                            mAdapter.addAll(responseObject.data);
                        } else {
                            refreshPlaceHolder();
                        }
                    }
                } else {
                    showToast("Something is Wrong", Toast.LENGTH_SHORT);
                }
            } catch (Exception e) {
                // Parse errors, including a missing data list, are printed and ignored.
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            // On failure only the dialog closes; no message is shown.
            dismissDialog();
        }
    }

    private void initEndlessList() {
    }

    private class DeleteSavedSearchHandler extends AsyncResponseHandler {

        /**
         * Holds -1 until the constructor stores the row to remove.
         */
        int position = -1;

        public DeleteSavedSearchHandler(Activity activity, int position) {
            super(activity);
            this.position = position;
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
                Debug.e("", "DELETE SAVED sEARCH# " + response);
                if (response != null && response.length() > 0) {
                    Response responseObject = new Gson().fromJson(response, new TypeToken<Response>() {
                    }.getType());
                    // The row is removed only when the server returns St 1.
                    if (responseObject.St == 1) {
                        mAdapter.remove(position);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    showToast("Something is Wrong", Toast.LENGTH_SHORT);
                }
                // Runs on every reply that does not throw, so removing the last row shows the
                // placeholder.
                refreshPlaceHolder();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            dismissDialog();
        }
    }

}
