/*
 * Finds each view MakeDemandActivity uses inside a root view and stores it in the activity's
 * fields. The intensity, overtone and color edit fields also get a debounced click listener that
 * forwards to the activity's fencyClick. All binding happens in the constructor. unbind reverses
 * it by nulling every bound field and detaching the three listeners, and it may run only once per
 * binding.
 */
package com.talvavel.dirghdiamond.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jaygoo.widget.RangeSeekBar;
import com.talvavel.dirghdiamond.R;

public class MakeDemandActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also marks whether the binding has already been cleared.
   */
  private MakeDemandActivity target;

  /**
   * Kept so unbind can remove the editIntensity listener after the activity's field has been
   * nulled; the next two fields do the same for editOvertone and editColor.
   */
  private View view2131296639;

  private View view2131296672;

  private View view2131296609;

  @UiThread
  public MakeDemandActivity_ViewBinding(MakeDemandActivity target) {
    // Searches ids in the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeDemandActivity_ViewBinding(final MakeDemandActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field, when an id is absent from the layout, so this
    // list and the layout must change together.
    target.llFancyCont = Utils.findRequiredView(source, R.id.llFancyCont, "field 'llFancyCont'");
    target.llWhiteCont = Utils.findRequiredView(source, R.id.llWhiteCont, "field 'llWhiteCont'");
    target.tvColorOption = Utils.findRequiredViewAsType(source, R.id.tvColorOption, "field 'tvColorOption'", TextView.class);
    target.etCustomSizeFrom = Utils.findRequiredViewAsType(source, R.id.etCustomSizeFrom, "field 'etCustomSizeFrom'", EditText.class);
    target.etCustomSizeFrom2 = Utils.findRequiredViewAsType(source, R.id.etCustomSizeFrom2, "field 'etCustomSizeFrom2'", EditText.class);
    target.etCustomSizeFrom3 = Utils.findRequiredViewAsType(source, R.id.etCustomSizeFrom3, "field 'etCustomSizeFrom3'", EditText.class);
    target.etCustomSizeTo = Utils.findRequiredViewAsType(source, R.id.etCustomSizeTo, "field 'etCustomSizeTo'", EditText.class);
    target.etCustomSizeTo2 = Utils.findRequiredViewAsType(source, R.id.etCustomSizeTo2, "field 'etCustomSizeTo2'", EditText.class);
    target.etCustomSizeTo3 = Utils.findRequiredViewAsType(source, R.id.etCustomSizeTo3, "field 'etCustomSizeTo3'", EditText.class);
    target.et_price_from = Utils.findRequiredViewAsType(source, R.id.et_price_from, "field 'et_price_from'", EditText.class);
    target.et_price_to = Utils.findRequiredViewAsType(source, R.id.et_price_to, "field 'et_price_to'", EditText.class);
    target.fabMakeOffer = Utils.findRequiredViewAsType(source, R.id.fabMakeOffer, "field 'fabMakeOffer'", FloatingActionButton.class);
    // The description names both the field and fencyClick, because this one view fills the field
    // and also receives the click listener.
    view = Utils.findRequiredView(source, R.id.editIntensity, "field 'editIntensity' and method 'fencyClick'");
    target.editIntensity = Utils.castView(view, R.id.editIntensity, "field 'editIntensity'", EditText.class);
    view2131296639 = view;
    // The debouncing listener drops a click that arrives while a previous debounced click is still
    // pending, which stops double taps from calling fencyClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three fields call the same fencyClick with the clicked view, so that method must
        // tell them apart by the view it is given.
        target.fencyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editOvertone, "field 'editOvertone' and method 'fencyClick'");
    target.editOvertone = Utils.castView(view, R.id.editOvertone, "field 'editOvertone'", EditText.class);
    view2131296672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fencyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editColor, "field 'editColor' and method 'fencyClick'");
    target.editColor = Utils.castView(view, R.id.editColor, "field 'editColor'", EditText.class);
    view2131296609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fencyClick(p0);
      }
    });
    // Here the field names differ from the ids, so rangeDepth is filled from rangeDemandDepth and
    // rangeTable from rangeDemandTable.
    target.rangeDepth = Utils.findRequiredViewAsType(source, R.id.rangeDemandDepth, "field 'rangeDepth'", RangeSeekBar.class);
    target.rangeTable = Utils.findRequiredViewAsType(source, R.id.rangeDemandTable, "field 'rangeTable'", RangeSeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeDemandActivity target = this.target;
    // A second unbind on the same binding fails here instead of working on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFancyCont = null;
    target.llWhiteCont = null;
    target.tvColorOption = null;
    target.etCustomSizeFrom = null;
    target.etCustomSizeFrom2 = null;
    target.etCustomSizeFrom3 = null;
    target.etCustomSizeTo = null;
    target.etCustomSizeTo2 = null;
    target.etCustomSizeTo3 = null;
    target.et_price_from = null;
    target.et_price_to = null;
    target.fabMakeOffer = null;
    target.editIntensity = null;
    target.editOvertone = null;
    target.editColor = null;
    target.rangeDepth = null;
    target.rangeTable = null;

    // Listeners are removed through the held references, because the activity's matching fields
    // were already nulled above.
    view2131296639.setOnClickListener(null);
    view2131296639 = null;
    view2131296672.setOnClickListener(null);
    view2131296672 = null;
    view2131296609.setOnClickListener(null);
    view2131296609 = null;
  }
}
