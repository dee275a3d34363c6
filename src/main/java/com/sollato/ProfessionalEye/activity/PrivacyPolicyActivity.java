/*
 * Shows the privacy policy and asks for agreement until the user has agreed once. initView reads a
 * saved flag, and when the flag is unset it hides the back button and shows the protocol layout
 * and the dialog. Agreeing saves the flag, opens LoginActivity and closes this screen. Cancelling
 * asks again in an AgreeTipDialog, whose cancel button calls AppLct.appLct.finishActivity(true).
 */
package com.sollato.ProfessionalEye.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollato.ProfessionalEye.AppLct;
import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.util.PreferencesUtil;
import com.sollato.ProfessionalEye.widget.AgreeTipDialog;
import com.sollato.ProfessionalEye.widget.LargeTouchImageView;
import com.zhy.autolayout.AutoRelativeLayout;

/**
* @Description: 隐私协议
*/
public class PrivacyPolicyActivity extends MvpBaseActivity {

    @BindView(R.id.ic_back)
    LargeTouchImageView backIv;

    @BindView(R.id.protocolLayout)
    AutoRelativeLayout protocolLayout;

    @BindView(R.id.privateDialog)
    RelativeLayout privateDialogLayout;

    @Override
    public void findView() {
        initView();
    }

    private void initView() {
        // Only an unset flag changes visibility. Once agreement is saved, the views keep their
        // layout defaults.
        if (!PreferencesUtil.getSaveProtocolFlag(this)) {
            backIv.setVisibility(View.GONE);
            protocolLayout.setVisibility(View.VISIBLE);
            privateDialogLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void fillUi() {

    }

    @OnClick({R.id.ic_back,R.id.cancelOption, R.id.okBtn, R.id.okOption})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.cancelOption:
                // The dialog's determine button only dismisses it, which returns to the policy
                // with nothing saved.
                new AgreeTipDialog(this).setSweetClickListener(new AgreeTipDialog.OnSweetClickListener() {
                    @Override
                    public void onSweetCancelClick(AgreeTipDialog agreeTipDialog) {
                        agreeTipDialog.dismiss();
                        AppLct.appLct.finishActivity(true);
                    }

                    @Override
                    public void onSweetDetermineClick(AgreeTipDialog agreeTipDialog) {
                        agreeTipDialog.dismiss();
                    }
                }).show();
                break;
            case R.id.okBtn:
                // Hides only the dialog layout. The flag stays unset until okOption is clicked.
                privateDialogLayout.setVisibility(View.GONE);
                break;
            case R.id.okOption:
                // The flag is saved before leaving, so the next visit skips the agreement views in
                // initView.
                PreferencesUtil.setSaveProtocolFlag(this,true);
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
        }
    }

    @Override
    public void getNetState(int netMobile) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }
}
