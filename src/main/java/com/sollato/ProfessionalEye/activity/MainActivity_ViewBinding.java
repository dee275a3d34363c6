/*
 * Binds MainActivity's four tab TextViews to their layout views and routes each view's clicks to
 * MainActivity.onClick. The views are also kept in fields so that unbind can clear the activity's
 * references and detach the listeners.
 */
package com.sollato.ProfessionalEye.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollato.ProfessionalEye.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View classRoomView;

  private View courseView;

  private View mineView;

  private View sightView;

  /**
   * Uses the window's decor view as the search root, so the tab ids must exist in the activity's
   * content layout.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field and method names when the id is missing.
    // castView fails the same way if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_class_room, "field 'tvClassRoom' and method 'onClick'");
    target.tvClassRoom = Utils.castView(view, R.id.tv_class_room, "field 'tvClassRoom'", TextView.class);
    classRoomView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so rapid taps
    // run onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course, "field 'tvCourse' and method 'onClick'");
    target.tvCourse = Utils.castView(view, R.id.tv_course, "field 'tvCourse'", TextView.class);
    courseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine, "field 'tvMine' and method 'onClick'");
    target.tvMine = Utils.castView(view, R.id.tv_mine, "field 'tvMine'", TextView.class);
    mineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sight, "field 'tvSight' and method 'onClick'");
    target.tvSight = Utils.castView(view, R.id.tv_sight, "field 'tvSight'", TextView.class);
    sightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // The target is cleared on the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClassRoom = null;
    target.tvCourse = null;
    target.tvMine = null;
    target.tvSight = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    classRoomView.setOnClickListener(null);
    classRoomView = null;
    courseView.setOnClickListener(null);
    courseView = null;
    mineView.setOnClickListener(null);
    mineView = null;
    sightView.setOnClickListener(null);
    sightView = null;
  }
}
