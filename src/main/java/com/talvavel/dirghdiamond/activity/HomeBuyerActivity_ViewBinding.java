/*
 * Binds HomeBuyerActivity's dashboard views to its fields and click handlers, and can undo that
 * binding once. The constructor looks up each id under the given root view and stores the found
 * views in the activity's fields. Clickable views get a debouncing listener that forwards the
 * click to the matching activity method. Views that only carry a click handler are kept in this
 * object's private fields so that unbind can later detach their listeners. unbind may be called
 * only once, after the views are no longer needed.
 */
package com.talvavel.dirghdiamond.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class HomeBuyerActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null value marks the binding as already
   * released.
   */
  private HomeBuyerActivity target;

  /**
   * These nine View fields exist only so unbind can remove each click listener; several of these
   * views are not also stored on the activity.
   */
  private View llDashHoldReqView;

  private View llDashLooseInquiryView;

  private View llDashSentOfferView;

  private View llDashWatchListView;

  private View llDashboardConnectionsView;

  private View llDashboardDiamondView;

  private View llDashboardLooseSearchView;

  private View llDashboardQuickSearchView;

  private View tvSearchMoreView;

  @UiThread
  public HomeBuyerActivity_ViewBinding(HomeBuyerActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeBuyerActivity_ViewBinding(final HomeBuyerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent under source or the
    // view is not of the given class; the quoted text only names the field in that error message.
    target.imgNotification = Utils.findRequiredViewAsType(source, R.id.imgNotification, "field 'imgNotification'", ImageView.class);
    target.tvNotificationCnt = Utils.findRequiredViewAsType(source, R.id.tvNotificationCnt, "field 'tvNotificationCnt'", TextView.class);
    target.tvDashHoldReq = Utils.findRequiredViewAsType(source, R.id.tvDashHoldReq, "field 'tvDashHoldReq'", TextView.class);
    target.tvDashLooseInquiry = Utils.findRequiredViewAsType(source, R.id.tvDashLooseInquiry, "field 'tvDashLooseInquiry'", TextView.class);
    target.tvDashSentOffer = Utils.findRequiredViewAsType(source, R.id.tvDashSentOffer, "field 'tvDashSentOffer'", TextView.class);
    target.tvDashWatchList = Utils.findRequiredViewAsType(source, R.id.tvDashWatchList, "field 'tvDashWatchList'", TextView.class);
    target.tvDashConnections = Utils.findRequiredViewAsType(source, R.id.tvDashConnections, "field 'tvDashConnections'", TextView.class);
    // Only a listener is bound here; the activity has no field for this view, so llDashHoldReqView
    // is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.llDashHoldReq, "method 'showHoldReq'");
    llDashHoldReqView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable, posted after the
    // previous click, has run on the main thread, so a fast double tap calls showHoldReq once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHoldReq(p0);
      }
    });
    // This view is both a field and a click source, so it is assigned twice: once to the
    // activity's field and once to the private field that unbind uses.
    view = Utils.findRequiredView(source, R.id.llDashLooseInquiry, "field 'llDashLooseInquiry' and method 'showLooseInquiry'");
    target.llDashLooseInquiry = view;
    llDashLooseInquiryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLooseInquiry(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDashSentOffer, "method 'showSentOffer'");
    llDashSentOfferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSentOffer(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDashWatchList, "method 'showWatchList'");
    llDashWatchListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showWatchList(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDashboardConnections, "method 'showConnection'");
    llDashboardConnectionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showConnection(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDashboardDiamond, "method 'searchDiamond'");
    llDashboardDiamondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchDiamond(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDashboardLooseSearch, "field 'llDashboardLooseSearch' and method 'searchLooseDiamond'");
    target.llDashboardLooseSearch = view;
    llDashboardLooseSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchLooseDiamond(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDashboardQuickSearch, "field 'llDashboardQuickSearch' and method 'quickSearch'");
    target.llDashboardQuickSearch = view;
    llDashboardQuickSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quickSearch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearchMore, "method 'showMoreSearch'");
    tvSearchMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMoreSearch(p0);
      }
    });
    // cardNews and cardSearch are kept as plain View with no type check, while both recyclers must
    // really be RecyclerView instances.
    target.cardNews = Utils.findRequiredView(source, R.id.cardNews, "field 'cardNews'");
    target.recyclerNews = Utils.findRequiredViewAsType(source, R.id.recyclerNews, "field 'recyclerNews'", RecyclerView.class);
    target.cardSearch = Utils.findRequiredView(source, R.id.cardSearch, "field 'cardSearch'");
    target.recyclerSearch = Utils.findRequiredViewAsType(source, R.id.recyclerSearch, "field 'recyclerSearch'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before nulling it, so the activity's fields can still be cleared;
    // a second call finds null and throws.
    HomeBuyerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields releases its references to the views even if the activity
    // outlives its layout.
    target.imgNotification = null;
    target.tvNotificationCnt = null;
    target.tvDashHoldReq = null;
    target.tvDashLooseInquiry = null;
    target.tvDashSentOffer = null;
    target.tvDashWatchList = null;
    target.tvDashConnections = null;
    target.llDashLooseInquiry = null;
    target.llDashboardLooseSearch = null;
    target.llDashboardQuickSearch = null;
    target.cardNews = null;
    target.recyclerNews = null;
    target.cardSearch = null;
    target.recyclerSearch = null;

    // Each listener is an inner class that holds the activity, so it is detached before the view
    // reference is dropped; after this, clicks on these views no longer reach the activity.
    llDashHoldReqView.setOnClickListener(null);
    llDashHoldReqView = null;
    llDashLooseInquiryView.setOnClickListener(null);
    llDashLooseInquiryView = null;
    llDashSentOfferView.setOnClickListener(null);
    llDashSentOfferView = null;
    llDashWatchListView.setOnClickListener(null);
    llDashWatchListView = null;
    llDashboardConnectionsView.setOnClickListener(null);
    llDashboardConnectionsView = null;
    llDashboardDiamondView.setOnClickListener(null);
    llDashboardDiamondView = null;
    llDashboardLooseSearchView.setOnClickListener(null);
    llDashboardLooseSearchView = null;
    llDashboardQuickSearchView.setOnClickListener(null);
    llDashboardQuickSearchView = null;
    tvSearchMoreView.setOnClickListener(null);
    tvSearchMoreView = null;
  }
}
