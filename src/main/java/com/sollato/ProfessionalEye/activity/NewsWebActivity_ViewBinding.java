/*
 * Binds the WebView and progress bar of the news page into the activity's fields; unbind sets both
 * back to null and can run only once.
 */
package com.sollato.ProfessionalEye.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollato.ProfessionalEye.R;

public class NewsWebActivity_ViewBinding implements Unbinder {
  private NewsWebActivity target;

  public NewsWebActivity_ViewBinding(NewsWebActivity target) {
    // Searches from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NewsWebActivity_ViewBinding(NewsWebActivity target, View source) {
    this.target = target;

    // Throws if either view is missing or has the wrong type.
    target.newsWeb = Utils.findRequiredViewAsType(source, R.id.newsWeb_behind, "field 'newsWeb'", WebView.class);
    target.pbQr = Utils.findRequiredViewAsType(source, R.id.pb_qr, "field 'pbQr'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    NewsWebActivity target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsWeb = null;
    target.pbQr = null;
  }
}
