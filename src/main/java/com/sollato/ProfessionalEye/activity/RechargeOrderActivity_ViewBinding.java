/*
 * Wires RechargeOrderActivity to its layout: the two view fields are filled by id, and taps on the
 * back icon reach the activity's onClick through a debouncing listener. unbind undoes both and may
 * run only once.
 */
package com.sollato.ProfessionalEye.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollato.ProfessionalEye.R;

public class RechargeOrderActivity_ViewBinding implements Unbinder {
  private RechargeOrderActivity target;

  private View icBackView;

  @UiThread
  public RechargeOrderActivity_ViewBinding(RechargeOrderActivity target) {
    // Searches the whole window's decor view for the ids below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeOrderActivity_ViewBinding(final RechargeOrderActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time when the id is absent or the view has another type.
    target.emptyTipsTv = Utils.findRequiredViewAsType(source, R.id.emptyTips, "field 'emptyTipsTv'", TextView.class);
    target.rcyOrderRecharge = Utils.findRequiredViewAsType(source, R.id.rcy_order_recharge, "field 'rcyOrderRecharge'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onClick'");
    // Kept so unbind can remove the listener.
    icBackView = view;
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
    RechargeOrderActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyTipsTv = null;
    target.rcyOrderRecharge = null;

    icBackView.setOnClickListener(null);
    icBackView = null;
  }
}
