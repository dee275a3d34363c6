/*
 * Shows the user's invite screen, with the avatar and nickname saved in preferences and a QR code
 * that encodes an invite link carrying the stored user id. findView fills the header and fillUi
 * draws the code. The presenter built in getPresenter reports its load status through a listener:
 * it shows a loading tip on start and schedules loadMiss after a delay on success or error. The
 * presenter's extension-code results reach the two callbacks at the end, which only log them.
 */
package com.sollato.ProfessionalEye.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.helper.Phoenix;
import com.google.zxing.WriterException;
import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.entity.ExtendCode;
import com.sollato.ProfessionalEye.help.QMUITipDialogHelp;
import com.sollato.ProfessionalEye.presenter.ExtensionPresenterImp;
import com.sollato.ProfessionalEye.util.GsonUtils;
import com.sollato.ProfessionalEye.util.PreferencesUtil;
import com.sollato.ProfessionalEye.util.TLog;
import com.sollato.ProfessionalEye.view.ExtensionView;
import com.sollato.ProfessionalEye.zxing.encode.CodeCreator;

public class ExtensionActivity extends MvpBaseActivity<ExtensionView, ExtensionPresenterImp> implements
        ExtensionView {

    @BindView(R.id.svd_qr_code)
    SimpleDraweeView svdQrCode;
    @BindView(R.id.svd_head_qrCode)
    SimpleDraweeView svdQrHead;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;

    @Override
    protected ExtensionPresenterImp getPresenter() {
        ExtensionPresenterImp presenter=new ExtensionPresenterImp();
        // The listener is set before the presenter is returned, so every status change the
        // presenter reports reaches this activity.
        presenter.setOnLoadStatusListener(new ExtensionPresenterImp.OnLoadStatusListener() {
            @Override
            public void onLoading() {
                QMUITipDialogHelp.getInstance(ExtensionActivity.this).showLoading();
            }

            @Override
            public void onSuccess(int delayMillis) {
                // Success and error end the same way, posting loadMiss on a Handler bound to the
                // calling thread's Looper after the delay the presenter passes, so the loading tip
                // stays up at least that long.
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
    protected int getContentViewLayoutID() {
        return R.layout.activity_extension;
    }

    @Override
    public void findView() {
        // Avatar URL and nickname come from local preferences, not from the presenter's response,
        // so they show the last saved values.
        String headUrl = PreferencesUtil.getSaveAvatar(this);
        Phoenix.with(svdQrHead).load(headUrl);
        tvNickName.setText(PreferencesUtil.getSaveNickname(this));
    }

    @Override
    public void fillUi() {
        createQRCode();
    }

    @Override
    public void getNetState(int netState) {

    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @OnClick({R.id.ic_back})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ic_back:{
                finish();
                break;
            }
        }
    }

    private void createQRCode(){
        // The stored user id is appended as the invite_uid query parameter, and the QR code
        // encodes this whole string.
        String url="https://share.example/share/help.html?invite_uid="+PreferencesUtil.getUserId(this);
        try {
            Bitmap bitmap=CodeCreator.createQRCode(url);
            svdQrCode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetExtensionCodeSuccess(ExtendCode entity) {
        // Both result callbacks only log, so nothing on screen depends on them.
        TLog.e("onGetExtensionCodeSuccess="+ GsonUtils.GsonString(entity));
    }

    @Override
    public void onGetExtensionCodeFailed(String error) {
        TLog.e("onGetExtensionCodeFailed="+error);
    }
}
