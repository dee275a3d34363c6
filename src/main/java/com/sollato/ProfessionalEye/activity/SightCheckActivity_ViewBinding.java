/*
 * Binds SightCheckActivity's question panel, answer controls, video player overlay and OpenGL
 * video surface to its fields, and sends clicks on the answer image, the next button, the shouqi
 * layout and the back layout to its onClick. A view needed both as a field and as a click target
 * is found once, cast to the field type with castView, then given a listener. Containers stored as
 * plain View need no cast. unbind nulls all nineteen view fields and detaches the four listeners,
 * and it may run only once.
 */
package com.sollato.ProfessionalEye.activity;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollato.ProfessionalEye.R;

public class SightCheckActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone and unbind will throw.
   */
  private SightCheckActivity target;

  private View view2131230792;

  private View view2131231039;

  private View view2131231229;

  private View view2131230798;

  public SightCheckActivity_ViewBinding(SightCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SightCheckActivity_ViewBinding(final SightCheckActivity target, View source) {
    this.target = target;

    View view;
    target.questionLayout = Utils.findRequiredViewAsType(source, R.id.questionLayout, "field 'questionLayout'", LinearLayout.class);
    target.eyeView = Utils.findRequiredViewAsType(source, R.id.iv_eye, "field 'eyeView'", ImageView.class);
    target.playView = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'playView'", ImageView.class);
    target.eyeDistanceTv = Utils.findRequiredViewAsType(source, R.id.eyeDisTv, "field 'eyeDistanceTv'", TextView.class);
    target.videoTitleTv = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'videoTitleTv'", TextView.class);
    target.questionTitleTv = Utils.findRequiredViewAsType(source, R.id.questonTitle, "field 'questionTitleTv'", TextView.class);
    // The description names both the field and the method, so the error for a missing view reports
    // each use.
    view = Utils.findRequiredView(source, R.id.answerIv, "field 'answerImg' and method 'onClick'");
    // castView checks the already-found view against ImageView and throws IllegalStateException
    // naming the field on a mismatch, instead of a later ClassCastException.
    target.answerImg = Utils.castView(view, R.id.answerIv, "field 'answerImg'", ImageView.class);
    view2131230792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextPageBtn' and method 'onClick'");
    target.nextPageBtn = Utils.castView(view, R.id.nextBtn, "field 'nextPageBtn'", Button.class);
    view2131231039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields typed as View need no cast, so findRequiredView is used directly.
    target.mTopLayout = Utils.findRequiredView(source, R.id.layout_top, "field 'mTopLayout'");
    target.mTopText = Utils.findRequiredViewAsType(source, R.id.top_text, "field 'mTopText'", TextView.class);
    target.mRightView = Utils.findRequiredView(source, R.id.rightView, "field 'mRightView'");
    view = Utils.findRequiredView(source, R.id.shouqiLayout, "field 'mShouqiLayout' and method 'onClick'");
    // The found view is assigned as is because the field itself is a View.
    target.mShouqiLayout = view;
    view2131231229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shouqiImg = Utils.findRequiredView(source, R.id.shouqiImg, "field 'shouqiImg'");
    target.mBottomLayout = Utils.findRequiredView(source, R.id.layout_bottom, "field 'mBottomLayout'");
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.bottom_seekbar, "field 'mSeekBar'", SeekBar.class);
    target.mCurrentTime = Utils.findRequiredViewAsType(source, R.id.bottom_currtime, "field 'mCurrentTime'", TextView.class);
    target.mTotalTime = Utils.findRequiredViewAsType(source, R.id.bottom_totaltime, "field 'mTotalTime'", TextView.class);
    // The video is drawn on a GLSurfaceView, so the view under this id must be of that type.
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.glsurface_video, "field 'mSurfaceView'", GLSurfaceView.class);
    target.answerTipLayout = Utils.findRequiredViewAsType(source, R.id.answerTipLayout, "field 'answerTipLayout'", RelativeLayout.class);
    // backLayout is only a click target and has no field.
    view = Utils.findRequiredView(source, R.id.backLayout, "method 'onClick'");
    view2131230798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SightCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above.
    this.target = null;

    target.questionLayout = null;
    target.eyeView = null;
    target.playView = null;
    target.eyeDistanceTv = null;
    target.videoTitleTv = null;
    target.questionTitleTv = null;
    target.answerImg = null;
    target.nextPageBtn = null;
    target.mTopLayout = null;
    target.mTopText = null;
    target.mRightView = null;
    target.mShouqiLayout = null;
    target.shouqiImg = null;
    target.mBottomLayout = null;
    target.mSeekBar = null;
    target.mCurrentTime = null;
    target.mTotalTime = null;
    target.mSurfaceView = null;
    target.answerTipLayout = null;

    // These four fields are set by required lookups in the constructor, so none is null when
    // unbind reaches them.
    view2131230792.setOnClickListener(null);
    view2131230792 = null;
    view2131231039.setOnClickListener(null);
    view2131231039 = null;
    view2131231229.setOnClickListener(null);
    view2131231229 = null;
    view2131230798.setOnClickListener(null);
    view2131230798 = null;
  }
}
