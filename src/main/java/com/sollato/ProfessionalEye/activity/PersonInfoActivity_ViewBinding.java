/*
 * Connects PersonInfoActivity to its layout with Butter Knife. It looks up the seven view fields
 * by id and routes clicks from six views to the activity's single onClick, which tells them apart
 * by view id. unbind undoes both steps once.
 */
package com.sollato.ProfessionalEye.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sollato.ProfessionalEye.R;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  private PersonInfoActivity target;

  /**
   * Each clickable view is kept so that unbind can remove its listener.
   */
  private View view7f0800d7;

  private View view7f0801f6;

  private View view7f080170;

  private View view7f080055;

  private View view7f0801d1;

  private View view7f080044;

  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception if the id is absent or the view has a different
    // type. The layout must therefore hold all of these views.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", SimpleDraweeView.class);
    target.phoneNumEt = Utils.findRequiredViewAsType(source, R.id.phoneNum, "field 'phoneNumEt'", EditText.class);
    target.nicknameEt = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nicknameEt'", EditText.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sexTv'", TextView.class);
    target.ageEt = Utils.findRequiredViewAsType(source, R.id.old, "field 'ageEt'", EditText.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameEt'", EditText.class);
    target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthdayTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onClick'");
    view7f0800d7 = view;
    // Butter Knife's debouncing listener drops a repeated click that arrives before the current
    // one has been handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sexLayout, "method 'onClick'");
    view7f0801f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phoneLayout, "method 'onClick'");
    view7f080170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthdayLayout, "method 'onClick'");
    view7f080055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    view7f0801d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ageLayout, "method 'onClick'");
    view7f080044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonInfoActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.phoneNumEt = null;
    target.nicknameEt = null;
    target.sexTv = null;
    target.ageEt = null;
    target.nameEt = null;
    target.birthdayTv = null;

    // Removing the listeners stops these views from keeping a reference to the activity after
    // unbind.
    view7f0800d7.setOnClickListener(null);
    view7f0800d7 = null;
    view7f0801f6.setOnClickListener(null);
    view7f0801f6 = null;
    view7f080170.setOnClickListener(null);
    view7f080170 = null;
    view7f080055.setOnClickListener(null);
    view7f080055 = null;
    view7f0801d1.setOnClickListener(null);
    view7f0801d1 = null;
    view7f080044.setOnClickListener(null);
    view7f080044 = null;
  }
}
