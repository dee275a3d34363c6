/*
 * Connects a CourseFragment to its inflated layout. The constructor finds the banner, the course
 * list and the list header and stores them in the fragment's fields. It then attaches a debounced
 * click listener to three more views, and each listener forwards to the fragment's onClick. Those
 * three views are kept here so that unbind can detach their listeners, and unbind clears every
 * reference.
 */
package com.sollato.ProfessionalEye.activity.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.widget.RecyclerViewHeader;
import com.sollato.ProfessionalEye.widget.banner.Banner;

public class CourseFragment_ViewBinding implements Unbinder {
  private CourseFragment target;

  /**
   * Kept only so that unbind can remove the listener from the scan icon. The fragment never
   * receives this view.
   */
  private View view7f0800f3;

  private View view7f0800f5;

  private View view7f0801ee;

  public CourseFragment_ViewBinding(final CourseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or has another type. A layout
    // that lacks any of these views therefore fails here, when binding, and not later when the
    // view is used.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_course, "field 'banner'", Banner.class);
    target.rcyCourse = Utils.findRequiredViewAsType(source, R.id.rcy_course, "field 'rcyCourse'", RecyclerView.class);
    target.rcyHeader = Utils.findRequiredViewAsType(source, R.id.rcy_header, "field 'rcyHeader'", RecyclerViewHeader.class);
    view = Utils.findRequiredView(source, R.id.iv_home_scan, "method 'onClick'");
    view7f0800f3 = view;
    // The debouncing listener merges taps that arrive in quick succession, so a rapid double tap
    // reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_time, "method 'onClick'");
    view7f0800f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_tv, "method 'onClick'");
    view7f0801ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CourseFragment target = this.target;
    // Because target is set to null below, a second unbind finds null and throws instead of
    // running on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.rcyCourse = null;
    target.rcyHeader = null;

    // Each listener captures target, so it is removed before the field is cleared. Otherwise the
    // view would still reach the fragment.
    view7f0800f3.setOnClickListener(null);
    view7f0800f3 = null;
    view7f0800f5.setOnClickListener(null);
    view7f0800f5 = null;
    view7f0801ee.setOnClickListener(null);
    view7f0801ee = null;
  }
}
