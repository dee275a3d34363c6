/*
 * Connects ExtensionActivity's three annotated view fields and its back-button handler to views
 * under a root, and undoes this in unbind. The one-argument constructor searches the window's
 * decor view, so the content view must already be set.
 */
package com.sollato.ProfessionalEye.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sollato.ProfessionalEye.R;

public class ExtensionActivity_ViewBinding implements Unbinder {
  private ExtensionActivity target;

  private View view2131230935;

  public ExtensionActivity_ViewBinding(ExtensionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExtensionActivity_ViewBinding(final ExtensionActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.svdQrCode = Utils.findRequiredViewAsType(source, R.id.svd_qr_code, "field 'svdQrCode'", SimpleDraweeView.class);
    target.svdQrHead = Utils.findRequiredViewAsType(source, R.id.svd_head_qrCode, "field 'svdQrHead'", SimpleDraweeView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onClick'");
    view2131230935 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding them to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExtensionActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svdQrCode = null;
    target.svdQrHead = null;
    target.tvNickName = null;

    // The back view is stored only so that its listener can be removed here.
    view2131230935.setOnClickListener(null);
    view2131230935 = null;
  }
}
