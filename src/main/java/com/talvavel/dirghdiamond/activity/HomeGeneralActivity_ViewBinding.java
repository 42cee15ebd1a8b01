/*
 * Connects the dashboard activity's views to its fields and click handlers, and removes those
 * links when the screen is torn down. The one-argument constructor passes the window's decor view
 * to the two-argument one as the root for every lookup. Each clickable panel is looked up and
 * stored on the activity. It is also kept in a private field here and given a click listener that
 * forwards to a method of the activity. The remaining views are only looked up and stored. unbind
 * may run once: it nulls the activity's fields and then detaches each listener through the private
 * copies.
 */
package com.talvavel.dirghdiamond.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

/**
 * Holds the bound activity plus its own reference to each clickable view, so the listeners can
 * still be removed in unbind after the activity's fields are set to null.
 */
public class HomeGeneralActivity_ViewBinding implements Unbinder {
  private HomeGeneralActivity target;

  /**
   * One of nine private copies of the clickable panels; each is read only by unbind, to detach its
   * listener.
   */
  private View llDashboardCertifiedStockView;

  private View llDashboardLooseStockView;

  private View llDashboardQuickSearchView;

  private View llDashboardMyDemandView;

  private View llDashboardMembersView;

  private View llDashboardQRScanView;

  private View llDashboardConnectionsView;

  private View llDashboardMessagesView;

  private View llDashboardNewsView;

  @UiThread
  public HomeGeneralActivity_ViewBinding(HomeGeneralActivity target) {
    // The decor view is the root of the whole window, so lookups cover every view in the
    // activity's window, and the content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeGeneralActivity_ViewBinding(final HomeGeneralActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is not found in the
    // layout.
    view = Utils.findRequiredView(source, R.id.llDashboardCertifiedStock, "field 'llDashboardCertifiedStock' and method 'searchDiamond'");
    target.llDashboardCertifiedStock = view;
    llDashboardCertifiedStockView = view;
    // DebouncingOnClickListener ignores a repeated click that arrives before the current one has
    // been handled, so a quick double tap runs searchDiamond once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the final target parameter, so it keeps the activity
        // reachable until unbind removes it.
        target.searchDiamond(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDashboardLooseStock, "field 'llDashboardLooseStock' and method 'searchLooseDiamond'");
    target.llDashboardLooseStock = view;
    llDashboardLooseStockView = view;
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
    view = Utils.findRequiredView(source, R.id.llDashboardMyDemand, "field 'llDashboardMyDemand' and method 'myDemond'");
    target.llDashboardMyDemand = view;
    llDashboardMyDemandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myDemond(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDashboardMembers, "field 'llDashboardMembers' and method 'showMembers'");
    target.llDashboardMembers = view;
    llDashboardMembersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMembers(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDashboardQRScan, "field 'llDashboardQRScan' and method 'scanQRCode'");
    target.llDashboardQRScan = view;
    llDashboardQRScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanQRCode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDashboardConnections, "field 'llDashboardConnections' and method 'showConnection'");
    target.llDashboardConnections = view;
    llDashboardConnectionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showConnection(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDashboardMessages, "field 'llDashboardMessages' and method 'showMsgs'");
    target.llDashboardMessages = view;
    llDashboardMessagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMsgs(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDashboardNews, "field 'llDashboardNews' and method 'showNews'");
    target.llDashboardNews = view;
    llDashboardNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNews(p0);
      }
    });
    // From here views are only stored; findRequiredViewAsType also casts to the given class and
    // throws if the layout holds a different widget type.
    target.imgNotification = Utils.findRequiredViewAsType(source, R.id.imgNotification, "field 'imgNotification'", ImageView.class);
    target.imgMessage = Utils.findRequiredViewAsType(source, R.id.imgMessage, "field 'imgMessage'", ImageView.class);
    target.tvMessageCnt = Utils.findRequiredViewAsType(source, R.id.tvMessageCnt, "field 'tvMessageCnt'", TextView.class);
    target.tvNotificationCnt = Utils.findRequiredViewAsType(source, R.id.tvNotificationCnt, "field 'tvNotificationCnt'", TextView.class);
    target.recyclerNews = Utils.findRequiredViewAsType(source, R.id.recyclerNews, "field 'recyclerNews'", RecyclerView.class);
    // cardNews is stored as a plain View, so no type check applies to it.
    target.cardNews = Utils.findRequiredView(source, R.id.cardNews, "field 'cardNews'");
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind call throw
    // IllegalStateException instead of touching cleared fields.
    HomeGeneralActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity field the constructor assigned is cleared, so the activity holds no view
    // references after teardown.
    target.llDashboardCertifiedStock = null;
    target.llDashboardLooseStock = null;
    target.llDashboardQuickSearch = null;
    target.llDashboardMyDemand = null;
    target.llDashboardMembers = null;
    target.llDashboardQRScan = null;
    target.llDashboardConnections = null;
    target.llDashboardMessages = null;
    target.llDashboardNews = null;
    target.imgNotification = null;
    target.imgMessage = null;
    target.tvMessageCnt = null;
    target.tvNotificationCnt = null;
    target.recyclerNews = null;
    target.cardNews = null;
    target.nestedScrollView = null;

    // Listeners are removed through the private copies because the activity's fields were nulled
    // above; clearing them also drops each anonymous listener's hold on the activity.
    llDashboardCertifiedStockView.setOnClickListener(null);
    llDashboardCertifiedStockView = null;
    llDashboardLooseStockView.setOnClickListener(null);
    llDashboardLooseStockView = null;
    llDashboardQuickSearchView.setOnClickListener(null);
    llDashboardQuickSearchView = null;
    llDashboardMyDemandView.setOnClickListener(null);
    llDashboardMyDemandView = null;
    llDashboardMembersView.setOnClickListener(null);
    llDashboardMembersView = null;
    llDashboardQRScanView.setOnClickListener(null);
    llDashboardQRScanView = null;
    llDashboardConnectionsView.setOnClickListener(null);
    llDashboardConnectionsView = null;
    llDashboardMessagesView.setOnClickListener(null);
    llDashboardMessagesView = null;
    llDashboardNewsView.setOnClickListener(null);
    llDashboardNewsView = null;
  }
}
