/*
 * Butter Knife binding for SendInquiryActivity. The constructor finds each of the eleven bound
 * views in the given root, assigns it to the activity's field, and gives the send button a
 * debouncing listener that calls onSendInquiry with the clicked view. unbind clears every field
 * and the listener, and can run only once.
 */
package com.talvavel.dirghdiamond.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;

public class SendInquiryActivity_ViewBinding implements Unbinder {
  private SendInquiryActivity target;

  private View btnSendInquiryView;

  @UiThread
  public SendInquiryActivity_ViewBinding(SendInquiryActivity target) {
    // With no root given, the window's decor view is searched, so setContentView must have run
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendInquiryActivity_ViewBinding(final SendInquiryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is absent or the view has another
    // type.
    target.tvSendInquiryClarity = Utils.findRequiredViewAsType(source, R.id.tvSendInquiryClarity, "field 'tvSendInquiryClarity'", TextView.class);
    target.tvSendInquiryColor = Utils.findRequiredViewAsType(source, R.id.tvSendInquiryColor, "field 'tvSendInquiryColor'", TextView.class);
    target.tvSendInquiryPrice = Utils.findRequiredViewAsType(source, R.id.tvSendInquiryPrice, "field 'tvSendInquiryPrice'", TextView.class);
    target.tvSendInquirySieves = Utils.findRequiredViewAsType(source, R.id.tvSendInquirySieves, "field 'tvSendInquirySieves'", TextView.class);
    target.tvSendInquiryTotalCarat = Utils.findRequiredViewAsType(source, R.id.tvSendInquiryTotalCarat, "field 'tvSendInquiryTotalCarat'", TextView.class);
    target.llLastInqDate = Utils.findRequiredViewAsType(source, R.id.llLastInqDate, "field 'llLastInqDate'", LinearLayout.class);
    target.tvSendInquiryLastDate = Utils.findRequiredViewAsType(source, R.id.tvSendInquiryLastDate, "field 'tvSendInquiryLastDate'", TextView.class);
    target.editSendInquirySubject = Utils.findRequiredViewAsType(source, R.id.editSendInquirySubject, "field 'editSendInquirySubject'", EditText.class);
    target.editSendInquiryMessage = Utils.findRequiredViewAsType(source, R.id.editSendInquiryMessage, "field 'editSendInquiryMessage'", EditText.class);
    target.tvSendInquiryParcelName = Utils.findRequiredViewAsType(source, R.id.tvSendInquiryParcelName, "field 'tvSendInquiryParcelName'", TextView.class);
    // The description names both the field and the method, since this one view serves both
    // bindings.
    view = Utils.findRequiredView(source, R.id.btnSendInquiry, "field 'btnSendInquiry' and method 'onSendInquiry'");
    target.btnSendInquiry = Utils.castView(view, R.id.btnSendInquiry, "field 'btnSendInquiry'", Button.class);
    // The view is kept so that unbind can detach its listener.
    btnSendInquiryView = view;
    // The debouncing listener drops clicks that come right after another click, which keeps a
    // quick double tap from starting two sends.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendInquiry(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendInquiryActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds references to its views.
    target.tvSendInquiryClarity = null;
    target.tvSendInquiryColor = null;
    target.tvSendInquiryPrice = null;
    target.tvSendInquirySieves = null;
    target.tvSendInquiryTotalCarat = null;
    target.llLastInqDate = null;
    target.tvSendInquiryLastDate = null;
    target.editSendInquirySubject = null;
    target.editSendInquiryMessage = null;
    target.tvSendInquiryParcelName = null;
    target.btnSendInquiry = null;

    // The anonymous listener captured target, so removing it stops the button from keeping the
    // activity reachable.
    btnSendInquiryView.setOnClickListener(null);
    btnSendInquiryView = null;
  }
}
