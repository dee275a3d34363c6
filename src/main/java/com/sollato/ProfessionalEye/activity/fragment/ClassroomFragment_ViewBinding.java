/*
 * Wires ClassroomFragment to its inflated view. The pager and indicator are found and cast, and
 * the play-history, scan and search views each get a debouncing listener that forwards to the
 * fragment's onClick, which switches on the view id. Each clickable view is held in a field so
 * unbind can detach its listener. unbind also nulls the fragment's three view fields and throws if
 * it is called twice.
 */
package com.sollato.ProfessionalEye.activity.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.widget.magicindicator.MagicIndicator;

public class ClassroomFragment_ViewBinding implements Unbinder {
  private ClassroomFragment target;

  private View view7f0800f5;

  private View view7f0800f3;

  private View view7f0801ee;

  /**
   * Only this two-argument constructor exists, so the caller must pass the fragment's root view. A
   * missing id or a view of the wrong type fails here, during binding.
   */
  public ClassroomFragment_ViewBinding(final ClassroomFragment target, View source) {
    this.target = target;

    View view;
    target.vpHomeRoom = Utils.findRequiredViewAsType(source, R.id.vp_home_room, "field 'vpHomeRoom'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.tab_home_view, "field 'magicIndicator'", MagicIndicator.class);
    // The play-history view is looked up once and then used twice: it is cast into
    // courseHistoryImg and also given the click listener.
    view = Utils.findRequiredView(source, R.id.iv_home_time, "field 'courseHistoryImg' and method 'onClick'");
    target.courseHistoryImg = Utils.castView(view, R.id.iv_home_time, "field 'courseHistoryImg'", ImageView.class);
    view7f0800f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_scan, "method 'onClick'");
    view7f0800f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_tv, "method 'onClick'");
    view7f0801ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClassroomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpHomeRoom = null;
    target.magicIndicator = null;
    target.courseHistoryImg = null;

    view7f0800f5.setOnClickListener(null);
    view7f0800f5 = null;
    view7f0800f3.setOnClickListener(null);
    view7f0800f3 = null;
    view7f0801ee.setOnClickListener(null);
    view7f0801ee = null;
  }
}
