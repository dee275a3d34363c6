/*
 * Binds PlayRecordActivity's list and empty-state view by id and sends back-button clicks to its
 * onClick. unbind clears the fields and the listener, and a second call throws.
 */
package com.sollato.ProfessionalEye.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollato.ProfessionalEye.R;

public class PlayRecordActivity_ViewBinding implements Unbinder {
  private PlayRecordActivity target;

  /**
   * Kept so that unbind can remove the back button's listener.
   */
  private View view7f0800d7;

  public PlayRecordActivity_ViewBinding(PlayRecordActivity target) {
    // Looks views up under the window's decor view, which is the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public PlayRecordActivity_ViewBinding(final PlayRecordActivity target, View source) {
    this.target = target;

    View view;
    target.rcyRecord = Utils.findRequiredViewAsType(source, R.id.rcy_course_record, "field 'rcyRecord'", RecyclerView.class);
    target.emptyTips = Utils.findRequiredViewAsType(source, R.id.empty_tips, "field 'emptyTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onClick'");
    view7f0800d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlayRecordActivity target = this.target;
    // Clearing target first makes any later unbind call fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyRecord = null;
    target.emptyTips = null;

    view7f0800d7.setOnClickListener(null);
    view7f0800d7 = null;
  }
}
