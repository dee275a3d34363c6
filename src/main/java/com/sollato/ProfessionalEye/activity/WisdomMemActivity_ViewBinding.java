/*
 * Connects WisdomMemActivity to its layout. The photo view is found by id and assigned to the
 * activity, and the back view gets a listener that forwards clicks to the activity's onClick. The
 * back view is kept in a field so unbind can detach that listener. unbind then clears every
 * reference and throws if it is called a second time.
 */
package com.sollato.ProfessionalEye.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.fresco.helper.photoview.LargePhotoView;
import com.sollato.ProfessionalEye.R;

public class WisdomMemActivity_ViewBinding implements Unbinder {
  private WisdomMemActivity target;

  private View view7f0800d7;

  public WisdomMemActivity_ViewBinding(WisdomMemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WisdomMemActivity_ViewBinding(final WisdomMemActivity target, View source) {
    this.target = target;

    View view;
    target.lpvWisdom = Utils.findRequiredViewAsType(source, R.id.lpv_wisdom_mem, "field 'lpvWisdom'", LargePhotoView.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onClick'");
    view7f0800d7 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WisdomMemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lpvWisdom = null;

    view7f0800d7.setOnClickListener(null);
    view7f0800d7 = null;
  }
}
