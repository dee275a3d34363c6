/*
 * Binds DownloadTabActivity's six annotated view fields by id from the given root view. Clicks on
 * the back, download-all and view-download views go to its onClick through debouncing listeners.
 * The three clicked views are kept so that unbind can detach their listeners and drop every
 * reference.
 */
package com.sollato.ProfessionalEye.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollato.ProfessionalEye.R;
import com.zhy.autolayout.AutoLinearLayout;

public class DownloadTabActivity_ViewBinding implements Unbinder {
    private DownloadTabActivity target;

    private View view7f0800d7;
    private View view7f0801b2;
    private View view7f080118;

    /**
     * Uses the window's decor view as the root, so the content layout must already be set.
     */
    public DownloadTabActivity_ViewBinding(DownloadTabActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DownloadTabActivity_ViewBinding(final DownloadTabActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if a view is missing or has another type, so a mismatched
        // layout fails at bind time.
        target.rcyTrainTab = Utils.findRequiredViewAsType(source, R.id.rcy_adaptive_train_tab, "field 'rcyTrainTab'", RecyclerView.class);
        target.rcyFormalTab = Utils.findRequiredViewAsType(source, R.id.rcy_formal_course_tab, "field 'rcyFormalTab'", RecyclerView.class);
        target.lrlTrainTab = Utils.findRequiredViewAsType(source, R.id.lrl_train_tab, "field 'lrlTrainTab'", AutoLinearLayout.class);
        target.lrlFormalTab = Utils.findRequiredViewAsType(source, R.id.lrl_formal_tab, "field 'lrlFormalTab'", AutoLinearLayout.class);
        target.tvQueueNum = Utils.findRequiredViewAsType(source, R.id.tv_download_num, "field 'tvQueueNum'", TextView.class);
        target.tvUsageSpace = Utils.findRequiredViewAsType(source, R.id.tv_usage_space, "field 'tvUsageSpace'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'onClick'");
        view7f0800d7 = view;
        // The debouncing listener drops any further click that arrives before the first click's
        // reset has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_download_all, "method 'onClick'");
        view7f0801b2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_view_download, "method 'onClick'");
        view7f080118 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DownloadTabActivity target = this.target;
        // A second unbind call throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcyTrainTab = null;
        target.rcyFormalTab = null;
        target.lrlTrainTab = null;
        target.lrlFormalTab = null;
        target.tvQueueNum = null;
        target.tvUsageSpace = null;

        // Listeners are removed from the kept views so those views no longer call into the
        // activity.
        view7f0800d7.setOnClickListener(null);
        view7f0800d7 = null;
        view7f0801b2.setOnClickListener(null);
        view7f0801b2 = null;
        view7f080118.setOnClickListener(null);
        view7f080118 = null;
    }
}
