/*
 * Promotional invite screen. On start it builds the user's share link from the stored user id and
 * fetches invite counts from the server into three TextViews. Its buttons go back, open
 * ExtensionActivity, or share the link to a WeChat chat as a webpage message with a title, a
 * description and a 250×250 thumbnail. Sharing is refused with a toast when the WeChat client is
 * not installed.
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
import com.sollato.ProfessionalEye.entity.InviteInfo;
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

/**
 * 推广活动页面
 */
public class MarketActionActivity extends MvpBaseActivity {

    @BindView(R.id.sharedFdTv)
    TextView sharedFdTv;
    @BindView(R.id.regFdTv)
    TextView regFdTv;

    @BindView(R.id.activeFdTv)
    TextView activeFdTv;


    /**
     * Set in fillUi and read by wxShare, so it is null until fillUi has run.
     */
    String shareUrl;


    @Override
    public void fillUi() {
        // The invite parameter is the user id from preferences. The counts request starts
        // immediately afterwards.
        shareUrl = "https://share.example/share/help.html?invite_uid=" + PreferencesUtil.getUserId(this);
        //请求接口 查询邀请数据
        syncInviteData();
    }

    @Override
    public void findView() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_action;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    public void getNetState(int state) {

    }

    @Override
    protected MvpBaseActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }


    @OnClick({R.id.ic_back, R.id.scanBtn, R.id.shareBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.scanBtn:

                startActivity(new Intent(this, ExtensionActivity.class));
                break;
            case R.id.shareBtn:

                //检查是否安装微信客户端
                boolean wxInstalled = AppLct.api.isWXAppInstalled();
                // Both this install check and the later sendReq go through the shared AppLct.api
                // instance.
                if (!wxInstalled) {
                    ToastUtils.showToast(this, "您还未安装微信客户端");
                    // Returning instead of breaking leaves onClick at once, so no share request is
                    // built.
                    return;
                }
                //微信分享
                wxShare(SendMessageToWX.Req.WXSceneSession);

                break;

        }
    }


    /**
     * 微信分享
     */
    private void wxShare(int scene) {


        //初始化一个WXWebpageObject对象
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "快来给我助力！";
        msg.description = getString(R.string.market_shareDs);
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.weixin_share);
        //设置缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 250, 250, true);
        // The thumbnail is scaled to 250×250 before the decoded full-size bitmap is released. The
        // scaled copy is then turned into the message's thumbnail bytes.
        bmp.recycle();
        msg.thumbData = Utils.bmpToByteArray(thumbBmp, true);

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The value is the type followed by the current time in milliseconds.
        req.transaction = buildTransaction("webpage");  //transaction字段用于唯一标识一个请求
        // The scene passed in picks the destination; onClick passes WXSceneSession, a single chat.
        req.message = msg;

        //设置分享到哪
        req.scene = scene;
        //调用api接口发送数据到微信
        AppLct.api.sendReq(req);
    }


    /**
     * 用于区分不同类型的分享请求
     *
     * @param type
     * @return
     */
    private String buildTransaction(final String type) {
        // A null type gives only the millisecond time; otherwise the type is prefixed. Two
        // requests of the same type in the same millisecond therefore get the same value.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    private void syncInviteData() {
        // The request runs on a new thread and its callbacks are delivered on the main thread, so
        // onNext can set the TextViews directly.
        ServiceFactory.getInstance(this).createService(Constants.SVRVICE_BASEURL)
                .inviteData(PreferencesUtil.getSaveTokenFlag(this))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity<InviteInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity<InviteInfo> result) {

                        // Counts are shown only for a non-null result whose isOk is true. Any
                        // exception while filling them, such as missing data, is caught and
                        // printed, and the earlier text stays.
                        if (result != null && result.isOk()) {
                            try {

                                sharedFdTv.setText(result.getData().getShareNumber());
                                regFdTv.setText(result.getData().getRegisterNumber());
                                activeFdTv.setText(result.getData().getActiveNumber());

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any request failure shows a generic server-error toast and leaves the
                        // counts as they were.
                        ToastUtils.showToast(mContext, "服务器异常，请稍后再试");
                    }

                    @Override
                    public void onComplete() {


                    }
                });

    }

}
