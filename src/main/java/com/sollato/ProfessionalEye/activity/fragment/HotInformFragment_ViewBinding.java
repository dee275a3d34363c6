/*
 * Binds the fragment's rcyInform field to the rcy_inform RecyclerView and clears it again in
 * unbind. unbind works only once: a second call throws IllegalStateException because target is
 * already null.
 */
package com.sollato.ProfessionalEye.activity.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollato.ProfessionalEye.R;

public class HotInformFragment_ViewBinding implements Unbinder {
  private HotInformFragment target;

  public HotInformFragment_ViewBinding(HotInformFragment target, View source) {
    this.target = target;

    target.rcyInform = Utils.findRequiredViewAsType(source, R.id.rcy_inform, "field 'rcyInform'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HotInformFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyInform = null;
  }
}
