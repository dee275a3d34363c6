/*
 * Binds SearchActivity's views to its fields and routes clicks on the back, search and clear
 * controls to its single onClick method. The two-argument constructor does all the lookups under a
 * root view, and the one-argument form passes the activity window's decor view as that root. Each
 * click view is kept in its own field so unbind can detach exactly the listeners set here. unbind
 * may run only once: a second call throws because the target has already been cleared.
 */
package com.sollato.ProfessionalEye.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollato.ProfessionalEye.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private SearchActivity target;

  private View view2131230935;

  private View view2131231198;

  private View view2131231199;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // missing from the layout or the view has the wrong type, so the layout and the activity's
    // fields must stay in step.
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.searchTv, "field 'searchTv'", TextView.class);
    target.searchHistoryRv = Utils.findRequiredViewAsType(source, R.id.searchHistoryRv, "field 'searchHistoryRv'", RecyclerView.class);
    target.searchCourseRv = Utils.findRequiredViewAsType(source, R.id.searchCourseRv, "field 'searchCourseRv'", RecyclerView.class);
    target.searchHistoryTitleLayout = Utils.findRequiredViewAsType(source, R.id.searchHistoryTitle, "field 'searchHistoryTitleLayout'", RelativeLayout.class);
    target.emptyTipsTv = Utils.findRequiredViewAsType(source, R.id.emptyTips, "field 'emptyTipsTv'", TextView.class);
    target.searchPb = Utils.findRequiredViewAsType(source, R.id.searchPb, "field 'searchPb'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onClick'");
    view2131230935 = view;
    // All three listeners forward to the same onClick, which must tell them apart by view id; the
    // debouncing base class drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchBtn, "method 'onClick'");
    view2131231198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchClear, "method 'onClick'");
    view2131231199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind fail at the check above.
    this.target = null;

    target.searchTv = null;
    target.searchHistoryRv = null;
    target.searchCourseRv = null;
    target.searchHistoryTitleLayout = null;
    target.emptyTipsTv = null;
    target.searchPb = null;

    // Each anonymous listener captures the activity, so removing them stops these views from
    // keeping it reachable.
    view2131230935.setOnClickListener(null);
    view2131230935 = null;
    view2131231198.setOnClickListener(null);
    view2131231198 = null;
    view2131231199.setOnClickListener(null);
    view2131231199 = null;
  }
}
