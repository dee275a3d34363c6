/*
 * Wires RechargeResultActivity to its layout: ten view fields are filled by id from the window,
 * and back-icon taps reach the activity's onClick through a debouncing listener. unbind nulls
 * every field and removes the listener, and a second unbind throws.
 */
package com.sollato.ProfessionalEye.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollato.ProfessionalEye.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class RechargeResultActivity_ViewBinding implements Unbinder {
  private RechargeResultActivity target;

  private View icBackView;

  @UiThread
  public RechargeResultActivity_ViewBinding(RechargeResultActivity target) {
    // Uses the window's decor view as the root searched for every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeResultActivity_ViewBinding(final RechargeResultActivity target, View source) {
    this.target = target;

    View view;
    // initView reads rlToolbar's background, so this binding must already have run when findView
    // is called.
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_mine_toolbar, "field 'rlToolbar'", AutoRelativeLayout.class);
    // Field names differ from ids here: orderStatus fills rechargeStatus, rechargeSum fills
    // rechargeSumTv, and orderPay fills orderPayTitle.
    target.rechargeStatus = Utils.findRequiredViewAsType(source, R.id.orderStatus, "field 'rechargeStatus'", TextView.class);
    target.rechargeSumTv = Utils.findRequiredViewAsType(source, R.id.rechargeSum, "field 'rechargeSumTv'", TextView.class);
    target.rechargeNumTv = Utils.findRequiredViewAsType(source, R.id.rechargeNum, "field 'rechargeNumTv'", TextView.class);
    target.orderIdTv = Utils.findRequiredViewAsType(source, R.id.orderIdTv, "field 'orderIdTv'", TextView.class);
    target.payNumTv = Utils.findRequiredViewAsType(source, R.id.payNumTv, "field 'payNumTv'", TextView.class);
    target.payTypeTv = Utils.findRequiredViewAsType(source, R.id.payTypeTv, "field 'payTypeTv'", TextView.class);
    target.orderStartTime = Utils.findRequiredViewAsType(source, R.id.orderStartTime, "field 'orderStartTime'", TextView.class);
    target.orderPayTime = Utils.findRequiredViewAsType(source, R.id.orderPayTime, "field 'orderPayTime'", TextView.class);
    target.orderPayTitle = Utils.findRequiredViewAsType(source, R.id.orderPay, "field 'orderPayTitle'", TextView.class);
    // findRequiredView fails at bind time when the layout has no ic_back.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onClick'");
    icBackView = view;
    // The debouncing listener filters rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeResultActivity target = this.target;
    // target is nulled on the first call, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity holds no references to its views after unbinding.
    target.rlToolbar = null;
    target.rechargeStatus = null;
    target.rechargeSumTv = null;
    target.rechargeNumTv = null;
    target.orderIdTv = null;
    target.payNumTv = null;
    target.payTypeTv = null;
    target.orderStartTime = null;
    target.orderPayTime = null;
    target.orderPayTitle = null;

    // The listener is removed from the kept view, since the field holding it is cleared next.
    icBackView.setOnClickListener(null);
    icBackView = null;
  }
}
