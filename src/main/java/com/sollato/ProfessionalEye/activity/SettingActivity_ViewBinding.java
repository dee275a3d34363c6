/*
 * Binds SettingActivity's version label and wires seven clickable rows and buttons to its onClick,
 * then undoes all of it in unbind. The one-argument constructor looks views up under the window's
 * decor view; the two-argument form accepts any root that contains them. Each click view gets its
 * own field so unbind can remove exactly the listeners it set.
 */
package com.sollato.ProfessionalEye.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollato.ProfessionalEye.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it and uses that to reject a second call.
   */
  private SettingActivity target;

  private View view2131230935;

  private View view2131231363;

  private View view2131231176;

  private View view2131231172;

  private View view2131231177;

  private View view2131231148;

  private View view2131231159;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view makes this lookup throw IllegalStateException naming
    // versionTv, so the layout must keep this id on a TextView.
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version, "field 'versionTv'", TextView.class);
    // Every listener below forwards to the same onClick, which branches on the clicked view's id;
    // adding a row needs both a lookup here and a case there. Debouncing drops a second click that
    // lands before the first has been handled.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onClick'");
    view2131230935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
    view2131231363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_agreement, "method 'onClick'");
    view2131231176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy_policy, "method 'onClick'");
    view2131231172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_version_code, "method 'onClick'");
    view2131231177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_again_check, "method 'onClick'");
    view2131231148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_logout, "method 'onClick'");
    view2131231159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a later unbind throw at the check above.
    this.target = null;

    target.versionTv = null;

    // Each anonymous listener captures the activity, so clearing them releases it from views that
    // may outlive this binding.
    view2131230935.setOnClickListener(null);
    view2131230935 = null;
    view2131231363.setOnClickListener(null);
    view2131231363 = null;
    view2131231176.setOnClickListener(null);
    view2131231176 = null;
    view2131231172.setOnClickListener(null);
    view2131231172 = null;
    view2131231177.setOnClickListener(null);
    view2131231177 = null;
    view2131231148.setOnClickListener(null);
    view2131231148 = null;
    view2131231159.setOnClickListener(null);
    view2131231159 = null;
  }
}
