/*
 * Connects CashierActivity's ten annotated fields to views in its layout and sends clicks from
 * five views to the activity's onClick. Binding with only the activity searches from its window's
 * decor view. unbind nulls every field, removes every listener it set, and throws if called a
 * second time.
 */
package com.sollato.ProfessionalEye.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sollato.ProfessionalEye.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class CashierActivity_ViewBinding implements Unbinder {
  private CashierActivity target;

  /**
   * These five clickable views are kept only so unbind can remove their listeners.
   */
  private View rechargeView;

  private View backView;

  private View paymentMethodView;

  private View confirmPaymentView;

  private View detailedView;

  public CashierActivity_ViewBinding(CashierActivity target) {
    // The decor view is used as the search root, so every required id must be present in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public CashierActivity_ViewBinding(final CashierActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is missing or has the wrong view type, so a layout
    // that lacks any of these views fails at bind time.
    target.svdCashierImg = Utils.findRequiredViewAsType(source, R.id.svd_cashier_img, "field 'svdCashierImg'", SimpleDraweeView.class);
    target.tvCashierTitle = Utils.findRequiredViewAsType(source, R.id.tv_cashier_title, "field 'tvCashierTitle'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_cashier_duration, "field 'tvDuration'", TextView.class);
    target.tvCopeWith = Utils.findRequiredViewAsType(source, R.id.tv_cope_with, "field 'tvCopeWith'", TextView.class);
    target.tvBeanNum = Utils.findRequiredViewAsType(source, R.id.tv_cashier_bean_num, "field 'tvBeanNum'", TextView.class);
    target.tvNotEnoughTips = Utils.findRequiredViewAsType(source, R.id.tv_balance_not_enough, "field 'tvNotEnoughTips'", TextView.class);
    target.tvMineBean = Utils.findRequiredViewAsType(source, R.id.tv_eye_bean_num, "field 'tvMineBean'", TextView.class);
    // tv_recharge is the only view that gets both a field and a click listener; the cast checks
    // that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onClick'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    rechargeView = view;
    // A debouncing listener drops a tap that comes before the previous debounced tap has settled,
    // so a quick double tap on recharge opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both layouts are used for the checkout visuals in the activity, the payment bar and the dark
    // fade layer, and get no click handling here.
    target.rlCfmPayment = Utils.findRequiredViewAsType(source, R.id.rl_cfm_payment, "field 'rlCfmPayment'", AutoRelativeLayout.class);
    target.llForDark = Utils.findRequiredViewAsType(source, R.id.ll_forDark, "field 'llForDark'", AutoLinearLayout.class);
    // The next four views are bound for clicks only, so the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_payment_method, "method 'onClick'");
    paymentMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button goes through the same debounced listener, which keeps a fast double tap
    // from sending two purchase requests from one tap burst.
    view = Utils.findRequiredView(source, R.id.tv_confirm_payment, "method 'onClick'");
    confirmPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detailed, "method 'onClick'");
    detailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CashierActivity target = this.target;
    // The target is cleared first, so a repeated unbind fails here rather than touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views that have been unbound.
    target.svdCashierImg = null;
    target.tvCashierTitle = null;
    target.tvDuration = null;
    target.tvCopeWith = null;
    target.tvBeanNum = null;
    target.tvNotEnoughTips = null;
    target.tvMineBean = null;
    target.tvRecharge = null;
    target.rlCfmPayment = null;
    target.llForDark = null;

    // Each kept view drops its listener, so none of them references the activity after unbind.
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    backView.setOnClickListener(null);
    backView = null;
    paymentMethodView.setOnClickListener(null);
    paymentMethodView = null;
    confirmPaymentView.setOnClickListener(null);
    confirmPaymentView = null;
    detailedView.setOnClickListener(null);
    detailedView = null;
  }
}
