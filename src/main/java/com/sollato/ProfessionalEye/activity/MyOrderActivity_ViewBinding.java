/*
 * Binds the order screen's views into the activity's fields, and routes clicks on both menu tabs
 * and the back view to its single onClick. unbind clears every field and listener and can run only
 * once.
 */
package com.sollato.ProfessionalEye.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollato.ProfessionalEye.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  /**
   * Kept only so unbind can detach its listener.
   */
  private View selfMenuView;

  private View customMenuView;

  private View icBackView;

  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // Searches from the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each menu view is looked up once and serves as both a field and a click target. castView
    // throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.selfMenu, "field 'selfMenuTv' and method 'onClick'");
    target.selfMenuTv = Utils.castView(view, R.id.selfMenu, "field 'selfMenuTv'", TextView.class);
    selfMenuView = view;
    // Debounced, so a quick double tap on a tab calls onClick once.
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
    // Throws if either view is missing or has another type.
    target.emptyTipsTv = Utils.findRequiredViewAsType(source, R.id.emptyTips, "field 'emptyTipsTv'", TextView.class);
    target.rcyOrderList = Utils.findRequiredViewAsType(source, R.id.rcy_orderList, "field 'rcyOrderList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onClick'");
    icBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyOrderActivity target = this.target;
    // A second call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selfMenuTv = null;
    target.customMenuTv = null;
    target.emptyTipsTv = null;
    target.rcyOrderList = null;

    // Detaching listeners keeps the views from calling the unbound activity.
    selfMenuView.setOnClickListener(null);
    selfMenuView = null;
    customMenuView.setOnClickListener(null);
    customMenuView = null;
    icBackView.setOnClickListener(null);
    icBackView = null;
  }
}
