/*
 * Connects PrivacyPolicyActivity's back button, protocol layout and dialog layout to its fields,
 * and sends clicks on the back, cancel, agree and ok views to its onClick. unbind clears both the
 * fields and the listeners.
 */
package com.sollato.ProfessionalEye.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.widget.LargeTouchImageView;
import com.zhy.autolayout.AutoRelativeLayout;

public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
  private PrivacyPolicyActivity target;

  /**
   * These four fields keep the clicked views so that unbind can remove their listeners.
   */
  private View view2131230961;

  private View view2131230820;

  private View view2131231089;

  private View view2131231093;

  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target) {
    // Uses the window's decor view as the search root, so the content layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyPolicyActivity_ViewBinding(final PrivacyPolicyActivity target, View source) {
    this.target = target;

    View view;
    // The back view is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.ic_back, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.ic_back, "field 'backIv'", LargeTouchImageView.class);
    view2131230961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.protocolLayout = Utils.findRequiredViewAsType(source, R.id.protocolLayout, "field 'protocolLayout'", AutoRelativeLayout.class);
    target.privateDialogLayout = Utils.findRequiredViewAsType(source, R.id.privateDialog, "field 'privateDialogLayout'", RelativeLayout.class);
    // The remaining three views only receive clicks and get no field on the activity.
    view = Utils.findRequiredView(source, R.id.cancelOption, "method 'onClick'");
    view2131230820 = view;
    // DebouncingOnClickListener suppresses rapid repeated taps before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.okOption, "method 'onClick'");
    view2131231089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.okBtn, "method 'onClick'");
    view2131231093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyPolicyActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.protocolLayout = null;
    target.privateDialogLayout = null;

    view2131230961.setOnClickListener(null);
    view2131230961 = null;
    view2131230820.setOnClickListener(null);
    view2131230820 = null;
    view2131231089.setOnClickListener(null);
    view2131231089 = null;
    view2131231093.setOnClickListener(null);
    view2131231093 = null;
  }
}
