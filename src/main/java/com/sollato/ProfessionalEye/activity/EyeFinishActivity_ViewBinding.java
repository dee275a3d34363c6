/*
 * Connects EyeFinishActivity's three result text fields and its three buttons to views under a
 * root, and clears them in unbind. All three buttons forward to the same onClick, which tells them
 * apart by view id. The one-argument constructor searches the window's decor view, so the layout
 * must already be set.
 */
package com.sollato.ProfessionalEye.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollato.ProfessionalEye.R;

public class EyeFinishActivity_ViewBinding implements Unbinder {
  private EyeFinishActivity target;

  private View view2131231225;

  private View view2131231224;

  private View view2131231040;

  public EyeFinishActivity_ViewBinding(EyeFinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EyeFinishActivity_ViewBinding(final EyeFinishActivity target, View source) {
    this.target = target;

    View view;
    // A missing or mistyped view throws at once, with the field name in the message.
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.eyeLevelTv, "field 'levelTv'", TextView.class);
    target.leftEyeLevelTv = Utils.findRequiredViewAsType(source, R.id.leftEyeLevel, "field 'leftEyeLevelTv'", TextView.class);
    target.rightEyeLevelTv = Utils.findRequiredViewAsType(source, R.id.rightEyeLevel, "field 'rightEyeLevelTv'", TextView.class);
    // Each button view is kept in its own field, so that unbind can remove exactly the listeners
    // set here.
    view = Utils.findRequiredView(source, R.id.nextSightBtn, "method 'onClick'");
    view2131231040 = view;
    // Debouncing filters rapid repeat clicks before they reach onClick, which helps stop a double
    // tap from sending a second share request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareWX, "method 'onClick'");
    view2131231225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareFdCircle, "method 'onClick'");
    view2131231224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EyeFinishActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding the views after unbinding.
    target.levelTv = null;
    target.leftEyeLevelTv = null;
    target.rightEyeLevelTv = null;

    // Listeners are cleared before the stored views are dropped, so none of the three buttons
    // still calls into the activity.
    view2131231040.setOnClickListener(null);
    view2131231040 = null;
    view2131231225.setOnClickListener(null);
    view2131231225 = null;
    view2131231224.setOnClickListener(null);
    view2131231224 = null;
  }
}
