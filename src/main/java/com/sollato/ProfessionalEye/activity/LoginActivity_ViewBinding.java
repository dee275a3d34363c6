/*
 * Connects LoginActivity's annotated fields and its click handler to views in the inflated layout.
 * The constructor finds each view by id, casts it into the matching field, and puts debouncing
 * listeners on the send, login and privacy-row views, all forwarding to LoginActivity.onClick.
 * unbind undoes this by nulling the fields and removing the listeners, and it may be called only
 * once.
 */
package com.sollato.ProfessionalEye.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.widget.ClearWriteEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnSendCodeView;
  private View btnLoginRgtView;
  private View privateLayoutView;

  /**
   * Searches from the window's decor view, so the activity's content view must be set before this
   * runs.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string appears in that
    // error.
    view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'btnSendCode' and method 'onClick'");
    target.btnSendCode = Utils.castView(view, R.id.btn_send_code, "field 'btnSendCode'", TextView.class);
    btnSendCodeView = view;
    // DebouncingOnClickListener ignores further clicks that come in before the current one has
    // been handled, so quick double taps call onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.edtInputPhone = Utils.findRequiredViewAsType(source, R.id.edt_input_phone, "field 'edtInputPhone'", ClearWriteEditText.class);
    target.edtVftCode = Utils.findRequiredViewAsType(source, R.id.edt_vft_code, "field 'edtVftCode'", ClearWriteEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login_rgt, "field 'btnLoginRgt' and method 'onClick'");
    target.btnLoginRgt = Utils.castView(view, R.id.btn_login_rgt, "field 'btnLoginRgt'", RelativeLayout.class);
    btnLoginRgtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.privateChx = Utils.findRequiredViewAsType(source, R.id.privateEnable, "field 'privateChx'", CheckBox.class);
    target.privateTv = Utils.findRequiredViewAsType(source, R.id.privateTv, "field 'privateTv'", TextView.class);
    // The privacy row gets only a click listener; no field holds it.
    view = Utils.findRequiredView(source, R.id.privateLayout, "method 'onClick'");
    privateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSendCode = null;
    target.edtInputPhone = null;
    target.edtVftCode = null;
    target.btnLoginRgt = null;
    target.privateChx = null;
    target.privateTv = null;

    // Removing the listeners frees the anonymous classes that still point to the activity.
    btnSendCodeView.setOnClickListener(null);
    btnSendCodeView = null;
    btnLoginRgtView.setOnClickListener(null);
    btnLoginRgtView = null;
    privateLayoutView.setOnClickListener(null);
    privateLayoutView = null;
  }
}
