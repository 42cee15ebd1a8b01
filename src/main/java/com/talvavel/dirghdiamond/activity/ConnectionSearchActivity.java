/*
 * Shows a paged, searchable list of companies the member can connect with, filtered by keyword and
 * country, and sends connection actions for a chosen row. Each search path resets the page and the
 * adapter, then calls getAllCompany. These paths are the search button, the refresh icon,
 * pull-to-refresh and a RESULT_OK return for request code 1. getAllCompany increments page and
 * posts the request, and MyConnectionHandler fills the adapter. The scroll listener calls
 * getAllCompany again for the next page. Row actions go through confirmAction to actionContact,
 * whose ActionContactHandler updates the row via the adapter.
 */
package com.talvavel.dirghdiamond.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.talvavel.dirghdiamond.adapter.ConnectionActiveAdapter;
import com.talvavel.dirghdiamond.adapter.SpinnerAdapter;
import com.talvavel.dirghdiamond.objects.AbstractDataProvider;
import com.talvavel.dirghdiamond.objects.ConnActive;
import com.talvavel.dirghdiamond.objects.Response;
import com.talvavel.dirghdiamond.objects.ResultDataProvider;
import com.talvavel.dirghdiamond.objects.Spinner;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.OnLoadMoreListener;
import com.talvavel.dirghdiamond.utils.RecyclerViewLoadMoreScroll;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.Utils;
import com.talvavel.dirghdiamond.widget.SimpleListDividerDecorator;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class ConnectionSearchActivity extends BaseActivity {
  @BindView(R.id.recyclerSearchResult)
  RecyclerView mRecyclerView;
  @BindView(R.id.mSwipeRefreshLayout)
  SwipeRefreshLayout mSwipeRefreshLayout;
  @BindView(R.id.fabSearchStones)
  FloatingActionButton fabSearchStones;

  @BindView(R.id.editMyConnCountry)
  EditText editMyConnCountry;
  @BindView(R.id.editMyConnSearch)
  EditText editMyConnSearch;
  @BindView(R.id.llPlaceHolder)
  View llPlaceHolder;
  @BindView(R.id.imgRefresh)
  ImageView imgRefresh;

  private RecyclerView.LayoutManager mLayoutManager;
  private ConnectionActiveAdapter mAdapter;
  ImageLoader imageLoader;
  RecyclerViewLoadMoreScroll scrollListener;
  Handler handler = new Handler();

  /**
   * Backs the adapter; getDataProvider returns this same object, so onActionClicked reads rows
   * from it while the other callbacks read through mAdapter.getItem.
   */
  ResultDataProvider resultDataProvider = new ResultDataProvider();
  /**
   * Last submitted search text; load-more reuses it rather than rereading the field, so typing
   * without pressing search does not change later pages.
   */
  String keyword = "";
  ArrayList<Spinner> country = new ArrayList<>();

  /**
   * Number of the last page requested, 0 meaning none yet; getAllCompany increments it before
   * posting and the handlers decrement it when a page fails, so the next load asks for the same
   * page again.
   */
  int page = 0;
  /**
   * Page size, sent as toprecord.
   */
  int TOP_RECORD = 30;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_member_search_);
    ButterKnife.bind(this);

    initDrawer();
    // init must run before getAllCompany because it creates mAdapter and scrollListener, which the
    // response handler uses.
    init();
    getCountry();
    getAllCompany(keyword, "0");
  }

  private void init() {
    setTitleText(getString(R.string.title_member_search));
    initImageLoader();

    country.clear();
    country.addAll(Utils.getCountryAll(getActivity()));

    // The tag holds the selected country ID; "0" is what every reset restores and what is sent
    // when nothing is chosen.
    editMyConnCountry.setTag("0");
    fabSearchStones.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // resetPage sets page to 0 before getAllCompany increments it, so a new search always
        // starts at page 1 with an emptied adapter.
        resetPage();
        keyword = editMyConnSearch.getText().toString().trim();
        getAllCompany(keyword, editMyConnCountry.getTag() + "");

      }
    });
    // The country field opens a list dialog instead of taking typed text; the chosen entry sets
    // both its text and its tag.
    editMyConnCountry.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showSpinner(getString(R.string.hint_country) + "", editMyConnCountry, Utils.getCountryAll(getActivity()));
      }
    });
    imgRefresh.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Clears both filters and reloads page 1 unfiltered; keyword is reread from the
        // just-emptied field, so it becomes an empty string.
        resetPage();
        editMyConnCountry.setText("");
        editMyConnSearch.setText("");
        editMyConnCountry.setTag("0");
        keyword=editMyConnSearch.getText().toString().trim();
        getAllCompany(keyword, editMyConnCountry.getTag() + "");
      }
    });
    mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green_genaral, R.color.blue);
    // Pull-to-refresh does the same full reset as the refresh icon.
    mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        resetPage();
        editMyConnCountry.setText("");
        editMyConnSearch.setText("");
        editMyConnCountry.setTag("0");
        keyword=editMyConnSearch.getText().toString().trim();
        getAllCompany(keyword, editMyConnCountry.getTag() + "");
      }
    });

    mLayoutManager = new LinearLayoutManager(getActivity());
    // Must follow the layout manager assignment, since initEndlessList casts it to
    // LinearLayoutManager.
    initEndlessList();
    mAdapter = new ConnectionActiveAdapter(getActivity(), getDataProvider());

    mAdapter.setEventListener(new ConnectionActiveAdapter.EventListener() {
      @Override
      public void onItemViewClicked(int position) {
        ConnActive.ConnActiveData item = mAdapter.getItem(position);
      }

      @Override
      public void onItemPinned(int position) {

      }

      @Override
      public void onActionClicked(int position) {
        // Reads the row from the data provider; isConnected 0 confirms with action type 6,
        // isConnected 2 with action type 5, and any other value does nothing.
        ConnActive.ConnActiveData item = (ConnActive.ConnActiveData) getDataProvider().getItem(position).getData();
        if (item.isConnected == 0)
          confirmAction(getString(R.string.msg_send_req), item, 6);
        else if (item.isConnected == 2)
          confirmAction(getString(R.string.msg_cancel_req), item, 5);
      }

      @Override
      public void onAcceptClicked(int position) {
        ConnActive.ConnActiveData item = mAdapter.getItem(position);
        // Accept posts action type 1 directly with no confirmation dialog, unlike reject (2) and
        // block (3).
        actionContact(item, 1);
      }

      @Override
      public void onRejectClicked(int position) {
        ConnActive.ConnActiveData item = mAdapter.getItem(position);
        confirmAction(getString(R.string.msg_reject_req), item, 2);
      }

      @Override
      public void onBlockClicked(int position) {
        ConnActive.ConnActiveData item = mAdapter.getItem(position);
        confirmAction(getString(R.string.msg_block_req), item, 3);
      }
    });


    mRecyclerView.setLayoutManager(mLayoutManager);
    mRecyclerView.setAdapter(mAdapter);
    supportsViewElevation();

    mRecyclerView.addItemDecoration(new SimpleListDividerDecorator(ContextCompat.getDrawable(getActivity(), R.drawable.list_divider), true));

  }

  private boolean supportsViewElevation() {
    return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
  }

  public AbstractDataProvider getDataProvider() {
    return resultDataProvider;
  }


  public void notifyItemChanged(int position) {
    mAdapter.notifyItemChanged(position);
  }

  public void notifyItemInserted(int position) {
    mAdapter.notifyItemInserted(position);

    mRecyclerView.scrollToPosition(position);
  }


  @Override
  protected void onDestroy() {
    // Detaches the animator and adapter from the list and drops the references before the base
    // class finishes destruction.
    if (mRecyclerView != null) {
      mRecyclerView.setItemAnimator(null);
      mRecyclerView.setAdapter(null);
      mRecyclerView = null;
    }
    mAdapter = null;
    mLayoutManager = null;

    super.onDestroy();

  }

  /**
   * Only the positive button calls actionContact, with the item and action type captured here.
   */
  public void confirmAction(final String msg, final ConnActive.ConnActiveData connActiveData, final int actionType) {
    new MaterialDialog.Builder(getActivity())
        .title(R.string.confirm)
        .content(msg)
        .positiveText(R.string.btn_yes)
        .negativeText(R.string.btn_no).onPositive(new MaterialDialog.SingleButtonCallback() {
      @Override
      public void onClick(MaterialDialog dialog, DialogAction which) {
        actionContact(connActiveData, actionType);
      }
    }).onNegative(new MaterialDialog.SingleButtonCallback() {
      @Override
      public void onClick(MaterialDialog dialog, DialogAction which) {

      }
    }).build().show();
  }

  private void initEndlessList() {
    scrollListener = new RecyclerViewLoadMoreScroll((LinearLayoutManager) mLayoutManager);
    scrollListener.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore() {
        // Each scroll-triggered load uses the stored keyword but the country tag as it is at that
        // moment.
        getAllCompany(keyword, editMyConnCountry.getTag() + "");
      }
    });
    mRecyclerView.addOnScrollListener(scrollListener);
  }

  private void initImageLoader() {
    try {
      // A failure is printed and leaves imageLoader null.
      imageLoader = Utils.initImageLoader(getActivity());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void resetPage() {
    page = 0;
    mAdapter.clear();
  }

  /**
   * When offline only the no-internet dialog is shown and page is unchanged. Otherwise page rises
   * by one before the post: after resetPage the request carries pageno 1 and toprecord 30, and the
   * next load-more sends pageno 2. An empty countryId is sent as "0".
   */
  public void getAllCompany(String keyword, String countryId) {
    try {
      if (checkInternet()) {
        editMyConnSearch.clearFocus();
        page += 1;

        RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
        params.put("membercode", Utils.getMemberCode(getActivity()) + "");
        params.put("pageno", page + "");
        params.put("toprecord", TOP_RECORD + "");
        params.put("SearchParam", keyword + "");
        params.put("countryid", (StringUtils.isEmpty(countryId) ? "0" : countryId) + "");


        Debug.e("getAllCompany", params.toString() + "");
        AsyncHttpClient client = AsyncHttpRequest.newRequest();
        client.post(new URLs().GETACTIVECOMPANYLIST, params, new MyConnectionHandler(getActivity()));

      } else {
        showNoInternetDialog();
      }

    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  public void refreshPlaceHolder() {
    // The placeholder is visible only when the adapter holds no items.
    if (mAdapter.getItemCount() > 0)
      llPlaceHolder.setVisibility(View.GONE);
    else
      llPlaceHolder.setVisibility(View.VISIBLE);
  }

  private class MyConnectionHandler extends AsyncResponseHandler {
    public MyConnectionHandler(Activity a) {
      super(a);
    }

    @Override
    public void onStart() {
      super.onStart();
      // The refresh spinner stays on from the start of the request until onFinish.
      mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onFinish() {
      super.onFinish();
      try {
        mSwipeRefreshLayout.setRefreshing(false);
        dismissDialog();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    @Override
    public void onSuccess(String response) {
      try {
        Debug.e("", "getAllCompany# " + response);
        // A null or empty body skips parsing but still updates the placeholder below.
        if (response != null && response.length() > 0) {
          ConnActive result = new Gson().fromJson(response, new TypeToken<ConnActive>() {
          }.getType());

          if (result.St == 1) {

            // Page 1 clears existing rows so its results replace the list; later pages are
            // appended.
            if (page == 1)
              mAdapter.clear();

            // The scroll listener's loaded state is passed to setLoaded whenever getLoaded reports
            // true, on success, on a non-1 status and on failure alike.
            if (scrollListener.getLoaded()) {
              scrollListener.setLoaded();
            }
            mAdapter.addAll(result.Data);
          } else {
            // A non-1 status undoes the increment made in getAllCompany, so the next load requests
            // the same page number; page never drops below 0.
            if (page > 0)
              page -= 1;
            if (scrollListener.getLoaded()) {
              scrollListener.setLoaded();
            }
          }
        }
        refreshPlaceHolder();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    @Override
    public void onFailure(Throwable error, String content) {
      dismissDialog();
      // A failed request also undoes the page increment, e.g. a failed page 3 leaves page at 2 so
      // the next load asks for 3 again.
      if (page > 0)
        page -= 1;
      if (scrollListener.getLoaded()) {
        scrollListener.setLoaded();
      }
    }
  }

  /**
   * Posts the member's own code, the row's mcode as FromMembercode and the action type; the
   * progress dialog shown here is dismissed in onFinish or onFailure.
   */
  public void actionContact(ConnActive.ConnActiveData connActiveData, int actionType) {
    try {
      if (checkInternet()) {
        showDialog("");

        RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
        params.put("membercode", Utils.getMemberCode(getActivity()) + "");
        params.put("FromMembercode", connActiveData.mcode);
        params.put("actiontype", actionType);

        Debug.e("actionContact", params.toString() + "");
        AsyncHttpClient client = AsyncHttpRequest.newRequest();
        // The handler keeps the row's mcode so it can tell the adapter which row to update after
        // the reply.
        client.post(new URLs().REQUESTACCEPTREJECTBLOCK, params, new ActionContactHandler(getActivity(), connActiveData.mcode + ""));

      } else {
        showNoInternetDialog();
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private class ActionContactHandler extends AsyncResponseHandler {
    String mcode;

    public ActionContactHandler(Activity a, String mcode) {
      super(a);
      this.mcode = mcode;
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
          Response result = new Gson().fromJson(response, new TypeToken<Response>() {
          }.getType());

          if (result.St == 1) {
            // On status 1 the adapter receives the mcode with the first and last completely
            // visible positions from the layout manager, and a toast confirms; other statuses
            // change nothing but the placeholder.
            mAdapter.change(mcode, ((LinearLayoutManager) mLayoutManager).findFirstCompletelyVisibleItemPosition(), ((LinearLayoutManager) mLayoutManager).findLastCompletelyVisibleItemPosition());

            showToast(getString(R.string.done), Toast.LENGTH_SHORT);
          }
        }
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

  //region Spinner
  private void showSpinner(String title, final TextView tv, final ArrayList<Spinner> data) {
    // Builds a title-less dialog from the spinner layout on a transparent background; asterisks
    // are stripped from the title, so "Country*" would show as "Country".
    final Dialog dialog = new Dialog(ConnectionSearchActivity.this);
    Window window = dialog.getWindow();
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.spinner);

    window.setBackgroundDrawableResource(android.R.color.transparent);

    TextView dialogTitle = (TextView) window.findViewById(R.id.dialogtitle);
    dialogTitle.setTypeface(Utils.getBold(getActivity()));
    dialogTitle.setText(title.replace("*", "").trim());

    final SpinnerAdapter adapter = new SpinnerAdapter(getActivity());
    adapter.setParentCategEnabled(false);

    ListView lvSpinner = (ListView) window.findViewById(R.id.lvSpinner);
    lvSpinner.setAdapter(adapter);

    adapter.addAll(data);

    lvSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adpView, View v, int pos, long arg3) {
        // Picking a row writes its title as the visible text and its ID as the tag, which later
        // searches send as countryid; the dialog then closes.
        tv.setText(data.get(pos).title);
        tv.setTag(data.get(pos).ID);
        dialog.dismiss();
      }
    });

    dialog.show();
  }
  //endregion

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only request code 1 with RESULT_OK reloads, keeping the keyword and country currently in the
    // fields.
    if (requestCode == 1 && resultCode == RESULT_OK) {
      resetPage();
      keyword= editMyConnSearch.getText().toString().trim();
      getAllCompany(keyword, editMyConnCountry.getTag() + "");
    }
  }

}
