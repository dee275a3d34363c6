/*
 * Binds ProductExpoundFragment's single view field when ButterKnife.bind runs, and clears it again
 * on unbind.
 */
package com.sollato.ProfessionalEye.activity.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollato.ProfessionalEye.R;

public class ProductExpoundFragment_ViewBinding implements Unbinder {
  private ProductExpoundFragment target;

  public ProductExpoundFragment_ViewBinding(ProductExpoundFragment target, View source) {
    this.target = target;

    // Throws if the layout has no ll_product_exp view or that view is not a LinearLayout.
    target.llProductExp = Utils.findRequiredViewAsType(source, R.id.ll_product_exp, "field 'llProductExp'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProductExpoundFragment target = this.target;
    // A second unbind throws, because the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llProductExp = null;
  }
}
