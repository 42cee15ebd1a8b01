/*
 * Shows a list of upcoming events fetched from the server, with pull-to-refresh and an empty-state
 * placeholder. onCreate sets the layout and drawer, binds the views and then calls init, which
 * sets up the list and adapter and starts the first load. getUpcomingEvent posts the request, and
 * the handler's callbacks drive the rest: they toggle the refresh spinner, parse the JSON reply
 * and append its items to the adapter. A pull-to-refresh clears the adapter first, so the reply
 * replaces the old rows instead of adding to them.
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.adapter.ImageViewEventAdapter;
import com.talvavel.dirghdiamond.objects.ImageviewEvent;
import com.talvavel.dirghdiamond.utils.URLs;
import com.talvavel.dirghdiamond.utils.AsyncHttpRequest;
import com.talvavel.dirghdiamond.utils.AsyncResponseHandler;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.RequestParamsUtils;
import com.talvavel.dirghdiamond.utils.Utils;

import java.lang.reflect.Type;

public class ImageViewEventActivity extends BaseActivity {

	private ImageViewEventAdapter mAdapter;
	@BindView(R.id.llPlaceHolder)
	View llPlaceHolder;
	@BindView(R.id.recyclerNews)
	RecyclerView recyclerNews;
	@BindView(R.id.mSwipeRefreshLayout)
	SwipeRefreshLayout mSwipeRefreshLayout;
	private RecyclerView.LayoutManager mLayoutManager;
	int page = 0;
	int TOP_RECORD = 30;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upcoming_event_);
		initDrawer();
		// Binding must follow setContentView, so the views exist, and precede init, which uses the
		// bound fields.
		ButterKnife.bind(this);
		init();
	}

	private void init() {
		setTitleText(getString(R.string.title_upcoming_event));

		mLayoutManager = new LinearLayoutManager(this);
		recyclerNews.setLayoutManager(mLayoutManager);
		recyclerNews.setLayoutAnimation(Utils.getRowFadeSpeedAnimation(this));
		mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green_genaral, R.color.blue);
		// resetPage runs before the new request, so the adapter is empty when the fresh items
		// arrive.
		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				resetPage();
				getUpcomingEvent();
			}
		});
		// The adapter is attached before the first request, so onSuccess always has a list to add
		// items to.
		mAdapter = new ImageViewEventAdapter(this);
		recyclerNews.setAdapter(mAdapter);
		getUpcomingEvent();

	}

	private void resetPage() {
		page = 0;
		mAdapter.clear();

	}

	public void getUpcomingEvent() {
		try {
			// With no connection, no request is sent and onStart never runs, so the refresh
			// spinner is not started.
			if (checkInternet()) {

				RequestParams params = RequestParamsUtils.newRequestParams(this);
				params.put("APIKey", "123");
				Debug.e("getUpcomingEvent", "" + params.toString());
				AsyncHttpClient client = AsyncHttpRequest.newRequest();
				// The post returns immediately; the results arrive later through the
				// GetEventRequestHandler callbacks.
				client.post(new URLs().EVENTLIST, params, new GetEventRequestHandler(this));
			} else {
				showNoInternetDialog();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the placeholder whenever the adapter has no rows, for example after an empty reply or
	 * a status other than 1.
	 */
	public void refreshPlaceHolder() {
		if (mAdapter.getItemCount() > 0) {
			llPlaceHolder.setVisibility(View.GONE);
		} else {
			llPlaceHolder.setVisibility(View.VISIBLE);
		}
	}


	private class GetEventRequestHandler extends AsyncResponseHandler {

		public GetEventRequestHandler(Activity context) {
			super(context);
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
		public void onSuccess(String content) {
			try {
				Debug.e("", "getUpcomingEvent# " + content);
				if (content != null && content.length() > 0) {
					Gson gson=new Gson();
					// The whole reply is parsed as a single ImageviewEvent, and its data is added
					// only when getSt() returns 1.
					Type collection = new TypeToken<ImageviewEvent>() {}.getType();
					ImageviewEvent response = gson.fromJson(content,collection);
					if (response.getSt() == 1) {
						mAdapter.addAll(response.getData());
					}
				}
				// This runs even when content is null or empty, so an empty reply still shows the
				// placeholder.
				refreshPlaceHolder();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onFailure(Throwable e, String response) {
			dismissDialog();
		}

	}

}
