/*
 * Binds the course-type screen's title text and course list into the activity's fields and
 * forwards back-icon clicks to its onClick. unbind() clears both fields and the back listener, and
 * throws if called twice.
 */
package com.sollato.ProfessionalEye.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollato.ProfessionalEye.R;

public class CourseTypeActivity_ViewBinding implements Unbinder {
  private CourseTypeActivity target;

  /**
   * Kept only so unbind() can remove the back icon's click listener, since that view has no
   * activity field.
   */
  private View view7f0800d7;

  public CourseTypeActivity_ViewBinding(CourseTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseTypeActivity_ViewBinding(final CourseTypeActivity target, View source) {
    this.target = target;

    View view;
    target.tvCourseType = Utils.findRequiredViewAsType(source, R.id.tv_course_type, "field 'tvCourseType'", TextView.class);
    target.rcyCourseType = Utils.findRequiredViewAsType(source, R.id.rcy_course_type, "field 'rcyCourseType'", RecyclerView.class);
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
    CourseTypeActivity target = this.target;
    // Rejects a second unbind() once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseType = null;
    target.rcyCourseType = null;

    view7f0800d7.setOnClickListener(null);
    view7f0800d7 = null;
  }
}
