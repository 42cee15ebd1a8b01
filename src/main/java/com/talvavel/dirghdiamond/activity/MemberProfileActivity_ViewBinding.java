/*
 * Binds MemberProfileActivity's view fields and click handlers to views found by id under a root
 * view, and undoes it all in unbind. The constructor looks up every required view, casts it, and
 * stores it straight into the activity's fields. Eight clickable views get listeners that forward
 * to the activity's onStatusUpdate, whiteStore, fancyStore, looseStore, imgback or imgEdit
 * methods. Those views are also kept in this object's own fields so unbind can detach the
 * listeners. Bind once, then call unbind once; a second unbind throws.
 */
package com.talvavel.dirghdiamond.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.widget.ColoredRatingBar;

public class MemberProfileActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set by the constructor and nulled by unbind, so null here means the
   * bindings are already cleared.
   */
  private MemberProfileActivity target;

  /**
   * Views that received click listeners, kept only so unbind can remove those listeners; the
   * listeners capture the activity, so leaving them attached would keep it reachable from the
   * views.
   */
  private View clickViewRequestStatus;
  private View clickViewRequestStatusReject;
  private View clickViewRequestStatusBlock;
  private View clickViewWhiteBlock;
  private View clickViewFancyBlock;
  private View clickViewLooseBlock;
  private View clickViewImgBack;
  private View clickViewImgEdit;

  /**
   * Searches the activity's whole decor view, so the content view must already be set when this
   * runs or the required lookups below fail.
   */
  @UiThread
  public MemberProfileActivity_ViewBinding(MemberProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberProfileActivity_ViewBinding(final MemberProfileActivity target, View source) {
    this.target = target;

    target.memberProAppBar = Utils.findRequiredViewAsType(source, R.id.member_pro_app_bar, "field 'memberProAppBar'", AppBarLayout.class);
    target.tvMemProDetailTitle = Utils.findRequiredViewAsType(source, R.id.tvMemProDetailTitle, "field 'tvMemProDetailTitle'", TextView.class);
    // Reused holder for each clickable view, which is both stored in a field and given a listener.
    View view;
    // All three request-status icons call the same onStatusUpdate, which receives the clicked view
    // and can tell them apart by it.
    view = Utils.findRequiredView(source, R.id.ivRequestStatus, "field 'ivRequestStatus' and method 'onStatusUpdate'");
    target.ivRequestStatus = Utils.castView(view, R.id.ivRequestStatus, "field 'ivRequestStatus'", ImageView.class);
    clickViewRequestStatus = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been released on the main thread, so one tap does not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStatusUpdate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRequestStatusReject, "field 'ivRequestStatusReject' and method 'onStatusUpdate'");
    target.ivRequestStatusReject = Utils.castView(view, R.id.ivRequestStatusReject, "field 'ivRequestStatusReject'", ImageView.class);
    clickViewRequestStatusReject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStatusUpdate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRequestStatusBlock, "field 'ivRequestStatusBlock' and method 'onStatusUpdate'");
    target.ivRequestStatusBlock = Utils.castView(view, R.id.ivRequestStatusBlock, "field 'ivRequestStatusBlock'", ImageView.class);
    clickViewRequestStatusBlock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStatusUpdate(p0);
      }
    });
    target.llExtraRequestIcons = Utils.findRequiredViewAsType(source, R.id.extra_request_icons, "field 'llExtraRequestIcons'", LinearLayout.class);
    target.memProRate = Utils.findRequiredViewAsType(source, R.id.memProRate, "field 'memProRate'", ColoredRatingBar.class);
    target.tvrates = Utils.findRequiredViewAsType(source, R.id.tvMemProRat, "field 'tvrates'", TextView.class);
    target.ivMemPro = Utils.findRequiredViewAsType(source, R.id.ivMemPro, "field 'ivMemPro'", ImageView.class);
    target.tvMemProAddress = Utils.findRequiredViewAsType(source, R.id.tvMemProAddress, "field 'tvMemProAddress'", TextView.class);
    target.tvMemProAddress2 = Utils.findRequiredViewAsType(source, R.id.tvMemProAddress2, "field 'tvMemProAddress2'", TextView.class);
    target.tvMemProCity = Utils.findRequiredViewAsType(source, R.id.tvMemProCity, "field 'tvMemProCity'", TextView.class);
    target.tvMemProMemberSince = Utils.findRequiredViewAsType(source, R.id.tvMemProMemberSince, "field 'tvMemProMemberSince'", TextView.class);
    target.tvMemProEmail = Utils.findRequiredViewAsType(source, R.id.tvMemProEmail, "field 'tvMemProEmail'", TextView.class);
    target.tvMemProBType = Utils.findRequiredViewAsType(source, R.id.tvMemProBType, "field 'tvMemProBType'", TextView.class);
    target.tvMemProFax = Utils.findRequiredViewAsType(source, R.id.tvMemProFax, "field 'tvMemProFax'", TextView.class);
    target.tvMemProWeb = Utils.findRequiredViewAsType(source, R.id.tvMemProWeb, "field 'tvMemProWeb'", TextView.class);
    target.tvMemProContact = Utils.findRequiredViewAsType(source, R.id.tvMemProContact, "field 'tvMemProContact'", TextView.class);
    target.tvMemProContact2 = Utils.findRequiredViewAsType(source, R.id.tvMemProContact2, "field 'tvMemProContact2'", TextView.class);
    target.tvMemProDetails = Utils.findRequiredViewAsType(source, R.id.tvMemProDetails, "field 'tvMemProDetails'", TextView.class);
    target.tvFencyCounts = Utils.findRequiredViewAsType(source, R.id.tvFencyCounts, "field 'tvFencyCounts'", TextView.class);
    target.tvWhiteCounts = Utils.findRequiredViewAsType(source, R.id.tvWhiteCounts, "field 'tvWhiteCounts'", TextView.class);
    target.tvLooseCounts = Utils.findRequiredViewAsType(source, R.id.tvLooseCounts, "field 'tvLooseCounts'", TextView.class);
    target.cardSubUser = Utils.findRequiredViewAsType(source, R.id.layout_profile_sub_user, "field 'cardSubUser'", CardView.class);
    target.cardStocks = Utils.findRequiredViewAsType(source, R.id.layout_profile_stock, "field 'cardStocks'", CardView.class);
    target.cardEventHistory = Utils.findRequiredViewAsType(source, R.id.layout_profile_event_history, "field 'cardEventHistory'", CardView.class);
    // The white, fancy and loose stock rows follow the same bind-then-listen pattern, each with
    // its own handler method.
    view = Utils.findRequiredView(source, R.id.llWhiteBlock, "field 'llWhiteBlock' and method 'whiteStore'");
    target.llWhiteBlock = Utils.castView(view, R.id.llWhiteBlock, "field 'llWhiteBlock'", LinearLayout.class);
    clickViewWhiteBlock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.whiteStore(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFancyBlock, "field 'llFancyBlock' and method 'fancyStore'");
    target.llFancyBlock = Utils.castView(view, R.id.llFancyBlock, "field 'llFancyBlock'", LinearLayout.class);
    clickViewFancyBlock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fancyStore(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLooseBlock, "field 'llLooseBlock' and method 'looseStore'");
    target.llLooseBlock = Utils.castView(view, R.id.llLooseBlock, "field 'llLooseBlock'", LinearLayout.class);
    clickViewLooseBlock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.looseStore(p0);
      }
    });
    target.llSubUsers = Utils.findRequiredViewAsType(source, R.id.llSubUsers, "field 'llSubUsers'", LinearLayout.class);
    target.llEventHistory = Utils.findRequiredViewAsType(source, R.id.llEventHistory, "field 'llEventHistory'", LinearLayout.class);
    // Bound as a plain View with no cast, so any layout element with this id is accepted.
    target.llRequestStatus = Utils.findRequiredView(source, R.id.llRequestStatus, "field 'llRequestStatus'");
    // The back and edit views are stored as plain View with no cast, and each one's click handler
    // has the same name as its field.
    view = Utils.findRequiredView(source, R.id.imgback, "field 'imgback' and method 'imgback'");
    target.imgback = view;
    clickViewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgback(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgEdit, "field 'imgEdit' and method 'imgEdit'");
    target.imgEdit = view;
    clickViewImgEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgEdit(p0);
      }
    });
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.mem_pro_collapse_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local first so it can be nulled on the object before the fields are
    // cleared; a second call finds null and throws.
    MemberProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be freed even if the activity object stays
    // referenced.
    target.memberProAppBar = null;
    target.tvMemProDetailTitle = null;
    target.ivRequestStatus = null;
    target.ivRequestStatusReject = null;
    target.ivRequestStatusBlock = null;
    target.llExtraRequestIcons = null;
    target.memProRate = null;
    target.tvrates = null;
    target.ivMemPro = null;
    target.tvMemProAddress = null;
    target.tvMemProAddress2 = null;
    target.tvMemProCity = null;
    target.tvMemProMemberSince = null;
    target.tvMemProEmail = null;
    target.tvMemProBType = null;
    target.tvMemProFax = null;
    target.tvMemProWeb = null;
    target.tvMemProContact = null;
    target.tvMemProContact2 = null;
    target.tvMemProDetails = null;
    target.tvFencyCounts = null;
    target.tvWhiteCounts = null;
    target.tvLooseCounts = null;
    target.cardSubUser = null;
    target.cardStocks = null;
    target.cardEventHistory = null;
    target.llWhiteBlock = null;
    target.llFancyBlock = null;
    target.llLooseBlock = null;
    target.llSubUsers = null;
    target.llEventHistory = null;
    target.llRequestStatus = null;
    target.imgback = null;
    target.imgEdit = null;
    target.collapsingToolbar = null;

    // Each of these fields is non-null here, because the constructor either assigned all eight or
    // threw, and no object exists to unbind after a throw.
    clickViewRequestStatus.setOnClickListener(null);
    clickViewRequestStatus = null;
    clickViewRequestStatusReject.setOnClickListener(null);
    clickViewRequestStatusReject = null;
    clickViewRequestStatusBlock.setOnClickListener(null);
    clickViewRequestStatusBlock = null;
    clickViewWhiteBlock.setOnClickListener(null);
    clickViewWhiteBlock = null;
    clickViewFancyBlock.setOnClickListener(null);
    clickViewFancyBlock = null;
    clickViewLooseBlock.setOnClickListener(null);
    clickViewLooseBlock = null;
    clickViewImgBack.setOnClickListener(null);
    clickViewImgBack = null;
    clickViewImgEdit.setOnClickListener(null);
    clickViewImgEdit = null;
  }
}
