/*
 * Binds MarketActionActivity's three count TextViews and sends clicks on its back, share and scan
 * views to its onClick. unbind clears the activity's fields and detaches those listeners.
 */
package com.sollato.ProfessionalEye.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollato.ProfessionalEye.R;

public class MarketActionActivity_ViewBinding implements Unbinder {
  private MarketActionActivity target;

  private View backView;

  private View shareView;

  private View scanView;

  public MarketActionActivity_ViewBinding(MarketActionActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MarketActionActivity_ViewBinding(final MarketActionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and type-checks each count view. It fails with the quoted
    // field name if the view is absent or is not a TextView.
    target.sharedFdTv = Utils.findRequiredViewAsType(source, R.id.sharedFdTv, "field 'sharedFdTv'", TextView.class);
    target.regFdTv = Utils.findRequiredViewAsType(source, R.id.regFdTv, "field 'regFdTv'", TextView.class);
    target.activeFdTv = Utils.findRequiredViewAsType(source, R.id.activeFdTv, "field 'activeFdTv'", TextView.class);
    // The three button views are stored only so unbind can detach their listeners; the activity
    // has no fields for them.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareBtn, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.scanBtn, "method 'onClick'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MarketActionActivity target = this.target;
    // The target is cleared on the first call, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sharedFdTv = null;
    target.regFdTv = null;
    target.activeFdTv = null;

    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
