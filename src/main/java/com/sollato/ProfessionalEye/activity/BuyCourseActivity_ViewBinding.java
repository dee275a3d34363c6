/*
 * Connects BuyCourseActivity's annotated fields to views in its layout and sends clicks from the
 * two menu labels and the back button to the activity's onClick. Binding with only the activity
 * uses its window's decor view as the search root. unbind clears every field and listener it set,
 * and a second unbind throws.
 */
package com.sollato.ProfessionalEye.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollato.ProfessionalEye.R;

public class BuyCourseActivity_ViewBinding implements Unbinder {
  private BuyCourseActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners; views without click
   * handlers are not kept.
   */
  private View selfMenuView;
  private View customMenuView;

  private View backView;

  public BuyCourseActivity_ViewBinding(BuyCourseActivity target) {
    // The decor view is used as the search root, so every id must exist in the activity's current
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public BuyCourseActivity_ViewBinding(final BuyCourseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.selfMenu, "field 'selfMenuTv' and method 'onClick'");
    target.selfMenuTv = Utils.castView(view, R.id.selfMenu, "field 'selfMenuTv'", TextView.class);
    selfMenuView = view;
    // A debouncing listener ignores a tap that arrives before the previous debounced tap has
    // settled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customMenu, "field 'customMenuTv' and method 'onClick'");
    target.customMenuTv = Utils.castView(view, R.id.customMenu, "field 'customMenuTv'", TextView.class);
    customMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views only fill fields and get no listener, so unbind only nulls them.
    target.emptyTipsTv = Utils.findRequiredViewAsType(source, R.id.emptyTips, "field 'emptyTipsTv'", TextView.class);
    target.rcyMyCourseList = Utils.findRequiredViewAsType(source, R.id.rcy_myCourseList, "field 'rcyMyCourseList'", RecyclerView.class);
    // The back button is bound for its click only and gets no field on the activity.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BuyCourseActivity target = this.target;
    // The target is cleared first, so a repeated unbind fails here instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selfMenuTv = null;
    target.customMenuTv = null;
    target.emptyTipsTv = null;
    target.rcyMyCourseList = null;

    // Removing the listeners drops their references to the activity, so the views no longer reach
    // it after unbind.
    selfMenuView.setOnClickListener(null);
    selfMenuView = null;
    customMenuView.setOnClickListener(null);
    customMenuView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
