/*
 * Binds LimitActivity's views and click handlers by resource id, and can undo the binding. The
 * constructor finds each required view in the source view, the window's decor view by default, and
 * stores it in the activity's fields. It sends clicks on tv_edit, tv_select_all, ic_back and
 * tv_delete to the activity's onClick through debouncing listeners. unbind clears those fields and
 * listeners and can succeed only once.
 */
package com.sollato.ProfessionalEye.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollato.ProfessionalEye.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class LimitActivity_ViewBinding implements Unbinder {
  private LimitActivity target;

  private View tvEditClick;
  private View tvSelectAllClick;
  private View icBackClick;
  private View tvDeleteClick;

  public LimitActivity_ViewBinding(LimitActivity target) {
    // When no source is given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LimitActivity_ViewBinding(final LimitActivity target, View source) {
    this.target = target;

    View view;
    target.rcyDownload = Utils.findRequiredViewAsType(source, R.id.rcy_video_download, "field 'rcyDownload'", RecyclerView.class);
    // The description string names the field and method that need this view, for the error raised
    // if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClick'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    // The clicked view is kept so unbind can remove its listener later.
    tvEditClick = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding one to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onClick'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    tvSelectAllClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rlEditOption = Utils.findRequiredViewAsType(source, R.id.rl_edit_option, "field 'rlEditOption'", AutoRelativeLayout.class);
    target.emptyTips = Utils.findRequiredViewAsType(source, R.id.empty_tips, "field 'emptyTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onClick'");
    icBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    tvDeleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LimitActivity target = this.target;
    // A second unbind call fails here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, then the activity fields and the click listeners.
    this.target = null;

    target.rcyDownload = null;
    target.tvEdit = null;
    target.tvSelectAll = null;
    target.rlEditOption = null;
    target.emptyTips = null;

    tvEditClick.setOnClickListener(null);
    tvEditClick = null;
    tvSelectAllClick.setOnClickListener(null);
    tvSelectAllClick = null;
    icBackClick.setOnClickListener(null);
    icBackClick = null;
    tvDeleteClick.setOnClickListener(null);
    tvDeleteClick = null;
  }
}
