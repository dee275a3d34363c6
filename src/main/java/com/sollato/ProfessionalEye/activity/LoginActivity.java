/*
 * Shows a phone-number plus verification-code login screen, sends requests through
 * LoginPresenterImp and gets results back through the LoginView callbacks. findView sets up the
 * resend countdown and text watchers that keep the login button clickable only while both fields
 * hold text. fillUi then applies that first state and builds the agreement notice with two
 * tappable ranges. Tapping send checks the phone, asks the presenter for a code and starts a
 * 60-second countdown; tapping login also needs a code and a ticked agreement box. A successful
 * login stores the token, user id and doctor flag in preferences, then replaces this screen with
 * MainActivity.
 */
package com.sollato.ProfessionalEye.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.entity.BaseEntity;
import com.sollato.ProfessionalEye.entity.LoginInfo;
import com.sollato.ProfessionalEye.help.QMUIStatusBarHelper;
import com.sollato.ProfessionalEye.presenter.LoginPresenterImp;
import com.sollato.ProfessionalEye.util.GsonUtils;
import com.sollato.ProfessionalEye.util.PreferencesUtil;
import com.sollato.ProfessionalEye.util.StringUtils;
import com.sollato.ProfessionalEye.util.TLog;
import com.sollato.ProfessionalEye.util.ToastUtils;
import com.sollato.ProfessionalEye.view.LoginView;
import com.sollato.ProfessionalEye.widget.ClearWriteEditText;
import com.sollato.ProfessionalEye.widget.CstCountDownTimer;

public class LoginActivity extends MvpBaseActivity<LoginView, LoginPresenterImp> implements LoginView {

    @BindView(R.id.btn_send_code)
    TextView btnSendCode;
    @BindView(R.id.edt_input_phone)
    ClearWriteEditText edtInputPhone;
    @BindView(R.id.edt_vft_code)
    ClearWriteEditText edtVftCode;
    @BindView(R.id.btn_login_rgt)
    RelativeLayout btnLoginRgt;
    @BindView(R.id.privateEnable)
    CheckBox privateChx;
    @BindView(R.id.privateTv)
    TextView privateTv;

    /**
     * Built in findView, started by the send button, and finished and dropped in onDestroy.
     */
    private CstCountDownTimer cstCountDownTimer;
    /**
     * Holds the trimmed phone text from the last isInputPhoneNumber call.
     */
    private String phoneNumber;
    /**
     * A field rather than a local, so each call to defaultPrivateStyle appends to the same
     * builder, and the span offsets count from its start.
     */
    final SpannableStringBuilder style = new SpannableStringBuilder();

    @Override
    protected int getContentViewLayoutID() {
        // Sets the full-screen status-bar mode as a side effect of returning the layout id.
        QMUIStatusBarHelper.fullScreen(true,this);
        return R.layout.activity_eyesprotect_login;
    }

    @Override
    public void findView() {
        // The total is 60 * 1000 = 60000 ms with a 1000 ms step, which gives 60 ticks; the send
        // button is handed to the timer.
        cstCountDownTimer = new CstCountDownTimer(60 * 1000, 1000, btnSendCode) {
            @Override
            public void onFinish() {
                super.onFinish();
            }
        };
        // Both watchers recheck the login button on each edit, so its state follows the emptiness
        // of either field as the user types.
        edtInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //改变状态的代码
                defaultLoginStyle();

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtVftCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                defaultLoginStyle();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void fillUi() {
        // The watchers fire only on edits, so the button state for the initial, possibly empty,
        // fields has to be set here.
        defaultLoginStyle();
        defaultPrivateStyle();
    }

    private void defaultPrivateStyle() {
        style.append(getResources().getString(R.string.private_notice));
        //设置文字
        ClickableSpan protocol = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                getUserAgreement();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //去掉下划线
                ds.setUnderlineText(false);
            }
        };
        // Offsets 9 to 15 refer to the private_notice text exactly as appended; if that string is
        // shorter than 22 characters, setSpan throws IndexOutOfBoundsException.
        style.setSpan(protocol, 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 高亮
        ForegroundColorSpan protocolHighlight = new ForegroundColorSpan(Color.parseColor("#1BB856"));
        style.setSpan(protocolHighlight, 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans, and
        // neither onClick would run.
        privateTv.setMovementMethod(LinkMovementMethod.getInstance());


        ClickableSpan privacy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                getPrivateAgreement();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //去掉下划线
                ds.setUnderlineText(false);
            }
        };
        // The second range, 16 to 22, opens the privacy policy screen instead of the user
        // agreement.
        style.setSpan(privacy, 16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 高亮
        ForegroundColorSpan privacyHighlight = new ForegroundColorSpan(Color.parseColor("#1BB856"));
        style.setSpan(privacyHighlight, 16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privateTv.setMovementMethod(LinkMovementMethod.getInstance());
        //最后将文字设置给TextView
        privateTv.setText(style);
    }

    private void getUserAgreement() {
        startActivity(new Intent(this, UserAgreementActivity.class));
    }

    private void getPrivateAgreement() {
        startActivity(new Intent(this, PrivacyPolicyActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the timer's finish callback and drops the reference, so the destroyed activity
        // keeps no timer.
        if (cstCountDownTimer != null) {
            cstCountDownTimer.onFinish();
            cstCountDownTimer = null;
        }
    }

    @Override
    public LoginPresenterImp getPresenter() {
        // For both success and error, the listener runs loadMiss after whatever delay the
        // presenter passes in; onLoading does nothing.
        LoginPresenterImp presenter = new LoginPresenterImp();
        presenter.setOnLoadStatusListener(new LoginPresenterImp.OnLoadStatusListener() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onSuccess(int delayMillis) {
                // A no-argument Handler posts to the looper of the thread that creates it.
                new Handler().postDelayed(loadMiss, delayMillis);
            }

            @Override
            public void onError(int delayMillis) {
                new Handler().postDelayed(loadMiss, delayMillis);
            }
        });
        return presenter;
    }

    @Override
    public void getNetState(int netStateFlag) {

    }

    /**
     * This method returns null and toggleOverridePendingTransition returns false, so no custom
     * screen transition is asked for.
     */
    @Override
    protected MvpBaseActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @OnClick({R.id.btn_send_code, R.id.btn_login_rgt, R.id.privateLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.privateLayout:
                // Tapping anywhere on the privacy row flips the checkbox, so the row works as one
                // large toggle.
                if (privateChx.isChecked()) {
                    privateChx.setChecked(false);
                } else {
                    privateChx.setChecked(true);
                }
                break;
            case R.id.btn_login_rgt:
                // Checks run in a fixed order (phone, then code, then agreement), and the first
                // one that fails shows its toast and stops the login.
                if (!isInputPhoneNumber()) {
                    return;
                }
                if (StringUtils.isStringEmpty(edtVftCode.getText().toString())) {
                    ToastUtils.showToast(this, getResources().getString(R.string.hint_code));
                    return;
                }
                if (!privateChx.isChecked()) {
                    ToastUtils.showToast(this, getResources().getString(R.string.private_tip));
                    return;
                }
                if (!StringUtils.isStringEmpty(edtVftCode.getText().toString())) {
                    // The final argument 0 goes to the presenter unchanged.
                    getCurrentPresenter().reqLogin(mContext, edtInputPhone.getText().toString(), edtVftCode.getText().toString(), 0);
                }
                break;
            case R.id.btn_send_code:
                if (!isInputPhoneNumber()) {
                    return;
                }
                // The countdown starts as soon as the request is sent; onGetVerifyCodeFailed only
                // logs and toasts, so a failed request does not stop it.
                getCurrentPresenter().getVerifyCode(mContext, edtInputPhone.getText().toString());
                cstCountDownTimer.start();
                break;
        }
    }

    private boolean isInputPhoneNumber() {
        // Because of the trim, input made only of spaces counts as empty and gets the empty-phone
        // toast.
        phoneNumber = edtInputPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showToast(this, getResources().getString(R.string.phone_null_tips));
            edtInputPhone.setShakeAnimation();
            return false;
        }
        // The format rule lives in StringUtils; any false result shows the illegal-phone toast and
        // shakes the field.
        if (!StringUtils.checkMobileNumber(phoneNumber)) {//当返回值不是true执行
            ToastUtils.showToast(this, getResources().getString(R.string.illegal_phone));
            edtInputPhone.setShakeAnimation();
            return false;
        }
        return true;
    }

    @Override
    public void onLoginSuccess(BaseEntity<LoginInfo> info) {
        TLog.e("onLoginSuccess");
        // getData() must be non-null here, otherwise a NullPointerException follows; the token and
        // id are trimmed before they are saved.
        PreferencesUtil.setSaveTokenFlag(this, info.getData().getToken().trim());
        PreferencesUtil.setSaveUserId(this, info.getData().getId().trim());
        PreferencesUtil.setSaveUserType(this, info.getData().getIsDoctor());
        // finish() removes login from the back stack, so pressing Back in MainActivity does not
        // come back here.
        startActivity(new Intent(LoginActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void onFailed(String info) {
        TLog.e("onLoginFailed=" + info);
        ToastUtils.showToast(LoginActivity.this, getString(R.string.login_fail_tips));
    }

    @Override
    public void onGetVerifyCodeSuccess(BaseEntity info) {
        // Success only logs the response as Gson JSON; the countdown keeps running.
        TLog.e("onGetVerifyCodeSuccess=" + GsonUtils.GsonString(info));
    }

    @Override
    public void onGetVerifyCodeFailed(String info) {
        TLog.e("onGetVerifyCodeFailed=" + info);
        ToastUtils.showToast(LoginActivity.this, getString(R.string.verification_code_error));
    }

    private void defaultLoginStyle() {
        // If either field is empty, the container is shown pressed and does not take clicks; once
        // both have text, its normal look and clickability come back.
        if (TextUtils.isEmpty(edtInputPhone.getText()) || TextUtils.isEmpty(edtVftCode.getText())) {
            btnLoginRgt.setPressed(true);
            btnLoginRgt.setClickable(false);
        } else {
            btnLoginRgt.setPressed(false);
            btnLoginRgt.setClickable(true);
        }
    }
}
