/*
 * Looks up the course details screen's views under a root view, stores them in the activity's
 * fields, and routes clicks from five of those views to the activity's single onClick(View). The
 * constructor does every lookup and listener hookup in one pass. It keeps each clickable view in a
 * view field so that unbind() can later detach that view's listener. unbind() nulls every field it
 * set and may run only once, because a second call throws. The one-argument constructor uses the
 * window's decor view as the root, so it must run after the activity's content view is in place.
 */
package com.sollato.ProfessionalEye.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.widget.magicindicator.MagicIndicator;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class CourseDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; unbind() sets this to null, which is how a repeated unbind()
   * call is detected.
   */
  private CourseDetailsActivity target;

  /**
   * Each view field holds one clickable view found below, kept only so unbind() can remove the
   * listener set on it.
   */
  private View view7f080268;

  private View view7f0802cd;

  private View view7f0800d7;

  private View view7f0802d7;

  private View view7f0800fc;

  public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target) {
    // Searches the whole window hierarchy; if the layout lacks any required id, the lookups below
    // throw instead of leaving a field null.
    this(target, target.getWindow().getDecorView());
  }

  public CourseDetailsActivity_ViewBinding(final CourseDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the id and casts it to the given class, failing with an
    // exception if the view is absent or of another type; the quoted text only names the binding
    // in that error message.
    target.lrlTrain = Utils.findRequiredViewAsType(source, R.id.lrl_train_course, "field 'lrlTrain'", AutoLinearLayout.class);
    target.lrlFormal = Utils.findRequiredViewAsType(source, R.id.lrl_formal_course, "field 'lrlFormal'", AutoLinearLayout.class);
    target.lrlRecCourse = Utils.findRequiredViewAsType(source, R.id.lrl_recommend_course, "field 'lrlRecCourse'", AutoLinearLayout.class);
    target.lrlExplain = Utils.findRequiredViewAsType(source, R.id.lrl_explain_text, "field 'lrlExplain'", AutoRelativeLayout.class);
    target.lrlFreeTips = Utils.findRequiredViewAsType(source, R.id.lrl_free_tips, "field 'lrlFreeTips'", AutoRelativeLayout.class);
    target.freeTips = Utils.findRequiredViewAsType(source, R.id.free_tips, "field 'freeTips'", AutoRelativeLayout.class);
    target.lrlBuyBtn = Utils.findRequiredViewAsType(source, R.id.lrl_purchase_bean, "field 'lrlBuyBtn'", AutoRelativeLayout.class);
    target.tvBeanNum = Utils.findRequiredViewAsType(source, R.id.tv_bean_num, "field 'tvBeanNum'", TextView.class);
    target.buyBeanNum = Utils.findRequiredViewAsType(source, R.id.tv_bean_num0, "field 'buyBeanNum'", TextView.class);
    target.tvBuyTips = Utils.findRequiredViewAsType(source, R.id.tv_purchase_tips, "field 'tvBuyTips'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_info_title, "field 'tvTitle'", TextView.class);
    target.svdVideoImg = Utils.findRequiredViewAsType(source, R.id.svd_video_img, "field 'svdVideoImg'", SimpleDraweeView.class);
    target.tabIndicator = Utils.findRequiredViewAsType(source, R.id.tab_video_info, "field 'tabIndicator'", MagicIndicator.class);
    // tvDownload is both a field and a click target, so the view is found untyped first, then cast
    // for the field, and stored in view7f080268 for unbind().
    view = Utils.findRequiredView(source, R.id.tv_download_course, "field 'tvDownload' and method 'onClick'");
    target.tvDownload = Utils.castView(view, R.id.tv_download_course, "field 'tvDownload'", TextView.class);
    view7f080268 = view;
    // The debouncing listener drops a repeat click that arrives before the main thread has handled
    // the earlier one, then forwards to target.onClick, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tvVName'", TextView.class);
    target.tvValidity = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'tvValidity'", TextView.class);
    target.tvNumTimes = Utils.findRequiredViewAsType(source, R.id.tv_times_num, "field 'tvNumTimes'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvVisNum = Utils.findRequiredViewAsType(source, R.id.tv_visitors_num, "field 'tvVisNum'", TextView.class);
    target.tvTrainNum = Utils.findRequiredViewAsType(source, R.id.tv_train_course_num, "field 'tvTrainNum'", TextView.class);
    target.tvFormalNum = Utils.findRequiredViewAsType(source, R.id.tv_formal_course_num, "field 'tvFormalNum'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain_text, "field 'tvExplain'", TextView.class);
    target.rcyTrain = Utils.findRequiredViewAsType(source, R.id.rcy_adaptive_train, "field 'rcyTrain'", RecyclerView.class);
    target.rcyFormal = Utils.findRequiredViewAsType(source, R.id.rcy_formal_course, "field 'rcyFormal'", RecyclerView.class);
    target.rcyRecommend = Utils.findRequiredViewAsType(source, R.id.rcy_recommend_course, "field 'rcyRecommend'", RecyclerView.class);

    // The VIP price views use the same required lookup, so a layout without any of these ids fails
    // at bind time rather than later.
    target.vipPriceTv = Utils.findRequiredViewAsType(source, R.id.vip_price, "field 'vipPriceTv'", TextView.class);
    target.vipTipImg = Utils.findRequiredViewAsType(source, R.id.vipTipImg, "field 'vipTipImg'", ImageView.class);
    target.vipLogo = Utils.findRequiredViewAsType(source, R.id.vipLogo, "field 'vipLogo'", TextView.class);
    target.vipGoldBean = Utils.findRequiredViewAsType(source, R.id.vip_gold_bean, "field 'vipGoldBean'", TextView.class);

    // vipStepLayout, like tvDownload, gets both a typed field and the shared onClick handler.
    view = Utils.findRequiredView(source, R.id.vipStepLayout, "field 'vipStepLayout' and method 'onClick'");
    target.vipStepLayout = Utils.castView(view, R.id.vipStepLayout, "field 'vipStepLayout'", RelativeLayout.class);
    view7f0802cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vipShipLayout = Utils.findRequiredViewAsType(source, R.id.vipShipLayout, "field 'vipShipLayout'", LinearLayout.class);
    target.vipSave = Utils.findRequiredViewAsType(source, R.id.vipSave, "field 'vipSave'", TextView.class);


    // The back icon, purchase view and play icon are bound only for clicks and have no activity
    // field, so the local view variable is reused and each view is stored for unbind().
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onClick'");
    view7f0800d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viw_purchase, "method 'onClick'");
    view7f0802d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_play, "method 'onClick'");
    view7f0800fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseDetailsActivity target = this.target;
    // A second unbind() fails fast here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the activity stop holding the view tree after unbinding.
    target.lrlTrain = null;
    target.lrlFormal = null;
    target.lrlRecCourse = null;
    target.lrlExplain = null;
    target.lrlFreeTips = null;
    target.freeTips = null;
    target.lrlBuyBtn = null;
    target.tvBeanNum = null;
    target.buyBeanNum = null;
    target.tvBuyTips = null;
    target.tvTitle = null;
    target.svdVideoImg = null;
    target.tabIndicator = null;
    target.tvDownload = null;
    target.tvVName = null;
    target.tvValidity = null;
    target.tvNumTimes = null;
    target.tvHour = null;
    target.tvVisNum = null;
    target.tvTrainNum = null;
    target.tvFormalNum = null;
    target.tvExplain = null;
    target.rcyTrain = null;
    target.rcyFormal = null;
    target.rcyRecommend = null;
    target.vipPriceTv = null;
    target.vipTipImg = null;
    target.vipLogo = null;
    target.vipGoldBean = null;
    target.vipStepLayout = null;
    target.vipShipLayout = null;
    target.vipSave = null;


    // Listeners are removed through the stored views rather than the now-null activity fields,
    // because three of these views never had a field.
    view7f080268.setOnClickListener(null);
    view7f080268 = null;
    view7f0802cd.setOnClickListener(null);
    view7f0802cd = null;
    view7f0800d7.setOnClickListener(null);
    view7f0800d7 = null;
    view7f0802d7.setOnClickListener(null);
    view7f0802d7 = null;
    view7f0800fc.setOnClickListener(null);
    view7f0800fc = null;

  }
}
