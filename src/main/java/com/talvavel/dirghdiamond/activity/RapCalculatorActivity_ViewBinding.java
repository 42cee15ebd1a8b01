/*
 * Connects RapCalculatorActivity's widget fields to the views in its layout and sends clicks on
 * fifteen buttons (the ten digits, dot, less, Reset, Recut and xone) to the activity's single
 * onViewClicked method. The constructor looks up every view by id and stores it in the activity's
 * field. For each clickable view it also keeps a private reference and installs a debouncing
 * listener. unbind is meant to run once, on the UI thread: it clears the activity's fields and
 * detaches every listener installed here, and a second call throws. btnaddst, the four number
 * pickers and the text views are only looked up and get no listener.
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

import com.github.stephenvinouze.materialnumberpickercore.MaterialNumberPicker;
import com.talvavel.dirghdiamond.R;

public class RapCalculatorActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private RapCalculatorActivity target;

  /**
   * This and the other Ref fields keep each clickable view only so unbind can still remove its
   * listener after the activity's own field for that view has been nulled.
   */
  private View btn1Ref;

  private View btn4Ref;

  private View btn7Ref;

  private View btndotRef;

  private View btn2Ref;

  private View btn5Ref;

  private View btn8Ref;

  private View btn0Ref;

  private View btn3Ref;

  private View btn6Ref;

  private View btn9Ref;

  private View btnlessRef;

  private View btnResetRef;

  private View btnRecutRef;

  private View btnxoneRef;

  /**
   * Uses the window's decor view as the lookup root, so it only works once the activity's content
   * view is set; called earlier, the required lookups below fail because the ids are not yet in
   * the hierarchy.
   */
  @UiThread
  public RapCalculatorActivity_ViewBinding(RapCalculatorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id, or a view of the wrong class, stops binding with an
   * exception whose message includes the quoted field and method text, so the layout must contain
   * all the ids used below.
   */
  @UiThread
  public RapCalculatorActivity_ViewBinding(final RapCalculatorActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, holding the raw View across the typed cast, the Ref
    // assignment and the listener registration.
    View view;
    // Plain fields are fetched and cast in one call; etPricelist, etPrice and etTotal are typed as
    // TextView, so any TextView subclass with those ids satisfies the cast.
    target.etCarat = Utils.findRequiredViewAsType(source, R.id.carat, "field 'etCarat'", EditText.class);
    target.etPricelist = Utils.findRequiredViewAsType(source, R.id.pricelist, "field 'etPricelist'", TextView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'etPrice'", TextView.class);
    target.clearlinear = Utils.findRequiredViewAsType(source, R.id.clearlinear, "field 'clearlinear'", LinearLayout.class);
    target.etTotal = Utils.findRequiredViewAsType(source, R.id.total, "field 'etTotal'", TextView.class);
    // Clickable views take two steps, a lookup and then a cast, because the untyped View is also
    // needed for the Ref field and the listener.
    view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onViewClicked'");
    target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", Button.class);
    btn1Ref = view;
    // The debouncing listener ignores a click that arrives before the main thread has re-enabled
    // clicks after the previous one, across all such listeners, so a fast double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All fifteen buttons call this same method and pass the clicked view, which is the only
        // argument the handler gets for telling them apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn4, "field 'btn4' and method 'onViewClicked'");
    target.btn4 = Utils.castView(view, R.id.btn4, "field 'btn4'", Button.class);
    btn4Ref = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn7, "field 'btn7' and method 'onViewClicked'");
    target.btn7 = Utils.castView(view, R.id.btn7, "field 'btn7'", Button.class);
    btn7Ref = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btndot, "field 'btndot' and method 'onViewClicked'");
    target.btndot = Utils.castView(view, R.id.btndot, "field 'btndot'", Button.class);
    btndotRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'onViewClicked'");
    target.btn2 = Utils.castView(view, R.id.btn2, "field 'btn2'", Button.class);
    btn2Ref = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn5, "field 'btn5' and method 'onViewClicked'");
    target.btn5 = Utils.castView(view, R.id.btn5, "field 'btn5'", Button.class);
    btn5Ref = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn8, "field 'btn8' and method 'onViewClicked'");
    target.btn8 = Utils.castView(view, R.id.btn8, "field 'btn8'", Button.class);
    btn8Ref = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn0, "field 'btn0' and method 'onViewClicked'");
    target.btn0 = Utils.castView(view, R.id.btn0, "field 'btn0'", Button.class);
    btn0Ref = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn3, "field 'btn3' and method 'onViewClicked'");
    target.btn3 = Utils.castView(view, R.id.btn3, "field 'btn3'", Button.class);
    btn3Ref = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn6, "field 'btn6' and method 'onViewClicked'");
    target.btn6 = Utils.castView(view, R.id.btn6, "field 'btn6'", Button.class);
    btn6Ref = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn9, "field 'btn9' and method 'onViewClicked'");
    target.btn9 = Utils.castView(view, R.id.btn9, "field 'btn9'", Button.class);
    btn9Ref = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnless, "field 'btnless' and method 'onViewClicked'");
    target.btnless = Utils.castView(view, R.id.btnless, "field 'btnless'", Button.class);
    btnlessRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnaddst is only looked up: no listener is attached here and no Ref is kept, so unbind only
    // nulls its field.
    target.btnaddst = Utils.findRequiredViewAsType(source, R.id.btnaddst, "field 'btnaddst'", Button.class);
    view = Utils.findRequiredView(source, R.id.btnReset, "field 'btnReset' and method 'onViewClicked'");
    target.btnReset = Utils.castView(view, R.id.btnReset, "field 'btnReset'", Button.class);
    btnResetRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRecut, "field 'btnRecut' and method 'onViewClicked'");
    target.btnRecut = Utils.castView(view, R.id.btnRecut, "field 'btnRecut'", Button.class);
    btnRecutRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnxone, "field 'btnxone' and method 'onViewClicked'");
    target.btnxone = Utils.castView(view, R.id.btnxone, "field 'btnxone'", Button.class);
    btnxoneRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four number pickers, like the three text views after them, are only looked up; no
    // listener of any kind is set on them here.
    target.nmShape = Utils.findRequiredViewAsType(source, R.id.nmShape, "field 'nmShape'", MaterialNumberPicker.class);
    target.nmColor = Utils.findRequiredViewAsType(source, R.id.nmColor, "field 'nmColor'", MaterialNumberPicker.class);
    target.nmClarity = Utils.findRequiredViewAsType(source, R.id.nmClarity, "field 'nmClarity'", MaterialNumberPicker.class);
    target.nmRap = Utils.findRequiredViewAsType(source, R.id.nmRap, "field 'nmRap'", MaterialNumberPicker.class);
    // Field names and ids differ here (etRecut is bound to edRecut, and so on); the quoted text in
    // a failure message uses the field name, not the id.
    target.etRecut = Utils.findRequiredViewAsType(source, R.id.edRecut, "field 'etRecut'", TextView.class);
    target.etChange = Utils.findRequiredViewAsType(source, R.id.edChange, "field 'etChange'", TextView.class);
    target.etDiffer = Utils.findRequiredViewAsType(source, R.id.edDiffer, "field 'etDiffer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RapCalculatorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else marks the binding as spent, so any later call hits the
    // check above.
    this.target = null;

    // Nulling the fields means the activity no longer holds these views; activity code that reads
    // them after unbind gets null.
    target.etCarat = null;
    target.etPricelist = null;
    target.etPrice = null;
    target.clearlinear = null;
    target.etTotal = null;
    target.btn1 = null;
    target.btn4 = null;
    target.btn7 = null;
    target.btndot = null;
    target.btn2 = null;
    target.btn5 = null;
    target.btn8 = null;
    target.btn0 = null;
    target.btn3 = null;
    target.btn6 = null;
    target.btn9 = null;
    target.btnless = null;
    target.btnaddst = null;
    target.btnReset = null;
    target.btnRecut = null;
    target.btnxone = null;
    target.nmShape = null;
    target.nmColor = null;
    target.nmClarity = null;
    target.nmRap = null;
    target.etRecut = null;
    target.etChange = null;
    target.etDiffer = null;

    // Each listener holds the activity through the captured target, so removing it stops the views
    // from keeping the activity reachable; the Ref is then dropped too.
    btn1Ref.setOnClickListener(null);
    btn1Ref = null;
    btn4Ref.setOnClickListener(null);
    btn4Ref = null;
    btn7Ref.setOnClickListener(null);
    btn7Ref = null;
    btndotRef.setOnClickListener(null);
    btndotRef = null;
    btn2Ref.setOnClickListener(null);
    btn2Ref = null;
    btn5Ref.setOnClickListener(null);
    btn5Ref = null;
    btn8Ref.setOnClickListener(null);
    btn8Ref = null;
    btn0Ref.setOnClickListener(null);
    btn0Ref = null;
    btn3Ref.setOnClickListener(null);
    btn3Ref = null;
    btn6Ref.setOnClickListener(null);
    btn6Ref = null;
    btn9Ref.setOnClickListener(null);
    btn9Ref = null;
    btnlessRef.setOnClickListener(null);
    btnlessRef = null;
    btnResetRef.setOnClickListener(null);
    btnResetRef = null;
    btnRecutRef.setOnClickListener(null);
    btnRecutRef = null;
    btnxoneRef.setOnClickListener(null);
    btnxoneRef = null;
  }
}
