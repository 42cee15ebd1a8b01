/*
 * Shows a paged, pull-to-refresh list of news items fetched by POST, and opens a detail screen for
 * a tapped row. Every load goes through getMoreNews, which increments page before sending. Loads
 * come from the first call in initEndlessList, from the scroll listener near the list end, and
 * from a swipe refresh after resetPage. GetNewsRequestHandler appends parsed items on success,
 * clearing first when page is 1, and steps page back on failure. Both outcomes reset the scroll
 * listener's loaded flag and update the empty placeholder, so page and the adapter are state
 * shared by the request, the refresh and the handler.
 */
package com.talvavel.dirghdiamond.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
import com.talvavel.dirghdiamond.adapter.NewsAdapter;
import com.talvavel.dirghdiamond.objects.News;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.OnLoadMoreListener;
import com.talvavel.dirghdiamond.utils.RecyclerViewLoadMoreScroll;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.Utils;
import com.talvavel.dirghdiamond.widget.SimpleListDividerDecorator;

public class NewsActivity extends BaseActivity {

    /**
     * Calls getMoreNews when the user scrolls near the list end; the handler clears its loaded
     * flag after each response so another load can start.
     */
    RecyclerViewLoadMoreScroll scrollListener;

    @BindView(R.id.recyclerNews)
    RecyclerView recyclerNews;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.llPlaceHolder)
    View llPlaceHolder;

    private NewsAdapter mAdapterNews;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Number of the last requested page; 0 means none yet, so the next request sends pageno 1.
     */
    int page = 0;
    /**
     * Page size sent as toprecord with every request.
     */
    int TOP_RECORD = 30;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_);
        initDrawer();
        ButterKnife.bind(this);
        init();
    }

    /**
     * The adapter must exist before initEndlessList runs, because that method starts the first
     * load, whose handler writes into mAdapterNews.
     */
    private void init() {
        setTitleText(getString(R.string.title_news));


        mLayoutManager = new LinearLayoutManager(this);
        recyclerNews.setLayoutManager(mLayoutManager);
        recyclerNews.setLayoutAnimation(Utils.getRowFadeSpeedAnimation(this));
        recyclerNews.addItemDecoration(new SimpleListDividerDecorator(getResources().getDrawable(R.drawable.list_divider), true));


        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green_genaral, R.color.blue);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting page to 0 and clearing rows makes the following request ask for page 1
                // again.
                resetPage();
                getMoreNews();
            }
        });

        mAdapterNews = new NewsAdapter(NewsActivity.this);
        recyclerNews.setAdapter(mAdapterNews);
        mAdapterNews.setEventListener(new NewsAdapter.EventListener() {
            @Override
            public void onItemViewClicked(View view) {
                // The row's tag is read as its adapter position; -1 marks a row with no valid
                // position and is ignored.
                final int position = (int) view.getTag();
                if (position != -1) {
                    Intent i = new Intent(getActivity(), NewsDetailActivity.class);
                    // The item travels as a JSON string under the "data" key, and
                    // NewsDetailActivity parses it back with the same News.Data type.
                    i.putExtra("data", new Gson().toJson(mAdapterNews.getItem(position), new TypeToken<News.Data>() {
                    }.getType()));
                    startActivity(i);
                }
            }
        });
        initEndlessList();
    }

    private void initEndlessList() {
        // The cast holds because init assigns a LinearLayoutManager to mLayoutManager.
        scrollListener = new RecyclerViewLoadMoreScroll((LinearLayoutManager) mLayoutManager);
        scrollListener.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getMoreNews();
            }
        });

        recyclerNews.addOnScrollListener(scrollListener);

        getMoreNews();
    }

    private void resetPage() {
        page = 0;
        mAdapterNews.clear();
    }

    /**
     * Without a connection, page is left unchanged, the refresh spinner is stopped and a dialog is
     * shown; any exception is printed and swallowed.
     */
    public void getMoreNews() {
        try {
            if (checkInternet()) {
                // Incremented before the request so page names the page in flight, e.g. after
                // resetPage it goes 0 to 1 and pageno "1" is sent.
                page++;
                RequestParams params = RequestParamsUtils.newRequestParams(this);
                params.put("APIKey", "YOUR_API_KEY");
                params.put("membercode", Utils.getMemberCode(getActivity()) + "");
                params.put("pageno", page + "");
                params.put("toprecord", TOP_RECORD + "");
                Debug.e("getMoreNews", params.toString() + "");
                AsyncHttpClient client = AsyncHttpRequest.newRequest();
                client.post(new URLs().GETNEWS, params, new GetNewsRequestHandler(this));
            } else {
                mSwipeRefreshLayout.setRefreshing(false);
                refreshPlaceHolder();
                showNoInternetDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The placeholder is visible only while the adapter holds no rows.
     */
    public void refreshPlaceHolder() {
        if (mAdapterNews.getItemCount() > 0) {
            llPlaceHolder.setVisibility(View.GONE);
        } else {
            llPlaceHolder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ties the request lifecycle to the screen: onStart shows the refresh spinner and onFinish
     * hides it.
     */
    private class GetNewsRequestHandler extends AsyncResponseHandler {

        public GetNewsRequestHandler(Activity activity) {
            super(activity);
        }

        @Override
        public void onStart() {
            super.onStart();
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
                // A null or empty body adds nothing, but the placeholder is still refreshed below.
                if (response != null && response.length() > 0) {
                    News user = new Gson().fromJson(response, new com.google.gson.reflect.TypeToken<News>() {
                    }.getType());
                    // Only St equal to 1 adds rows; any other value leaves the list as it was.
                    if (user.St == 1) {
                        // A page-1 response replaces the list, so a swipe refresh shows no old
                        // rows.
                        if (page == 1) {
                            mAdapterNews.clear();
                        }
                        if (scrollListener.getLoaded()) {
                            scrollListener.setLoaded();
                        }
                        mAdapterNews.addAll(user.Data);
                    }
                }
                refreshPlaceHolder();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Throwable arg0, String arg1) {
            try {
                // Rolls back the increment so the next load retries the same page, e.g. a failed
                // page 3 sets page to 2 and the next call asks for 3 again.
                page--;
                if (scrollListener.getLoaded()) {
                    scrollListener.setLoaded();
                }
                refreshPlaceHolder();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
