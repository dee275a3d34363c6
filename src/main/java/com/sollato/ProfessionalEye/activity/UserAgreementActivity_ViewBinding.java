/*
 * Attaches a click listener to UserAgreementActivity's back button that calls its onClick, and
 * removes it in unbind. No view fields are bound, so unbind only clears the target and this one
 * listener. Calling unbind a second time throws IllegalStateException because the target is
 * already null.
 */
package com.sollato.ProfessionalEye.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollato.ProfessionalEye.R;

public class UserAgreementActivity_ViewBinding implements Unbinder {
  private UserAgreementActivity target;

  private View view2131230935;

  public UserAgreementActivity_ViewBinding(UserAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserAgreementActivity_ViewBinding(final UserAgreementActivity target, View source) {
    this.target = target;

    View view;
    // If the layout lacks ic_back, this lookup throws IllegalStateException when the binding is
    // created.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onClick'");
    view2131230935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserAgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    view2131230935.setOnClickListener(null);
    view2131230935 = null;
  }
}
