/*
 * Connects PointsMgrActivity's annotated view fields to views found under a root view, and sends
 * clicks on the two tab labels and the back button to its onClick. unbind reverses both steps.
 */
package com.sollato.ProfessionalEye.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.widget.RcyScrollView;
import com.zhy.autolayout.AutoRelativeLayout;

public class PointsMgrActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and its null value is how a second unbind is detected.
   */
  private PointsMgrActivity target;

  /**
   * This field and the next two keep the clicked views so that unbind can remove their listeners.
   */
  private View view2131231001;

  private View view2131231300;

  private View view2131230961;

  public PointsMgrActivity_ViewBinding(PointsMgrActivity target) {
    // Searches the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public PointsMgrActivity_ViewBinding(final PointsMgrActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, with a
    // message naming the field.
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_points_toolbar, "field 'rlToolbar'", AutoRelativeLayout.class);
    target.rscView = Utils.findRequiredViewAsType(source, R.id.rsv_points, "field 'rscView'", RcyScrollView.class);
    target.pointsTv = Utils.findRequiredViewAsType(source, R.id.pointsTv, "field 'pointsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.incomePoints, "field 'incomePointsTv' and method 'onClick'");
    target.incomePointsTv = Utils.castView(view, R.id.incomePoints, "field 'incomePointsTv'", TextView.class);
    view2131231001 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchangePoints, "field 'exchangePointsTv' and method 'onClick'");
    target.exchangePointsTv = Utils.castView(view, R.id.exchangePoints, "field 'exchangePointsTv'", TextView.class);
    view2131231300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rcyPointsList = Utils.findRequiredViewAsType(source, R.id.rcy_pointsList, "field 'rcyPointsList'", RecyclerView.class);
    target.pointEmptyTv = Utils.findRequiredViewAsType(source, R.id.pointEmptyTip, "field 'pointEmptyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onClick'");
    view2131230961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PointsMgrActivity target = this.target;
    // Calling unbind a second time throws instead of acting on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlToolbar = null;
    target.rscView = null;
    target.pointsTv = null;
    target.incomePointsTv = null;
    target.exchangePointsTv = null;
    target.rcyPointsList = null;
    target.pointEmptyTv = null;

    view2131231001.setOnClickListener(null);
    view2131231001 = null;
    view2131231300.setOnClickListener(null);
    view2131231300 = null;
    view2131230961.setOnClickListener(null);
    view2131230961 = null;
  }
}
