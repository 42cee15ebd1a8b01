/*
 * Shows a swipeable photo viewer over a list of gallery items passed in as JSON. The activity
 * decodes the "data" and "position" intent extras, then gives the pager an adapter that builds one
 * fragment per item, opening at the chosen index. Each fragment reaches back into the activity for
 * the image loader and the list, so both must be set in onCreate before any page is built.
 */
package com.talvavel.dirghdiamond.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.objects.GalleryItem;
import com.talvavel.dirghdiamond.pinchzoom.PhotoView;
import com.talvavel.dirghdiamond.utils.Debug;
import com.talvavel.dirghdiamond.utils.Utils;

import java.util.ArrayList;

public class PhotoDetailsCommonActivity extends BaseActivity {
	GridView gridGallery;
	ImageLoader imageLoader;
	Handler handler = new Handler();
	ArrayList<GalleryItem> mGallery;
	int position = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_detail_common);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		imageLoader = Utils.initImageLoader(getActivity());

		// Must run before init, because the adapter's getCount and every fragment read mGallery.
		initIntentParams();
		init();
	}

	private void initIntentParams() {
		try {
			if (getIntent().getExtras() != null) {
				if (getIntent().getExtras().containsKey("data")) {
					String data = getIntent().getStringExtra("data");

					// The TypeToken keeps the generic element type, so Gson builds GalleryItem
					// objects rather than plain maps.
					mGallery = (ArrayList<GalleryItem>) new Gson().fromJson(
							data,
							new TypeToken<ArrayList<GalleryItem>>() {
							}.getType());
				}
				// If the extra is absent, position keeps its default of 0 and the first photo
				// opens.
				if (getIntent().getExtras().containsKey("position")) {
					position = getIntent().getIntExtra("position", 0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void init() {

		ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(
				getSupportFragmentManager());
		final ViewPager pager = (ViewPager) findViewById(R.id.pagerPhoto);
		pager.setAdapter(pagerAdapter);
		// Opens the pager at the requested item; for example, a position of 3 shows the fourth
		// photo first.
		pager.setCurrentItem(position);

	}

	/**
	 * FragmentStatePagerAdapter drops fragments that are off screen and keeps only their saved
	 * state, so a long gallery does not hold every page in memory.
	 */
	public class ViewPagerAdapter extends FragmentStatePagerAdapter {

		public ViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return mGallery.size();
		}

		@Override
		public Fragment getItem(int position) {
			// newInstance is called on a throwaway fragment and returns a separate, fresh fragment
			// carrying the index.
			return new PhotoFragment().newInstance(position);

		}

	}

	/**
	 * Static, so the framework can recreate it with no outer instance; it reaches the activity's
	 * data by casting getActivity().
	 */
	public static class PhotoFragment extends Fragment {
		public PhotoFragment newInstance(int index) {
			PhotoFragment f = new PhotoFragment();
			Bundle args = new Bundle();
			// The index goes in the arguments bundle because the framework restores that bundle
			// when it recreates the fragment.
			args.putInt("position", index);
			f.setArguments(args);
			return f;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View v = inflater.inflate(R.layout.photo_details_common_item, null);
			final PhotoView imgPhotoDetails = (PhotoView) v
					.findViewById(R.id.imgPhotoDetails);
			final ProgressBar progressBar = (ProgressBar) v
					.findViewById(R.id.progressBar);

			((PhotoDetailsCommonActivity) getActivity()).imageLoader
					.displayImage(
							((PhotoDetailsCommonActivity) getActivity()).mGallery
									.get(getArguments().getInt("position")).path,
							imgPhotoDetails,
							new ImageLoadingListener() {

								@Override
								public void onLoadingStarted(String uri,
										View view) {
									// The spinner is shown on start and hidden in the failure,
									// completion and cancellation callbacks alike.
									progressBar.setVisibility(View.VISIBLE);
								}

								@Override
								public void onLoadingFailed(String uri,
										View view, FailReason failReason) {
									try {
										progressBar.setVisibility(View.GONE);
										Debug.e("", uri);
										Toast.makeText(getActivity(),
												"Failed to load image",
												Toast.LENGTH_SHORT).show();
									} catch (Exception exception) {
										exception.printStackTrace();
									}
								}

								@Override
								public void onLoadingComplete(String uri,
										View view, Bitmap bitmap) {
									try {
										// FIT_CENTER is applied only once a bitmap has arrived.
										imgPhotoDetails
												.setScaleType(ImageView.ScaleType.FIT_CENTER);
										progressBar.setVisibility(View.GONE);
									} catch (Exception exception) {
										exception.printStackTrace();
									}
								}

								@Override
								public void onLoadingCancelled(String uri,
										View view) {
									progressBar.setVisibility(View.GONE);
								}
							});

			return v;
		}
	}
}
