/*
 * Connects the seller dashboard's views to the activity's fields and click handlers, and removes
 * those links on teardown. The constructor looks each view up by id from a root view; the
 * one-argument form uses the window's decor view as that root. A required id that is missing, or
 * of the wrong type, makes the constructor throw. Thirteen views get a debounced click listener
 * that forwards to a method on the activity, and each of these is also kept in a private field
 * here. Other views are only stored. unbind is allowed once: it nulls the activity's fields and
 * then detaches all thirteen listeners through the private copies.
 */
package com.talvavel.dirghdiamond.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.widget.DTextView;

/**
 * Keeps the activity and a private reference to each clickable view, so unbind can still reach the
 * views after the activity's own fields are cleared.
 */
public class HomeSellerActivity_ViewBinding implements Unbinder {
  private HomeSellerActivity target;

  private View llDashboardCertifiedStockView;

  private View llDashboardQuickSearchView;

  private View llDashboardLooseSearchView;

  private View llDashboardDiamondView;

  private View llDashboardQRScanView;

  private View llDashboardLooseStockView;

  private View llDashHoldReqView;

  private View llDashDemandView;

  private View llDashLooseInquiryView;

  private View imgSpeakView;

  private View llDashUnderDealView;

  /**
   * The activity has no field for this view, so this private copy is the only reference kept to
   * it.
   */
  private View llDashRecOfferView;

  private View llDashboardNewsView;

  @UiThread
  public HomeSellerActivity_ViewBinding(HomeSellerActivity target) {
    // Lookups start at the decor view, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSellerActivity_ViewBinding(final HomeSellerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent, with the quoted field and method names in
    // the message. A layout missing any of these views therefore fails as soon as the activity
    // binds.
    view = Utils.findRequiredView(source, R.id.llDashboardCertifiedStock, "field 'llDashboardCertifiedStock' and method 'searchDiamond'");
    target.llDashboardCertifiedStock = view;
    llDashboardCertifiedStockView = view;
    // Repeated clicks arriving before the current click is handled are ignored by the debouncing
    // listener, so one tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchDiamond(p0);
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
    view = Utils.findRequiredView(source, R.id.llDashboardLooseSearch, "field 'llDashboardLooseSearch' and method 'showLooseSearch'");
    target.llDashboardLooseSearch = view;
    llDashboardLooseSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLooseSearch(p0);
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
    view = Utils.findRequiredView(source, R.id.llDashboardDiamond, "field 'llDashboardDiamond' and method 'Diamondsearch'");
    target.llDashboardDiamond = view;
    llDashboardDiamondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Diamondsearch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDashboardQRScan, "field 'llDashboardQRScan' and method 'scanQRCode'");
    // castView checks that the found view is a LinearLayout before storing it, because the
    // activity declares this field with that type. The private copy stays a plain View, since it
    // only needs setOnClickListener.
    target.llDashboardQRScan = Utils.castView(view, R.id.llDashboardQRScan, "field 'llDashboardQRScan'", LinearLayout.class);
    llDashboardQRScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanQRCode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDashboardLooseStock, "field 'llDashboardLooseStock' and method 'searchLooseDiamond'");
    target.llDashboardLooseStock = Utils.castView(view, R.id.llDashboardLooseStock, "field 'llDashboardLooseStock'", LinearLayout.class);
    llDashboardLooseStockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchLooseDiamond(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDashHoldReq, "field 'llDashHoldReq' and method 'showHoldReq'");
    target.llDashHoldReq = Utils.castView(view, R.id.llDashHoldReq, "field 'llDashHoldReq'", LinearLayout.class);
    llDashHoldReqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHoldReq(p0);
      }
    });
    // llDashDemand, llDashLooseInquiry and imgSpeak are stored as plain Views, with no type check.
    view = Utils.findRequiredView(source, R.id.llDashDemand, "field 'llDashDemand' and method 'showDemand'");
    target.llDashDemand = view;
    llDashDemandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDemand(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDashLooseInquiry, "field 'llDashLooseInquiry' and method 'showLooseInquiry'");
    target.llDashLooseInquiry = view;
    llDashLooseInquiryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLooseInquiry(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSpeak, "field 'imgSpeak' and method 'Speak'");
    target.imgSpeak = view;
    imgSpeakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Speak(p0);
      }
    });
    // The non-clickable views follow. findRequiredViewAsType casts to the given class and throws
    // if the layout's widget differs; for example, tvDashUnderDeal must be a DTextView in the
    // layout, not a plain TextView.
    target.imgNotification = Utils.findRequiredViewAsType(source, R.id.imgNotification, "field 'imgNotification'", ImageView.class);
    target.imgMessage = Utils.findRequiredViewAsType(source, R.id.imgMessage, "field 'imgMessage'", ImageView.class);
    target.imgquickSearch = Utils.findRequiredViewAsType(source, R.id.imgquickSearch, "field 'imgquickSearch'", ImageView.class);
    target.tvDashHoldReq = Utils.findRequiredViewAsType(source, R.id.tvDashHoldReq, "field 'tvDashHoldReq'", TextView.class);
    target.tvDashLooseInquiry = Utils.findRequiredViewAsType(source, R.id.tvDashLooseInquiry, "field 'tvDashLooseInquiry'", TextView.class);
    target.tvDashDemand = Utils.findRequiredViewAsType(source, R.id.tvDashDemand, "field 'tvDashDemand'", TextView.class);
    target.tvDashRecOffer = Utils.findRequiredViewAsType(source, R.id.tvDashRecOffer, "field 'tvDashRecOffer'", TextView.class);
    target.tvMessageCnt = Utils.findRequiredViewAsType(source, R.id.tvMessageCnt, "field 'tvMessageCnt'", TextView.class);
    target.tvNotificationCnt = Utils.findRequiredViewAsType(source, R.id.tvNotificationCnt, "field 'tvNotificationCnt'", TextView.class);
    target.txtquickSearch = Utils.findRequiredViewAsType(source, R.id.txtquickSearch, "field 'txtquickSearch'", TextView.class);
    target.tvDashUnderDeal = Utils.findRequiredViewAsType(source, R.id.tvDashUnderDeal, "field 'tvDashUnderDeal'", DTextView.class);
    // This clickable panel is bound after the labels. Each lookup is independent, so the order has
    // no effect on the result.
    view = Utils.findRequiredView(source, R.id.llDashUnderDeal, "field 'llDashUnderDeal' and method 'showUnderDeal'");
    target.llDashUnderDeal = Utils.castView(view, R.id.llDashUnderDeal, "field 'llDashUnderDeal'", LinearLayout.class);
    llDashUnderDealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showUnderDeal(p0);
      }
    });
    // The description names only a method, so no activity field is assigned. The view is reachable
    // only through llDashRecOfferView, and a click on it calls showSentOffer.
    view = Utils.findRequiredView(source, R.id.llDashRecOffer, "method 'showSentOffer'");
    llDashRecOfferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSentOffer(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling this.target before clearing the fields makes a second unbind throw
    // IllegalStateException.
    HomeSellerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity field set by the constructor is cleared here; llDashRecOffer has no activity
    // field, so there is nothing to clear for it.
    target.llDashboardCertifiedStock = null;
    target.llDashboardQuickSearch = null;
    target.llDashboardLooseSearch = null;
    target.llDashboardNews = null;
    target.llDashboardDiamond = null;
    target.llDashboardQRScan = null;
    target.llDashboardLooseStock = null;
    target.llDashHoldReq = null;
    target.llDashDemand = null;
    target.llDashLooseInquiry = null;
    target.imgSpeak = null;
    target.imgNotification = null;
    target.imgMessage = null;
    target.imgquickSearch = null;
    target.tvDashHoldReq = null;
    target.tvDashLooseInquiry = null;
    target.tvDashDemand = null;
    target.tvDashRecOffer = null;
    target.tvMessageCnt = null;
    target.tvNotificationCnt = null;
    target.txtquickSearch = null;
    target.tvDashUnderDeal = null;
    target.llDashUnderDeal = null;

    // Each of the thirteen private copies detaches its listener and is then dropped, which also
    // releases each anonymous listener's captured reference to the activity. The order differs
    // from binding but does not matter, since each removal is independent.
    llDashboardCertifiedStockView.setOnClickListener(null);
    llDashboardCertifiedStockView = null;
    llDashboardQuickSearchView.setOnClickListener(null);
    llDashboardQuickSearchView = null;
    llDashboardLooseSearchView.setOnClickListener(null);
    llDashboardLooseSearchView = null;
    llDashboardDiamondView.setOnClickListener(null);
    llDashboardDiamondView = null;
    llDashboardQRScanView.setOnClickListener(null);
    llDashboardQRScanView = null;
    llDashboardLooseStockView.setOnClickListener(null);
    llDashboardLooseStockView = null;
    llDashHoldReqView.setOnClickListener(null);
    llDashHoldReqView = null;
    llDashDemandView.setOnClickListener(null);
    llDashDemandView = null;
    llDashLooseInquiryView.setOnClickListener(null);
    llDashLooseInquiryView = null;
    imgSpeakView.setOnClickListener(null);
    imgSpeakView = null;
    llDashUnderDealView.setOnClickListener(null);
    llDashUnderDealView = null;
    llDashRecOfferView.setOnClickListener(null);
    llDashRecOfferView = null;
    llDashboardNewsView.setOnClickListener(null);
    llDashboardNewsView = null;
  }
}
