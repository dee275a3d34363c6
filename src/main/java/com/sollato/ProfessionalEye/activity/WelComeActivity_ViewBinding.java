/*
 * Binds the welcome screen's splash view: the constructor finds it by id in the given root view,
 * which defaults to the window's decor view, and assigns it to the activity. unbind clears that
 * field and the stored target, so a second unbind throws IllegalStateException.
 */
package com.sollato.ProfessionalEye.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sollato.ProfessionalEye.R;

public class WelComeActivity_ViewBinding implements Unbinder {
  private WelComeActivity target;

  public WelComeActivity_ViewBinding(WelComeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WelComeActivity_ViewBinding(WelComeActivity target, View source) {
    this.target = target;

    target.splashView = Utils.findRequiredViewAsType(source, R.id.splash_view, "field 'splashView'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    WelComeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashView = null;
  }
}
