/*
 * Connects EyeRecordActivity to its layout for ButterKnife. The constructor finds each bound view
 * by id, casts it to the field's type and assigns it into the activity. For the seven clickable
 * views it also installs a listener that forwards to target.onClick. The one-argument constructor
 * uses the window's decor view as the lookup root, so the content view must already be set. unbind
 * may be called once; it clears the fields and detaches the listeners it installed.
 */
package com.sollato.ProfessionalEye.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.widget.CalendarView;
import com.lw.leftslidelib.CustomLinearLayout;

public class EyeRecordActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private EyeRecordActivity target;

  /**
   * These seven fields keep each view that got a click listener, so unbind can remove the listener
   * later; the ic_back view is kept only here, having no field in the activity.
   */
  private View view2131230903;

  private View view2131230899;

  private View view2131231142;

  private View view2131230984;

  private View view2131230872;

  private View view2131230891;

  private View view2131230935;

  public EyeRecordActivity_ViewBinding(EyeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws if the id is absent from source, and castView throws if the view is
   * not of the field's type, so a layout mismatch fails at bind time instead of on first use.
   */
  public EyeRecordActivity_ViewBinding(final EyeRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.eyeWatchTv, "field 'eyeWatchTv' and method 'onClick'");
    target.eyeWatchTv = Utils.castView(view, R.id.eyeWatchTv, "field 'eyeWatchTv'", TextView.class);
    view2131230903 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onClick, which then
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.eyeSightTv, "field 'eyeSightTv' and method 'onClick'");
    target.eyeSightTv = Utils.castView(view, R.id.eyeSightTv, "field 'eyeSightTv'", TextView.class);
    view2131230899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are found and cast in one findRequiredViewAsType call.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.eyeDegreeLayout = Utils.findRequiredViewAsType(source, R.id.eyeDegreeLayout, "field 'eyeDegreeLayout'", RelativeLayout.class);
    target.eyeWatchDataLayout = Utils.findRequiredViewAsType(source, R.id.eyeWatchDataLayout, "field 'eyeWatchDataLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rightDataTv, "field 'rightEyeDataTv' and method 'onClick'");
    target.rightEyeDataTv = Utils.castView(view, R.id.rightDataTv, "field 'rightEyeDataTv'", TextView.class);
    view2131231142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.leftDataTv, "field 'leftEyeDataTv' and method 'onClick'");
    target.leftEyeDataTv = Utils.castView(view, R.id.leftDataTv, "field 'leftEyeDataTv'", TextView.class);
    view2131230984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doubleDataTv, "field 'doubleEyeDataTv' and method 'onClick'");
    target.doubleEyeDataTv = Utils.castView(view, R.id.doubleDataTv, "field 'doubleEyeDataTv'", TextView.class);
    view2131230872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rcyEyeDegreeDataList = Utils.findRequiredViewAsType(source, R.id.rcy_eyeDataList, "field 'rcyEyeDegreeDataList'", RecyclerView.class);
    target.slideRootLayout = Utils.findRequiredViewAsType(source, R.id.slideRoot, "field 'slideRootLayout'", CustomLinearLayout.class);
    target.eye = Utils.findRequiredViewAsType(source, R.id.eye, "field 'eye'", TextView.class);
    target.eyeTotal = Utils.findRequiredViewAsType(source, R.id.eyeTotal, "field 'eyeTotal'", TextView.class);
    target.eyeDay = Utils.findRequiredViewAsType(source, R.id.eyeDay, "field 'eyeDay'", TextView.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", TextView.class);
    target.playTotal = Utils.findRequiredViewAsType(source, R.id.playTotal, "field 'playTotal'", TextView.class);
    target.playDay = Utils.findRequiredViewAsType(source, R.id.playDay, "field 'playDay'", TextView.class);
    target.eyeDegreeList = Utils.findRequiredViewAsType(source, R.id.eyeDegreeList, "field 'eyeDegreeList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.eyeDataSaveBtn, "field 'eyeDataSaveBtn' and method 'onClick'");
    target.eyeDataSaveBtn = Utils.castView(view, R.id.eyeDataSaveBtn, "field 'eyeDataSaveBtn'", TextView.class);
    view2131230891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ic_back is bound only for its click, which onClick handles by finishing the activity.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onClick'");
    view2131230935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EyeRecordActivity target = this.target;
    // A second call throws IllegalStateException because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity holds no view references after unbind.
    target.eyeWatchTv = null;
    target.eyeSightTv = null;
    target.calendarView = null;
    target.eyeDegreeLayout = null;
    target.eyeWatchDataLayout = null;
    target.rightEyeDataTv = null;
    target.leftEyeDataTv = null;
    target.doubleEyeDataTv = null;
    target.rcyEyeDegreeDataList = null;
    target.slideRootLayout = null;
    target.eye = null;
    target.eyeTotal = null;
    target.eyeDay = null;
    target.play = null;
    target.playTotal = null;
    target.playDay = null;
    target.eyeDegreeList = null;
    target.eyeDataSaveBtn = null;

    // Each listener is removed and the stored view dropped, so the views no longer reach the
    // activity through the listener.
    view2131230903.setOnClickListener(null);
    view2131230903 = null;
    view2131230899.setOnClickListener(null);
    view2131230899 = null;
    view2131231142.setOnClickListener(null);
    view2131231142 = null;
    view2131230984.setOnClickListener(null);
    view2131230984 = null;
    view2131230872.setOnClickListener(null);
    view2131230872 = null;
    view2131230891.setOnClickListener(null);
    view2131230891 = null;
    view2131230935.setOnClickListener(null);
    view2131230935 = null;
  }
}
