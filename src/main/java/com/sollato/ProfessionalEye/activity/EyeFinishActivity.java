/*
 * Displays the result of an eye test. Left, right and both-eye values arrive as Intent extras, are
 * shown as text, and are built into a share link. The two share buttons send that link to WeChat
 * as a web page, either to the moments feed or to a chat, after checking that the client is
 * installed. The next button just finishes. Whichever way the screen closes, onDestroy submits the
 * three values with the saved token.
 */
package com.sollato.ProfessionalEye.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollato.ProfessionalEye.AppLct;
import com.sollato.ProfessionalEye.Constants;
import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.entity.BaseEntity;
import com.sollato.ProfessionalEye.service.ServiceFactory;
import com.sollato.ProfessionalEye.util.PreferencesUtil;
import com.sollato.ProfessionalEye.util.ToastUtils;
import com.sollato.ProfessionalEye.util.Utils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class EyeFinishActivity extends MvpBaseActivity {

    @BindView(R.id.eyeLevelTv)
    TextView levelTv;
    @BindView(R.id.leftEyeLevel)
    TextView leftEyeLevelTv;
    @BindView(R.id.rightEyeLevel)
    TextView rightEyeLevelTv;

    /**
     * Each value defaults to 0.1, which is kept when the Intent or that extra is absent.
     */
    double leftEyeLevel = 0.1, rightEyeLevel = 0.1, doubleEyeLevel = 0.1;
    String shareUrl;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_eye_finish;
    }

    @Override
    public void fillUi() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra falls back to 0.1, so the screen and the share link show 0.1 rather
            // than 0.0.
            leftEyeLevel = intent.getDoubleExtra("left_eye", 0.1);
            rightEyeLevel = intent.getDoubleExtra("right_eye", 0.1);
            doubleEyeLevel = intent.getDoubleExtra("double_eye", 0.1);
        }
        // Appending an empty string formats the double with Double.toString, so 1 prints as "1.0"
        // and 0.8 as "0.8".
        leftEyeLevelTv.setText(leftEyeLevel + "");
        rightEyeLevelTv.setText(rightEyeLevel + "");
        levelTv.setText(doubleEyeLevel + "");
        // The values become the query parameters leftEye, rightEye and bothEyes, e.g.
        // leftEye=0.8&rightEye=1.0&bothEyes=1.0. wxShare reads shareUrl, so fillUi must have run
        // before any share click.
        shareUrl = "https://share.example/share/results.html?" +
                "leftEye=" + leftEyeLevel + "&" + "rightEye=" +
                rightEyeLevel + "" + "&" + "bothEyes=" + doubleEyeLevel + "";
    }

    @Override
    public void findView() {

    }

    @Override
    public void getNetState(int netState) {

    }

    @Override
    protected MvpBaseActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @OnClick({R.id.shareFdCircle, R.id.shareWX, R.id.nextSightBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shareFdCircle: {
                // If the WeChat client is not installed, a toast is shown and nothing is sent.
                if (!AppLct.api.isWXAppInstalled()) {
                    ToastUtils.showToast(this, "您还未安装微信客户端");
                    return;
                }
                // WXSceneTimeline posts to the moments feed, while WXSceneSession in the next case
                // sends to a single chat.
                wxShare(SendMessageToWX.Req.WXSceneTimeline);
                break;
            }
            case R.id.shareWX: {
                if (!AppLct.api.isWXAppInstalled()) {
                    ToastUtils.showToast(this, "您还未安装微信客户端");
                    return;
                }
                wxShare(SendMessageToWX.Req.WXSceneSession);
                break;
            }
            case R.id.nextSightBtn: {
                finish();
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Submitting here sends the values once each time the activity is destroyed, whether it
        // closed through the next button, back or anything else.
        syncEyeSightData();
    }

    private void syncEyeSightData() {
        // The request runs on a new thread and its observer ignores both the response and any
        // error, so a failed submit leaves no trace on screen.
        ServiceFactory.getInstance(this).createService(Constants.SVRVICE_BASEURL)
                .visionSubmit(PreferencesUtil.getSaveTokenFlag(this), leftEyeLevel, rightEyeLevel, doubleEyeLevel, 1)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void wxShare(int type) {
        WXWebpageObject webpagePage = new WXWebpageObject();
        webpagePage.webpageUrl = shareUrl;
        WXMediaMessage mediaMessage = new WXMediaMessage(webpagePage);
        mediaMessage.title = "裸眼3D眼部视力筛查";
        mediaMessage.description = getString(R.string.shareDs);
        // The launcher icon is scaled to 150x150 for the thumbnail, and only the scaled copy is
        // used after the original is recycled.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
        thumb.recycle();
        mediaMessage.thumbData = Utils.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is "webpage" followed by the current millisecond clock.
        req.transaction = buildTransaction("webpage");
        req.message = mediaMessage;
        req.scene = type;

        AppLct.api.sendReq(req);
    }

    /**
     * Returns the current epoch milliseconds as a string, prefixed with type unless type is null,
     * so requests sent in different milliseconds get different ids.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
