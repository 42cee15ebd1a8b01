/*
 * Lists the signed-in member's contacts page by page, filtered by a search keyword and a group,
 * and lets the user remove a contact, open a message screen for one, or change which groups it
 * belongs to. Each server call builds RequestParams with the member code, posts it through
 * AsyncHttpRequest, and hands the reply to one of four inner handler classes that parse the JSON
 * with Gson and update the adapter, the groups list or the placeholder. The page counter, the
 * keyword and the group id kept as the tag of editMyConnGroup are shared by the search button,
 * swipe refresh, endless scrolling and activity results, which reset or advance them before
 * calling getMyConnection. The groups list is refetched on every resume and feeds both the filter
 * dropdown and the per-contact group editor.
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
import android.widget.Button;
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
import com.talvavel.dirghdiamond.adapter.MyConnAdapter;
import com.talvavel.dirghdiamond.adapter.SpinnerAdapter;
import com.talvavel.dirghdiamond.adapter.SpinnerSelAdapter;
import com.talvavel.dirghdiamond.objects.AbstractDataProvider;
import com.talvavel.dirghdiamond.objects.Group;
import com.talvavel.dirghdiamond.objects.MyConn;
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

/**
 * Relies on inherited helpers such as checkInternet, showDialog, dismissDialog, showToast,
 * initDrawer and getActivity for connectivity checks, progress dialogs and context.
 */
public class MyConnectionsActivity extends BaseActivity {


    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.editMyConnSearch)
    EditText editMyConnSearch;

    @BindView(R.id.editMyConnGroup)
    EditText editMyConnGroup;

    @BindView(R.id.imgGroup)
    ImageView imgGroup;

    @BindView(R.id.fabSearchStones)
    FloatingActionButton fabSearchStones;

    @BindView(R.id.llPlaceHolder)
    View llPlaceHolder;


    @BindView(R.id.recyclerSearchResult)
    RecyclerView mRecyclerView;
    Handler handler = new Handler();
    /**
     * Set by initImageLoader; stays null if Utils.initImageLoader throws.
     */
    ImageLoader imageLoader;

    private MyConnAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Backing store for the list: getDataProvider returns it, the adapter is built on it, and the
     * item callbacks read rows back from it by position.
     */
    ResultDataProvider resultDataProvider = new ResultDataProvider();

    /**
     * Created in initEndlessList and read by every contact-list reply handler, so it has to exist
     * before the first reply arrives; init builds it before onCreate sends the first request.
     */
    RecyclerViewLoadMoreScroll scrollListener;

    /**
     * Last search text sent, kept so load-more requests for later pages use the same filter as the
     * first page.
     */
    String keyword = "";
    /**
     * Group choices as Spinner entries, with the group id as a string for ID and the group name as
     * title. Only GroupHandler fills it; while it is empty both group dialogs are replaced by a
     * toast.
     */
    ArrayList<Spinner> groups = new ArrayList<>();


    /**
     * Number of the last page requested. getMyConnection increments it before sending, so 0 means
     * nothing is requested yet; rejected or failed replies step it back so the same page is asked
     * for again.
     */
    int page = 0;
    /**
     * Page size sent as toprecord on both the contact-list and group-list requests.
     */
    int TOP_RECORD = 30;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_connection_);

        // Binding must happen before init, which dereferences the bound views straight away.
        ButterKnife.bind(this);

        initDrawer();

        // init creates the adapter and the scroll listener, which the first getMyConnection call
        // and its reply handler depend on.
        init();

        //Show MyConnection
        getMyConnection(keyword, "0");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs after onCreate and on every return to the screen, so groups created in
        // ManageGroupActivity show up in the dialogs.
        getMyGroups();
    }

    private void init() {
        setTitleText(getString(R.string.title_contacts));


        initImageLoader();


        // The tag holds the selected group id as a string; "0" means no group filter and keeps the
        // "" + getTag() concatenations from producing "null".
        editMyConnGroup.setTag("0");

        fabSearchStones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Show MyConnection
                resetPage();
                // resetPage above sets page to 0 and empties the adapter, so this search asks for
                // page 1; the keyword is captured here so later pages reuse it even if the field
                // is edited before scrolling.
                keyword = editMyConnSearch.getText().toString().trim();
                MyConnectionsActivity.this.getMyConnection(keyword, "" + editMyConnGroup.getTag());
            }
        });

        imgGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ManageGroupActivity.class);
                // Request code 0 is handled in onActivityResult, which reloads the whole list with
                // both filters cleared when the result is RESULT_OK.
                startActivityForResult(intent, 0);
            }
        });

        editMyConnGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Show group dropdown
                if (!groups.isEmpty()) {
                    // Picking an entry writes its title into this field and its ID into the tag;
                    // the list is only refetched when the search button is pressed.
                    showSpinner("" + getString(R.string.hint_group), editMyConnGroup, groups);
                } else {
                    showToast(getString(R.string.msg_no_grp), Toast.LENGTH_SHORT);
                }
            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green_genaral, R.color.blue);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //Show MyConnection
                resetPage();
                editMyConnGroup.setText("");
                editMyConnSearch.setText("");
                editMyConnGroup.setTag("0");
                // Reads back the field that was just cleared, so keyword becomes empty and the
                // request below fetches page 1 of all contacts with group "0".
                keyword = editMyConnSearch.getText().toString().trim();
                MyConnectionsActivity.this.getMyConnection(keyword, "" + editMyConnGroup.getTag());
            }
        });


        // Must be a LinearLayoutManager, because initEndlessList and RemoveContactHandler both
        // cast it to that type.
        mLayoutManager = new LinearLayoutManager(getActivity());

        // Needs mLayoutManager already set; the listener it registers only calls getMyConnection
        // later, when scrolling asks for more rows.
        initEndlessList();
        // For item on-click listener
        mAdapter = new MyConnAdapter(getActivity(), getDataProvider());
        // Callbacks receive adapter positions, which index the same data provider the adapter was
        // built on.
        mAdapter.setEventListener(new MyConnAdapter.EventListener() {
            @Override
            public void onItemViewClicked(int position) {
                handleOnItemViewClicked(position);
            }

            @Override
            public void onRemove(int position) {
                // NO_POSITION is reported for a row that is no longer bound; the removal dialog is
                // skipped then.
                if (position != RecyclerView.NO_POSITION) {
                    MyConn.MyConnData item = (MyConn.MyConnData) getDataProvider().getItem(position).getData();
                    // mcode identifies the contact; the confirmation dialog passes it on to
                    // removeContact only when Yes is pressed.
                    confirmRemoveContact("" + item.mcode);
                }
            }

            @Override
            public void onChatClicked(int position) {
                MyConn.MyConnData item = (MyConn.MyConnData) getDataProvider().getItem(position).getData();
                Intent intent = new Intent(getActivity(), SendMessageActivity.class);
                // The whole row is serialized to JSON under the "data" extra, so
                // SendMessageActivity receives the contact as a string.
                intent.putExtra("data", new Gson().toJson(item, new TypeToken<MyConn.MyConnData>() {
                }.getType()));
                startActivity(intent);
            }

            @Override
            public void onModifyClicked(int position) {
                // Without groups there is nothing to assign, so the editor dialog is not opened.
                if (!groups.isEmpty()) {
                    MyConn.MyConnData item = (MyConn.MyConnData) getDataProvider().getItem(position).getData();
                    // The dialog pre-selects the groups this contact already belongs to before it
                    // is shown.
                    showSpinnerSel("Manage Group", groups, item);
                } else {
                    showToast(getString(R.string.msg_no_grp), Toast.LENGTH_SHORT);
                }
            }
        });


        // Setting the LayoutManager
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Setting the adapter
        mRecyclerView.setAdapter(mAdapter);

        supportsViewElevation();

        // Divider between list rows
        mRecyclerView.addItemDecoration(new SimpleListDividerDecorator(ContextCompat.getDrawable(
                getActivity(), R.drawable.list_divider), true));


    }

    private void handleOnItemViewClicked(int position) {
        if (position != RecyclerView.NO_POSITION) {
            mAdapter.getItem(position);
        }
    }

    /**
     * True on API level 21 and above.
     */
    private boolean supportsViewElevation() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
    }


    /**
     * Exposed so the adapter and the item callbacks share one store, the resultDataProvider field.
     */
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
        // Detaching the animator and adapter before super.onDestroy lets the RecyclerView drop its
        // references to the adapter and its rows.
        if (mRecyclerView != null) {
            mRecyclerView.setItemAnimator(null);
            mRecyclerView.setAdapter(null);
            mRecyclerView = null;
        }

        mAdapter = null;
        mLayoutManager = null;

        super.onDestroy();
    }


    private void initEndlessList() {
        // Each load-more event fetches the next page using the stored keyword and the current
        // group tag, so paging keeps the filter of the last search or refresh.
        scrollListener = new RecyclerViewLoadMoreScroll((LinearLayoutManager) mLayoutManager);
        scrollListener.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                MyConnectionsActivity.this.getMyConnection(keyword, "" + editMyConnGroup.getTag());
            }
        });
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    private void initImageLoader() {
        try {
            // Failures are only logged, leaving imageLoader null.
            imageLoader = Utils.initImageLoader(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must precede any fresh query: page 0 makes the next getMyConnection ask for page 1, and
     * clearing the adapter drops rows left over from the previous filter.
     */
    private void resetPage() {
        page = 0;
        mAdapter.clear();
    }

    /**
     * Requests the next page of contacts: page is incremented first, so with page at 2 the request
     * carries pageno 3. MyConnectionHandler then appends rows or undoes the increment. Without
     * connectivity nothing is sent and page is left unchanged.
     */
    public void getMyConnection(String SearchString, String groupids) {
        try {
            if (checkInternet()) {
                editMyConnSearch.clearFocus();

                page = page + 1;
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                params.put("membercode", "" + Utils.getMemberCode(getActivity()));
                params.put("pageno", "" + page);
                params.put("toprecord", "" + TOP_RECORD);
                params.put("companyname_or_email", "" + SearchString);
                // An empty group id is sent as "0", the same value used elsewhere for no group
                // filter.
                params.put("groupid", "" + (StringUtils.isEmpty(groupids) ? "0" : groupids));


                Debug.e("getMyConnection", "" + params.toString());

                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().GETMYCONTACTLIST, params, new MyConnectionHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches the member's groups into groups through GroupHandler. pageno here is the shared page
     * counter of the contact list, not a separate counter for groups.
     */
    public void getMyGroups() {
        try {
            if (checkInternet()) {
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                params.put("membercode", "" + Utils.getMemberCode(getActivity()));
                params.put("pageno", "" + page);
                params.put("toprecord", "" + TOP_RECORD);
                Debug.e("getMyGroups", "" + params.toString());

                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().MYGROUPLIST, params, new GroupHandler(getActivity()));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the empty-state view only when the adapter has no rows; called at the end of onSuccess
     * in the list, remove and group-change handlers.
     */
    public void refreshPlaceHolder() {
        if(mAdapter.getItemCount()>0) {
            llPlaceHolder.setVisibility(View.GONE);
        }else{
            llPlaceHolder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the positive button acts; No just closes the dialog without sending anything.
     */
    public void confirmRemoveContact(String tomembercode) {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.confirm)
                .content(R.string.msg_remove_contact)
                .positiveText(R.string.btn_yes)
                .negativeText(R.string.btn_no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        //do positive
                        removeContact(tomembercode);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        //do negative
                    }
                })
                .build().show();
    }

    /**
     * Shows the progress dialog, which the handler's onFinish or onFailure dismisses; the member
     * code travels with the handler so the matching row can be dropped on success.
     */
    public void removeContact(String tomembercode) {
        try {
            if (checkInternet()) {
                showDialog("");
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                params.put("membercode", "" + Utils.getMemberCode(getActivity()));
                params.put("tomembercode", tomembercode);

                Debug.e("removeContact", "" + params.toString());

                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().REMOVECONTACTS, params, new RemoveContactHandler(getActivity(), tomembercode));
            } else {
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single-choice picker in a title-less dialog with a transparent background: tapping a row
     * copies its title and ID onto target and closes the dialog.
     */
    private void showSpinner(String dtitle, TextView target, ArrayList<Spinner> spr) {
        final Dialog dialog = new Dialog(this);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.spinner);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        final TextView txtSpinnerTitle = (TextView) window.findViewById(R.id.dialogtitle);
        txtSpinnerTitle.setTypeface(Utils.getBold(getActivity()));
        // Asterisks are stripped, so a required-field hint such as "Group*" is shown as "Group".
        txtSpinnerTitle.setText(dtitle.replace("*", "").trim());
        final SpinnerAdapter adapter = new SpinnerAdapter(getActivity());
        adapter.setParentCategEnabled(false);
        final ListView listView = (ListView) window.findViewById(R.id.lvSpinner);
        listView.setAdapter(adapter);
        adapter.addAll(spr);
        final ArrayList<Spinner> data = spr;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                target.setText(data.get(position).title);
                target.setTag(data.get(position).ID);
                dialog.dismiss();


            }
        });

        dialog.show();
    }

    /**
     * Multi-choice group editor for one contact. The selected flag is stored on the Spinner
     * objects in spr, which are the entries of groups, and is set from item.groupid before the
     * dialog opens.
     */
    private void showSpinnerSel(String dtitle, ArrayList<Spinner> spr, final MyConn.MyConnData item) {
        final Dialog dialog = new Dialog(this);
        Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.spinner_sel);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        final TextView txtSpinnerTitle = (TextView) window.findViewById(R.id.dialogtitle);
        txtSpinnerTitle.setTypeface(Utils.getBold(getActivity()));
        txtSpinnerTitle.setText(dtitle);
        txtSpinnerTitle.setText(dtitle.replace("*", "").trim());

        // groupid is the contact's current group ids as a string; an empty or null value leads to
        // the branch that clears every flag.
        String groupid = item.groupid;

        if (!StringUtils.isEmpty(groupid)) {
            // Apostrophes are removed before Utils.asList builds the id list, so a value like
            // '3','7' is passed on as 3,7; an entry counts as selected when its ID string is in
            // that list.
            ArrayList<String> groupids = Utils.asList(groupid.replaceAll("'", ""));
            // When the list is empty the flags are not touched and keep the values set by an
            // earlier dialog.
            if (!groupids.isEmpty()) {
                for (int i = 0; i < spr.size(); i++) {

                    if (groupids.contains(spr.get(i).ID)) {
                        spr.get(i).setSelected(true);
                    } else {
                        spr.get(i).setSelected(false);
                    }
                }
            }
        } else {
            //Unselected all
            for (int i = 0; i < spr.size(); i++) {
                // No group id on the contact: every entry starts unselected.
                spr.get(i).setSelected(false);
            }
        }

        final SpinnerSelAdapter adapter = new SpinnerSelAdapter(getActivity());

        final ListView listView = (ListView) window.findViewById(R.id.lvSpinner);
        listView.setAdapter(adapter);
        adapter.addAll(spr);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // Selection is tracked inside the adapter, which the positive button reads back;
                // the dialog keeps no selection state of its own.
                adapter.changeSelection(position, true);
            }
        });
        Button btnPositive = (Button) window.findViewById(R.id.btnPositive);
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With at least one group chosen, the adapter's ids and titles are sent; with
                // none, empty strings are sent for both. The dialog closes right away, before the
                // server replies.
                if (adapter.getSelectedAll().size() > 0) {
                    modifygroup("" + item.mcode, adapter.getSelectedIds(), adapter.getSelectedTitle());
                } else {
                    modifygroup("" + item.mcode, "", "");
                }
                dialog.dismiss();
            }
        });

        Button btnNegative = (Button) window.findViewById(R.id.btnNegative);
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Sends the new group ids for one contact. The ids and titles ride along in ModifyGroupHandler
     * so the row is updated locally once the server confirms, without refetching the list.
     */
    public void modifygroup(String tomembercode, String SelectedId, String SelectedTitle) {
        try {
            if (checkInternet()) {
                showDialog("");
                RequestParams params = RequestParamsUtils.newRequestParams(getActivity());
                params.put("membercode", "" + Utils.getMemberCode(getActivity()));
                params.put("tomembercode", tomembercode);
                params.put("groupids", SelectedId);

                Debug.e("modifygroup", "" + params.toString());

                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().MODIFYGROUP, params, new ModifyGroupHandler(getActivity(), tomembercode, SelectedId, SelectedTitle));
            } else {
                showNoInternetDialog();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes get the same reset: filters cleared, page reset and page 1 of all
        // contacts fetched again. Any other code, or a result other than RESULT_OK, leaves the
        // list as it is.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    //Reload the contact list
                    resetPage();
                    editMyConnGroup.setText("");
                    editMyConnSearch.setText("");
                    editMyConnGroup.setTag("0");
                    keyword = editMyConnSearch.getText().toString().trim();
                    MyConnectionsActivity.this.getMyConnection(keyword, "" + editMyConnGroup.getTag());
                }

                break;
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    //Reload the contact list
                    resetPage();
                    editMyConnGroup.setText("");
                    editMyConnSearch.setText("");
                    editMyConnGroup.setTag("0");
                    keyword = editMyConnSearch.getText().toString().trim();
                    MyConnectionsActivity.this.getMyConnection(keyword, "" + editMyConnGroup.getTag());
                }
                break;
            default:
                break;
        }
    }

    /***********
     * Handler Classes
     *************/
    private class MyConnectionHandler extends AsyncResponseHandler {
        /**
         * Handles contact-list replies for whichever page getMyConnection asked for, reading page
         * and scrollListener from the activity at reply time.
         */
        public MyConnectionHandler(Activity cxt) {
            super(cxt);
        }

        @Override
        public void onStart() {
            super.onStart();
            // The swipe-refresh spinner serves as the loading indicator for searches, paging and
            // pull-to-refresh alike.
            mSwipeRefreshLayout.setRefreshing(true);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            try {
                mSwipeRefreshLayout.setRefreshing(false);
                // Errors from stopping the spinner or closing the dialog are logged and ignored.
                dismissDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(String response) {
            try {
                Debug.e("", "getMyConnection# " + response);
                if (response != null && response.length() > 0) {
                    MyConn list = new Gson().fromJson(response, new TypeToken<MyConn>() {
                    }.getType());
                    // St of 1 marks success; any other value is handled like a failure for paging.
                    if (list.St == 1) {
                        // Page 1 starts a fresh list, so existing rows are cleared before the new
                        // ones are appended; rows of later pages are appended after them.
                        if (page == 1) {
                            mAdapter.clear();
                        }
                        // setLoaded is called whenever getLoaded reports true, so the scroll
                        // listener's state is reset after each reply, successful or not.
                        if (scrollListener.getLoaded()) {
                            scrollListener.setLoaded();
                        }
                        mAdapter.addAll(list.Data);
                    } else {
                        // Undoing the increment makes the next request ask for the same page
                        // again: a rejected page 3 puts page back to 2, so the next call sends
                        // pageno 3.
                        page = page - 1;
                        if (scrollListener.getLoaded()) {
                            scrollListener.setLoaded();
                        }
                    }
                }

                // Runs for empty responses too, so the placeholder matches the adapter after every
                // parsed reply.
                MyConnectionsActivity.this.refreshPlaceHolder();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            // A network failure is handled like a rejected reply: page steps back and the scroll
            // listener state is reset, but the placeholder is not refreshed.
            dismissDialog();
            page = page - 1;
            if (scrollListener.getLoaded()) {
                scrollListener.setLoaded();
            }
        }

    }


    /**
     * Replaces the groups list from the group-list reply; it shows no loading indicator of its
     * own.
     */
    private class GroupHandler extends AsyncResponseHandler {
        public GroupHandler(Activity cxt) {
            super(cxt);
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
                Debug.e("", "getMyGroups# " + response);
                if (response != null && response.length() > 0) {
                    Group list = new Gson().fromJson(response, new TypeToken<Group>() {
                    }.getType());
                    // The old list is cleared only once a successful reply arrives, so a failed or
                    // rejected refresh keeps the previous groups.
                    if (list.St == 1) {

                        groups.clear();
                        for (Group.GroupData item : list.Data) {
                            // gid is turned into a string so it can be compared with the id
                            // strings that showSpinnerSel builds from a contact's groupid.
                            groups.add(new Spinner("" + item.gid, item.grpname));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            dismissDialog();
        }

    }

    /**
     * Keeps the removed member code so the success path can find the row to drop.
     */
    private class RemoveContactHandler extends AsyncResponseHandler {
        String tomembercode;

        public RemoveContactHandler(Activity cxt, String tomembercode) {
            super(cxt);
            this.tomembercode = tomembercode;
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
                Debug.e("", "removeContact# " + response);
                if (response != null && response.length() > 0) {
                    Response list = new Gson().fromJson(response, new TypeToken<Response>() {
                    }.getType());
                    if (list.St == 1) {
                        // The first and last completely visible positions are passed to the
                        // adapter with the member code; LinearLayoutManager reports NO_POSITION
                        // (-1) when no row is fully visible.
                        int firstVisibleItem = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                        int lastVisibleItem = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                        mAdapter.remove(tomembercode, firstVisibleItem, lastVisibleItem);
                        showToast(getString(R.string.removed), Toast.LENGTH_SHORT);
                    }
                }

                // Runs whether or not St is 1, so the empty-state view shows once the last contact
                // has been removed.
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

    /**
     * Carries the contact code plus the new group ids and names, in that constructor order (ids
     * before names), so the row can be updated on success.
     */
    private class ModifyGroupHandler extends AsyncResponseHandler {
        String tomembercode;
        String grpNames;
        String groupid;

        public ModifyGroupHandler(Activity cxt, String tomembercode, String groupid, String grpNames) {
            super(cxt);
            this.tomembercode = tomembercode;
            this.grpNames = grpNames;
            this.groupid = groupid;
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
                Debug.e("", "modifygroup# " + response);
                if (response != null && response.length() > 0) {
                    Response list = new Gson().fromJson(response, new TypeToken<Response>() {
                    }.getType());
                    if (list.St == 1) {
                        // The local row takes the sent ids and names only after the server returns
                        // St 1; otherwise it keeps its old groups.
                        mAdapter.changeGrp(tomembercode, groupid, grpNames);
                        showToast(getString(R.string.changed), Toast.LENGTH_SHORT);
                    }
                }
                refreshPlaceHolder();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            // Only the progress dialog is closed on failure; the row and the groups list are left
            // unchanged.
            dismissDialog();
        }

    }

}
