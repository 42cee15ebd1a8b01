/*
 * Connects the shape-selection views of a QuickSearchActivity layout to that activity's fields and
 * click handler, and undoes the connection later. The constructor looks up each shape view by id,
 * checks its type, assigns it to the matching activity field, and attaches a listener that
 * forwards taps to the activity's single onClick. The same view objects are also kept in this
 * binding's own fields, so that unbind can still remove their listeners after it has cleared the
 * activity's fields. The class expects one bind followed by at most one unbind, with both done on
 * the UI thread.
 */
package com.talvavel.dirghdiamond.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvavel.dirghdiamond.R;
import com.talvavel.dirghdiamond.widget.TextViewSegment;

/**
 * Holds the link between one activity instance and its views; a second unbind on the same instance
 * throws rather than doing nothing.
 */
public class QuickSearchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to mark the bindings as already
   * cleared.
   */
  private QuickSearchActivity target;

  /**
   * Each ClickView field refers to the same view that is assigned to the activity's field of the
   * same name, and is kept only so that unbind can detach its listener.
   */
  private View tvShapeRoundClickView;

  private View tvShapeCusionClickView;

  private View tvShapeMarquiseClickView;

  private View tvShapeHeartClickView;

  /**
   * Odd names such as this one are copied exactly from the view ids and activity fields, so
   * renaming one means changing the layout id, the activity field and these lines together.
   */
  private View tvShapeAsccurrClickView;

  private View tvShapeOvalClickView;

  private View tvShapePearClickView;

  private View tvShapePrincessClickView;

  private View tvShapeEmraldClickView;

  private View tvShapeRadiantClickView;

  private View tvShapeHexagonalClickView;

  private View tvShapeHalfMoonClickView;

  private View tvShapeEuropeanCutClickView;

  private View tvShapeRoseClickView;

  private View tvShapePentagonalClickView;

  private View tvShapeOctagonalClickView;

  private View tvShapeKiteClickView;

  private View tvShapeTrilliantClickView;

  private View tvShapeStraightBaguetteClickView;

  private View tvShapeTaperedBaguetteClickView;

  private View tvShapeStarClickView;

  private View tvShapeTriangularClickView;

  /**
   * Binds against the whole window content, so this works only once setContentView has already
   * added the shape views to the window.
   */
  @UiThread
  public QuickSearchActivity_ViewBinding(QuickSearchActivity target) {
    // getDecorView is the root of the window's view tree, so any id in the activity's layout can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view, which lets the caller limit the lookup to part of the tree; every
   * id looked up below must exist under source.
   */
  @UiThread
  public QuickSearchActivity_ViewBinding(final QuickSearchActivity target, View source) {
    this.target = target;

    // One local variable is reused for each view, because after each block the view is already
    // held by the activity field and the ClickView field.
    View view;
    // findRequiredView throws IllegalStateException, with this description in its message, if the
    // id is not under source, so a layout missing any one shape view fails here at bind time
    // instead of failing later on a tap.
    view = Utils.findRequiredView(source, R.id.tvShapeRound, "field 'tvShapeRound' and method 'onClick'");
    // castView checks that the found view is a TextViewSegment and throws, naming the field, if it
    // is not; the activity field therefore never holds a view of another type.
    target.tvShapeRound = Utils.castView(view, R.id.tvShapeRound, "field 'tvShapeRound'", TextViewSegment.class);
    // The reference is saved before the listener is set, so that the listener attached on the next
    // line can always be removed in unbind.
    tvShapeRoundClickView = view;
    // DebouncingOnClickListener drops a tap that comes too soon after one it has just handled, so
    // a quick double tap on a shape calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every shape view forwards to the same onClick, so the activity must tell the shapes
        // apart by the clicked view, for example its id: a tap on the oval view calls onClick with
        // the view whose id is R.id.tvShapeOval.
        target.onClick(clickedView);
      }
    });
    // Each later block repeats the same four steps (find, cast and assign, remember, listen) for
    // one more shape id, in layout order; adding a shape means adding a block here and the
    // matching two lines in unbind.
    view = Utils.findRequiredView(source, R.id.tvShapeCusion, "field 'tvShapeCusion' and method 'onClick'");
    target.tvShapeCusion = Utils.castView(view, R.id.tvShapeCusion, "field 'tvShapeCusion'", TextViewSegment.class);
    tvShapeCusionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShapeMarquise, "field 'tvShapeMarquise' and method 'onClick'");
    target.tvShapeMarquise = Utils.castView(view, R.id.tvShapeMarquise, "field 'tvShapeMarquise'", TextViewSegment.class);
    tvShapeMarquiseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShapeHeart, "field 'tvShapeHeart' and method 'onClick'");
    target.tvShapeHeart = Utils.castView(view, R.id.tvShapeHeart, "field 'tvShapeHeart'", TextViewSegment.class);
    tvShapeHeartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShapeAsccurr, "field 'tvShapeAsccurr' and method 'onClick'");
    target.tvShapeAsccurr = Utils.castView(view, R.id.tvShapeAsccurr, "field 'tvShapeAsccurr'", TextViewSegment.class);
    tvShapeAsccurrClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShapeOval, "field 'tvShapeOval' and method 'onClick'");
    target.tvShapeOval = Utils.castView(view, R.id.tvShapeOval, "field 'tvShapeOval'", TextViewSegment.class);
    tvShapeOvalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShapePear, "field 'tvShapePear' and method 'onClick'");
    target.tvShapePear = Utils.castView(view, R.id.tvShapePear, "field 'tvShapePear'", TextViewSegment.class);
    tvShapePearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShapePrincess, "field 'tvShapePrincess' and method 'onClick'");
    target.tvShapePrincess = Utils.castView(view, R.id.tvShapePrincess, "field 'tvShapePrincess'", TextViewSegment.class);
    tvShapePrincessClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Lookup stops at the first view that is missing or has the wrong type, because the exception
    // ends the constructor and leaves the views after it unbound.
    view = Utils.findRequiredView(source, R.id.tvShapeEmrald, "field 'tvShapeEmrald' and method 'onClick'");
    target.tvShapeEmrald = Utils.castView(view, R.id.tvShapeEmrald, "field 'tvShapeEmrald'", TextViewSegment.class);
    tvShapeEmraldClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShapeRadiant, "field 'tvShapeRadiant' and method 'onClick'");
    target.tvShapeRadiant = Utils.castView(view, R.id.tvShapeRadiant, "field 'tvShapeRadiant'", TextViewSegment.class);
    tvShapeRadiantClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShapeHexagonal, "field 'tvShapeHexagonal' and method 'onClick'");
    target.tvShapeHexagonal = Utils.castView(view, R.id.tvShapeHexagonal, "field 'tvShapeHexagonal'", TextViewSegment.class);
    tvShapeHexagonalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShapeHalfMoon, "field 'tvShapeHalfMoon' and method 'onClick'");
    target.tvShapeHalfMoon = Utils.castView(view, R.id.tvShapeHalfMoon, "field 'tvShapeHalfMoon'", TextViewSegment.class);
    tvShapeHalfMoonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShapeEuropeanCut, "field 'tvShapeEuropeanCut' and method 'onClick'");
    target.tvShapeEuropeanCut = Utils.castView(view, R.id.tvShapeEuropeanCut, "field 'tvShapeEuropeanCut'", TextViewSegment.class);
    tvShapeEuropeanCutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShapeRose, "field 'tvShapeRose' and method 'onClick'");
    target.tvShapeRose = Utils.castView(view, R.id.tvShapeRose, "field 'tvShapeRose'", TextViewSegment.class);
    tvShapeRoseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShapePentagonal, "field 'tvShapePentagonal' and method 'onClick'");
    target.tvShapePentagonal = Utils.castView(view, R.id.tvShapePentagonal, "field 'tvShapePentagonal'", TextViewSegment.class);
    tvShapePentagonalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShapeOctagonal, "field 'tvShapeOctagonal' and method 'onClick'");
    target.tvShapeOctagonal = Utils.castView(view, R.id.tvShapeOctagonal, "field 'tvShapeOctagonal'", TextViewSegment.class);
    tvShapeOctagonalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShapeKite, "field 'tvShapeKite' and method 'onClick'");
    target.tvShapeKite = Utils.castView(view, R.id.tvShapeKite, "field 'tvShapeKite'", TextViewSegment.class);
    tvShapeKiteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShapeTrilliant, "field 'tvShapeTrilliant' and method 'onClick'");
    target.tvShapeTrilliant = Utils.castView(view, R.id.tvShapeTrilliant, "field 'tvShapeTrilliant'", TextViewSegment.class);
    tvShapeTrilliantClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShapeStraightBaguette, "field 'tvShapeStraightBaguette' and method 'onClick'");
    target.tvShapeStraightBaguette = Utils.castView(view, R.id.tvShapeStraightBaguette, "field 'tvShapeStraightBaguette'", TextViewSegment.class);
    tvShapeStraightBaguetteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShapeTaperedBaguette, "field 'tvShapeTaperedBaguette' and method 'onClick'");
    target.tvShapeTaperedBaguette = Utils.castView(view, R.id.tvShapeTaperedBaguette, "field 'tvShapeTaperedBaguette'", TextViewSegment.class);
    tvShapeTaperedBaguetteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShapeStar, "field 'tvShapeStar' and method 'onClick'");
    target.tvShapeStar = Utils.castView(view, R.id.tvShapeStar, "field 'tvShapeStar'", TextViewSegment.class);
    tvShapeStarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Last of the twenty-two shape views, all of which share the same onClick handler.
    view = Utils.findRequiredView(source, R.id.tvShapeTriangular, "field 'tvShapeTriangular' and method 'onClick'");
    target.tvShapeTriangular = Utils.castView(view, R.id.tvShapeTriangular, "field 'tvShapeTriangular'", TextViewSegment.class);
    tvShapeTriangularClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // This layout is only found and checked as a LinearLayout, with no listener, so it has no
    // ClickView field and unbind only clears the activity field.
    target.LvShapeViewCustom = Utils.findRequiredViewAsType(source, R.id.LvShapeViewCustom, "field 'LvShapeViewCustom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken first so that the field can be cleared at once while the activity's
    // fields are still reachable through the copy.
    QuickSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before doing any other work makes a second call reach the exception
    // above.
    this.target = null;

    // Nulling these fields lets the activity drop its references to the views; any code in the
    // activity that reads them after unbind will then see null.
    target.tvShapeRound = null;
    target.tvShapeCusion = null;
    target.tvShapeMarquise = null;
    target.tvShapeHeart = null;
    target.tvShapeAsccurr = null;
    target.tvShapeOval = null;
    target.tvShapePear = null;
    target.tvShapePrincess = null;
    target.tvShapeEmrald = null;
    target.tvShapeRadiant = null;
    target.tvShapeHexagonal = null;
    target.tvShapeHalfMoon = null;
    target.tvShapeEuropeanCut = null;
    target.tvShapeRose = null;
    target.tvShapePentagonal = null;
    target.tvShapeOctagonal = null;
    target.tvShapeKite = null;
    target.tvShapeTrilliant = null;
    target.tvShapeStraightBaguette = null;
    target.tvShapeTaperedBaguette = null;
    target.tvShapeStar = null;
    target.tvShapeTriangular = null;
    // Clears the activity's view fields only; the listeners are removed below through this
    // binding's own references.
    target.LvShapeViewCustom = null;

    // Removing each listener stops further taps from calling onClick on an activity that has been
    // unbound, and it also removes the only link from the view back to the activity that the
    // listener itself holds.
    tvShapeRoundClickView.setOnClickListener(null);
    tvShapeRoundClickView = null;
    tvShapeCusionClickView.setOnClickListener(null);
    tvShapeCusionClickView = null;
    tvShapeMarquiseClickView.setOnClickListener(null);
    tvShapeMarquiseClickView = null;
    tvShapeHeartClickView.setOnClickListener(null);
    tvShapeHeartClickView = null;
    tvShapeAsccurrClickView.setOnClickListener(null);
    tvShapeAsccurrClickView = null;
    tvShapeOvalClickView.setOnClickListener(null);
    tvShapeOvalClickView = null;
    tvShapePearClickView.setOnClickListener(null);
    tvShapePearClickView = null;
    tvShapePrincessClickView.setOnClickListener(null);
    tvShapePrincessClickView = null;
    tvShapeEmraldClickView.setOnClickListener(null);
    tvShapeEmraldClickView = null;
    tvShapeRadiantClickView.setOnClickListener(null);
    tvShapeRadiantClickView = null;
    tvShapeHexagonalClickView.setOnClickListener(null);
    tvShapeHexagonalClickView = null;
    tvShapeHalfMoonClickView.setOnClickListener(null);
    tvShapeHalfMoonClickView = null;
    tvShapeEuropeanCutClickView.setOnClickListener(null);
    tvShapeEuropeanCutClickView = null;
    tvShapeRoseClickView.setOnClickListener(null);
    tvShapeRoseClickView = null;
    tvShapePentagonalClickView.setOnClickListener(null);
    tvShapePentagonalClickView = null;
    tvShapeOctagonalClickView.setOnClickListener(null);
    tvShapeOctagonalClickView = null;
    tvShapeKiteClickView.setOnClickListener(null);
    tvShapeKiteClickView = null;
    tvShapeTrilliantClickView.setOnClickListener(null);
    tvShapeTrilliantClickView = null;
    tvShapeStraightBaguetteClickView.setOnClickListener(null);
    tvShapeStraightBaguetteClickView = null;
    tvShapeTaperedBaguetteClickView.setOnClickListener(null);
    tvShapeTaperedBaguetteClickView = null;
    tvShapeStarClickView.setOnClickListener(null);
    tvShapeStarClickView = null;
    // Must run in the same unbind as the lines above; the ClickView fields are non-null only
    // because the constructor set every one of them, and a partly built binding is never returned.
    tvShapeTriangularClickView.setOnClickListener(null);
    tvShapeTriangularClickView = null;
  }
}
