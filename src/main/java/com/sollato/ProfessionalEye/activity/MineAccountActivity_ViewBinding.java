/*
 * Binds the recharge screen's four views into the activity's fields and sends clicks on the back,
 * confirm-payment and pay-details views to its single onClick. unbind undoes every binding and can
 * run only once.
 */
package com.sollato.ProfessionalEye.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollato.ProfessionalEye.R;

public class MineAccountActivity_ViewBinding implements Unbinder {
  private MineAccountActivity target;

  /**
   * Kept only so that unbind can detach its click listener.
   */
  private View backView;

  private View confirmPaymentView;

  private View payDetailsView;

  public MineAccountActivity_ViewBinding(MineAccountActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public MineAccountActivity_ViewBinding(final MineAccountActivity target, View source) {
    this.target = target;

    View view;
    // Throws at once if the view is missing from the layout or has a different type, rather than
    // leaving a null field.
    target.rcRecharge = Utils.findRequiredViewAsType(source, R.id.rc_recharge, "field 'rcRecharge'", RecyclerView.class);
    target.tvAccountBean = Utils.findRequiredViewAsType(source, R.id.tv_account_bean, "field 'tvAccountBean'", TextView.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_payment_amount, "field 'tvPayAmount'", TextView.class);
    target.tvElement = Utils.findRequiredViewAsType(source, R.id.tv_element, "field 'tvElement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onClick'");
    backView = view;
    // The debouncing listener drops a rapid repeat click, so a double tap on confirm yields one
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_payment, "method 'onClick'");
    confirmPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_details, "method 'onClick'");
    payDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineAccountActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcRecharge = null;
    target.tvAccountBean = null;
    target.tvPayAmount = null;
    target.tvElement = null;

    // Removing the listeners stops the views from calling into an activity whose bindings are
    // gone.
    backView.setOnClickListener(null);
    backView = null;
    confirmPaymentView.setOnClickListener(null);
    confirmPaymentView = null;
    payDetailsView.setOnClickListener(null);
    payDetailsView = null;
  }
}
