/*
 * Binds VipCenterActivity's eight view fields by id and connects the buy button and the back icon
 * to its onClick, following ButterKnife's Unbinder contract. The constructor stores the views
 * directly in the activity's fields and keeps the two clickable views here. unbind clears the
 * fields, detaches both listeners and may run only once.
 */
package com.sollato.ProfessionalEye.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.widget.RcyScrollView;
import com.zhy.autolayout.AutoRelativeLayout;

public class VipCenterActivity_ViewBinding implements Unbinder {
    private VipCenterActivity target;

    /**
     * The back icon has no field on the activity, so this reference is the only way unbind can
     * reach its listener.
     */
    private View clickIcBack;
    private View clickBuyVipBtn;

    public VipCenterActivity_ViewBinding(VipCenterActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * A missing id, or a view of another class, throws at the first failing lookup, and the quoted
     * text names the field or method in the error.
     */
    public VipCenterActivity_ViewBinding(VipCenterActivity target, View source) {
        this.target = target;
        target.rlToolbar = (AutoRelativeLayout) Utils.findRequiredViewAsType(source, R.id.rl_mine_toolbar, "field 'rlToolbar'", AutoRelativeLayout.class);
        target.rscView = (RcyScrollView) Utils.findRequiredViewAsType(source, R.id.rsv_mine, "field 'rscView'", RcyScrollView.class);
        target.svdHead = (SimpleDraweeView) Utils.findRequiredViewAsType(source, R.id.head, "field 'svdHead'", SimpleDraweeView.class);
        target.tvMineName = (TextView) Utils.findRequiredViewAsType(source, R.id.name, "field 'tvMineName'", TextView.class);
        target.noVipText = (TextView) Utils.findRequiredViewAsType(source, R.id.noVip, "field 'noVipText'", TextView.class);
        target.vipImg = (ImageView) Utils.findRequiredViewAsType(source, R.id.vipImg, "field 'vipImg'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.buyVipBtn, "field 'buyVipBtn'" +
                " and method 'onClick'");
        target.buyVipBtn = (ImageView) Utils.castView(view, R.id.buyVipBtn, "field 'buyVipBtn'", ImageView.class);
        clickBuyVipBtn = view;
        // Both clickable views forward to the same onClick, which tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.vipSaveTipsTv = (TextView) Utils.findRequiredViewAsType(source, R.id.vipSaveTips, "field 'vipSaveTipsTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'onClick'");
        this.clickIcBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * A second call finds target null and throws.
     */
    public void unbind() {
        VipCenterActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.rlToolbar = null;
            target.rscView = null;
            target.svdHead = null;
            target.tvMineName = null;
            target.noVipText = null;
            target.vipImg = null;
            target.buyVipBtn = null;
            target.vipSaveTipsTv = null;
            this.clickBuyVipBtn.setOnClickListener(null);
            this.clickBuyVipBtn = null;
            this.clickIcBack.setOnClickListener(null);
            this.clickIcBack = null;
        }
    }
}
