/*
 * Connects MineFragment's layout to its fields and clicks. The constructor finds each view by id
 * inside source and stores it in the fragment's matching field. For clickable entries it also
 * installs a listener that forwards the clicked view to target.onClick, where the view's id tells
 * the entries apart. Each clickable view is also kept in a private field here so that unbind() can
 * take the listeners off. unbind() must come after the constructor and only once. It clears the
 * fragment's fields and the listeners, which hold the fragment, so neither outlives the fragment's
 * views.
 */
package com.sollato.ProfessionalEye.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.widget.RcyScrollView;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds MineFragment's views and routes every entry's click to its onClick. unbind() undoes both.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null target marks the bindings as already cleared.
   */
  private MineFragment target;

  /**
   * These fields hold every view that got a listener, including views with no field in the
   * fragment, so unbind() can remove each listener.
   */
  private View viewArchives;

  private View viewCourse;

  private View viewUserCourse;

  private View viewDownload;

  private View viewUserDownload;

  private View viewAccount;

  private View viewAccountArchives;

  private View viewAccountOrder;

  private View viewVipEditLayout;

  private View viewPersonInfo;

  private View viewTvExtendCode;

  private View viewIvIcSet;

  private View viewBuyCourseLayout;

  private View viewRlAboutUs;

  private View viewPointsLayout;

  private View viewRlOnlineService;

  private View viewMallCenterLayout;

  private View viewRlWisdomMem;

  private View viewRlAppMarket;

  /**
   * Every lookup here is required: a missing id or a view of the wrong class throws at once with
   * the field or method named in the message, instead of leaving a null field to fail later.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Views needed only as fields, with no click handler, are found and cast in one step.
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_mine_toolbar, "field 'rlToolbar'", AutoRelativeLayout.class);
    target.rscView = Utils.findRequiredViewAsType(source, R.id.rsv_mine, "field 'rscView'", RcyScrollView.class);
    target.svdHead = Utils.findRequiredViewAsType(source, R.id.svd_ic_head, "field 'svdHead'", SimpleDraweeView.class);
    target.tvGoldBean = Utils.findRequiredViewAsType(source, R.id.tv_gold_bean, "field 'tvGoldBean'", TextView.class);
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_mine_title, "field 'tvTitle'", TextView.class);
    // A clickable field takes several steps: the view is found once, cast into the field, then
    // remembered here and given a listener.
    view = Utils.findRequiredView(source, R.id.archives, "field 'archivesTv' and method 'onClick'");
    target.archivesTv = Utils.castView(view, R.id.archives, "field 'archivesTv'", TextView.class);
    viewArchives = view;
    // The debouncing listener lets a click through only when no other debounced click is still
    // pending, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // course, and each entry after it, follows the same pattern, each with its own listener
    // instance but all calling the one shared handler.
    view = Utils.findRequiredView(source, R.id.course, "field 'courseTv' and method 'onClick'");
    target.courseTv = Utils.castView(view, R.id.course, "field 'courseTv'", TextView.class);
    viewCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // userCourse and userDownload are ImageViews while their neighbours are TextViews; castView
    // checks each view against the class named in its call.
    view = Utils.findRequiredView(source, R.id.userCourse, "field 'userCourseImg' and method 'onClick'");
    target.userCourseImg = Utils.castView(view, R.id.userCourse, "field 'userCourseImg'", ImageView.class);
    viewUserCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.download, "field 'downloadTv' and method 'onClick'");
    target.downloadTv = Utils.castView(view, R.id.download, "field 'downloadTv'", TextView.class);
    viewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.userDownload, "field 'userDownloadImg' and method 'onClick'");
    target.userDownloadImg = Utils.castView(view, R.id.userDownload, "field 'userDownloadImg'", ImageView.class);
    viewUserDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.account, "field 'accountLayout' and method 'onClick'");
    target.accountLayout = Utils.castView(view, R.id.account, "field 'accountLayout'", AutoRelativeLayout.class);
    viewAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // accountArchives and accountOrder have listeners of their own, so a tap on either reaches
    // onClick with that view rather than accountLayout.
    view = Utils.findRequiredView(source, R.id.accountArchives, "field 'accountArchives' and method 'onClick'");
    target.accountArchives = Utils.castView(view, R.id.accountArchives, "field 'accountArchives'", TextView.class);
    viewAccountArchives = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.accountOrder, "field 'accountOrder' and method 'onClick'");
    target.accountOrder = Utils.castView(view, R.id.accountOrder, "field 'accountOrder'", TextView.class);
    viewAccountOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // vipLayout, and later buyVipFlgTv and vipTipTv, are display-only and get no listener.
    target.vipLayout = Utils.findRequiredViewAsType(source, R.id.vipLayout, "field 'vipLayout'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.vipEditLayout, "field 'vipEditLayout' and method 'onClick'");
    target.vipEditLayout = Utils.castView(view, R.id.vipEditLayout, "field 'vipEditLayout'", RelativeLayout.class);
    viewVipEditLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.buyVipFlgTv = Utils.findRequiredViewAsType(source, R.id.buyVipFlgTv, "field 'buyVipFlgTv'", TextView.class);
    target.vipTipTv = Utils.findRequiredViewAsType(source, R.id.vipTipTv, "field 'vipTipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personInfo, "field 'personInfoLayout' and method 'onClick'");
    target.personInfoLayout = Utils.castView(view, R.id.personInfo, "field 'personInfoLayout'", RelativeLayout.class);
    viewPersonInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // extendCodeTv is the last view bound both as a field and as a click target.
    view = Utils.findRequiredView(source, R.id.tv_extend_code, "field 'extendCodeTv' and method 'onClick'");
    target.extendCodeTv = Utils.castView(view, R.id.tv_extend_code, "field 'extendCodeTv'", TextView.class);
    viewTvExtendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // From here on the entries are click-only: the fragment has no field for them, so each view is
    // reachable only through the private field kept for unbind().
    view = Utils.findRequiredView(source, R.id.iv_ic_set, "method 'onClick'");
    viewIvIcSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.buyCourseLayout, "method 'onClick'");
    viewBuyCourseLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'onClick'");
    viewRlAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pointsLayout, "method 'onClick'");
    viewPointsLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_online_service, "method 'onClick'");
    viewRlOnlineService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mallCenterLayout, "method 'onClick'");
    viewMallCenterLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wisdom_mem, "method 'onClick'");
    viewRlWisdomMem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // rl_app_market is the last of the nineteen clickable views, all routed to the same onClick.
    view = Utils.findRequiredView(source, R.id.rl_app_market, "method 'onClick'");
    viewRlAppMarket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Undoes the constructor's work; a second call throws IllegalStateException because target is
   * already null.
   */
  @Override
  public void unbind() {
    // The local copy lets the clearing below still reach the fragment after the field is nulled.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail at the check above instead of touching views
    // of a released layout.
    this.target = null;

    // All twenty fields set in the constructor are nulled, which drops the fragment's references
    // to views of a layout being torn down so they can be collected.
    target.rlToolbar = null;
    target.rscView = null;
    target.svdHead = null;
    target.tvGoldBean = null;
    target.tvMineName = null;
    target.tvTitle = null;
    target.archivesTv = null;
    target.courseTv = null;
    target.userCourseImg = null;
    target.downloadTv = null;
    target.userDownloadImg = null;
    target.accountLayout = null;
    target.accountArchives = null;
    target.accountOrder = null;
    target.vipLayout = null;
    target.vipEditLayout = null;
    target.buyVipFlgTv = null;
    target.vipTipTv = null;
    target.personInfoLayout = null;
    target.extendCodeTv = null;

    // Each listener captures target, so a view keeps the fragment reachable until its listener is
    // removed; the view field here is then nulled as well.
    viewArchives.setOnClickListener(null);
    viewArchives = null;
    viewCourse.setOnClickListener(null);
    viewCourse = null;
    viewUserCourse.setOnClickListener(null);
    viewUserCourse = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;
    viewUserDownload.setOnClickListener(null);
    viewUserDownload = null;
    viewAccount.setOnClickListener(null);
    viewAccount = null;
    viewAccountArchives.setOnClickListener(null);
    viewAccountArchives = null;
    viewAccountOrder.setOnClickListener(null);
    viewAccountOrder = null;
    viewVipEditLayout.setOnClickListener(null);
    viewVipEditLayout = null;
    viewPersonInfo.setOnClickListener(null);
    viewPersonInfo = null;
    viewTvExtendCode.setOnClickListener(null);
    viewTvExtendCode = null;
    // The click-only views are cleared the same way as the ones bound to fields.
    viewIvIcSet.setOnClickListener(null);
    viewIvIcSet = null;
    viewBuyCourseLayout.setOnClickListener(null);
    viewBuyCourseLayout = null;
    viewRlAboutUs.setOnClickListener(null);
    viewRlAboutUs = null;
    viewPointsLayout.setOnClickListener(null);
    viewPointsLayout = null;
    viewRlOnlineService.setOnClickListener(null);
    viewRlOnlineService = null;
    viewMallCenterLayout.setOnClickListener(null);
    viewMallCenterLayout = null;
    viewRlWisdomMem.setOnClickListener(null);
    viewRlWisdomMem = null;
    // After this last entry the binding holds no view or fragment reference.
    viewRlAppMarket.setOnClickListener(null);
    viewRlAppMarket = null;
  }
}
