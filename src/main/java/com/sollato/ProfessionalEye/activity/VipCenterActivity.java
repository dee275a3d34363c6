/*
 * Shows the signed-in user's membership screen: avatar and nickname from the local user table, a
 * member or non-member state from stored preferences, and a toolbar that fades in as the page
 * scrolls. The base activity drives it through findView, which builds this state, and fillUi,
 * which asks the presenter for recharge options. The presenter reports back through the
 * AccountView callbacks, and a created order becomes a WeChat pay request. Tapping the buy button
 * calls the membership purchase endpoint directly and routes by the text of the reply's message.
 */
package com.sollato.ProfessionalEye.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.helper.Phoenix;
import com.sollato.ProfessionalEye.AppLct;
import com.sollato.ProfessionalEye.Constants;
import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.entity.BaseEntity;
import com.sollato.ProfessionalEye.entity.OrderCreate;
import com.sollato.ProfessionalEye.entity.RechargeOption;
import com.sollato.ProfessionalEye.entity.UserInfo;
import com.sollato.ProfessionalEye.greendao.dbManager.UserInfoDbManager;
import com.sollato.ProfessionalEye.presenter.AccountPresenterImp;
import com.sollato.ProfessionalEye.service.ServiceFactory;
import com.sollato.ProfessionalEye.util.GsonUtils;
import com.sollato.ProfessionalEye.util.PreferencesUtil;
import com.sollato.ProfessionalEye.util.TLog;
import com.sollato.ProfessionalEye.util.ToastUtils;
import com.sollato.ProfessionalEye.view.AccountView;
import com.sollato.ProfessionalEye.widget.RcyScrollView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class VipCenterActivity extends MvpBaseActivity<AccountView, AccountPresenterImp> implements AccountView {
    @BindView(R.id.rl_mine_toolbar)
    AutoRelativeLayout rlToolbar;
    @BindView(R.id.rsv_mine)
    RcyScrollView rscView;
    @BindView(R.id.head)
    SimpleDraweeView svdHead;
    @BindView(R.id.name)
    TextView tvMineName;

    @BindView(R.id.noVip)
    TextView noVipText;
    @BindView(R.id.vipImg)
    ImageView vipImg;
    @BindView(R.id.buyVipBtn)
    ImageView buyVipBtn;
    @BindView(R.id.vipSaveTips)
    TextView vipSaveTipsTv;
    /**
     * Filled by onGetRechargeOptionSuccess and replaced only when a non-empty list arrives.
     */
    private List<RechargeOption.OptionsDTO> optionsLists = new ArrayList<>();



    @Override
    public void findView() {
        initView();
    }

    @Override
    public void fillUi() {
        // Loading is asynchronous; the result comes back through onGetRechargeOptionSuccess or
        // onGetRechargeOptionFailed.
        getCurrentPresenter().reqRechargeOption(this,2);
    }

    @Override
    public void getNetState(int state) {
        // Only state -1 reloads the header from the user table, using the same first-row rule as
        // initView; any other state changes nothing.
        if (state == -1) {
            List<UserInfo> userInfos = UserInfoDbManager.getInstance().loadAll();
            if (userInfos != null && userInfos.size() > 0 && userInfos.get(0).getUser() != null) {
                Phoenix.with(svdHead).load(userInfos.get(0).getUser().getAvatar());
                tvMineName.setText(userInfos.get(0).getUser().getNickname());
            }
        }
    }

    private void initView() {
        // Level 0 shows the non-member text and the buy button. Any other level shows the member
        // badge and the saved amount; for example, a stored saving of 30 reads 已为您节省30元.
        if( PreferencesUtil.getVipLevel(this) == 0){
            vipImg.setVisibility(View.GONE);
            noVipText.setVisibility(View.VISIBLE);
            buyVipBtn.setVisibility(View.VISIBLE);
            vipSaveTipsTv.setVisibility(View.GONE);
        }else{
            vipImg.setVisibility(View.VISIBLE);
            noVipText.setVisibility(View.GONE);
            buyVipBtn.setVisibility(View.GONE);
            vipSaveTipsTv.setVisibility(View.VISIBLE);
            vipSaveTipsTv.setText("已为您节省"+PreferencesUtil.getVipSave(this)+"元");
        }

        // Only the first stored user is used. A null or empty table, or a row without its user
        // part, leaves the header at its layout defaults.
        List<UserInfo> userInfos = UserInfoDbManager.getInstance().loadAll();
        if (userInfos != null && userInfos.size() > 0 && userInfos.get(0).getUser() != null) {
            Phoenix.with(svdHead).load(userInfos.get(0).getUser().getAvatar());
            tvMineName.setText(userInfos.get(0).getUser().getNickname());
        }

        //让toolbar默认是隐藏的
        rlToolbar.getBackground().mutate().setAlpha(0);
        // The callback's own coordinates are ignored, and the view's current scrollY is read
        // instead.
        rscView.setScrollViewListener(new RcyScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(Context context, int x, int y, int oldx, int oldy) {
                float scrollY = rscView.getScrollY();
                // Alpha rises in a straight line over the first 307 px of scroll. At y 0, scale is
                // 1 and alpha 0; at y 153.5, scale is 0.5 and alpha 127 after truncation; at y 307
                // or more, scale clamps at 0 and alpha is 255.
                float scale = Math.max((307.0f - scrollY) / 307.0f, 0);
                // mutate gives this view its own drawable state, so the alpha change does not
                // alter other views that share the same background resource.
                rlToolbar.getBackground().mutate().setAlpha((int) (255 * (1 - scale)));
                // Selection flips at 300, a little before full opacity, so the selected look
                // applies from scrollY 301 up.
                if (scrollY > 300.0f) {
                    rlToolbar.setSelected(true);
                } else {
                    rlToolbar.setSelected(false);
                }
            }


        });
    }
    @OnClick({R.id.buyVipBtn, R.id.ic_back})
    public void onClick(View view) {
        // Ids other than these two do nothing.
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.buyVipBtn:
                buyVip();
                break;

        }
    }

    @Override
    protected AccountPresenterImp getPresenter() {
        AccountPresenterImp presenter = new AccountPresenterImp();
        // Success and error both post loadMiss after the delay the presenter supplies, on a
        // Handler tied to the looper of the thread that builds the presenter.
        presenter.setOnLoadStatusListener(new AccountPresenterImp.OnLoadStatusListener() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onSuccess(int delay) {
                new Handler().postDelayed(loadMiss, delay);
            }

            @Override
            public void onError(int delay) {
                new Handler().postDelayed(loadMiss, delay);
            }
        });
        return presenter;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_vip_center;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }


    @Override
    public void onGetRechargeOptionSuccess(RechargeOption rechargeOptions) {
        TLog.e("onGetRechargeOptionSuccess=" + GsonUtils.GsonString(rechargeOptions));
        // A null or empty option list leaves the earlier options in place.
        List<RechargeOption.OptionsDTO> options = rechargeOptions.getOptions();
        if(options!=null&&options.size()>0){
            optionsLists.clear();
            optionsLists.addAll(options);
        }

    }

    @Override
    public void onGetRechargeOptionFailed(String errorMsg) {
        TLog.e("onGetRechargeOptionFailed=" + errorMsg);
    }

    @Override
    public void onCreateWXOrderSuccess(OrderCreate orderCreate) {
        TLog.e("onCreateWXOrderSuccess=" + GsonUtils.GsonString(orderCreate));
        // Each order field is copied into the PayReq as is, with the numeric timestamp turned into
        // a string. The request goes out through the app-wide WeChat API object, and a null order
        // only shows the 返回错误 toast.
        if(orderCreate!=null){
            PayReq request = new PayReq();
            request.appId = orderCreate.getAppid();
            request.partnerId = orderCreate.getMchId();
            request.prepayId= orderCreate.getPrepayId();
            request.nonceStr= orderCreate.getNonceStr();
            request.timeStamp= String.valueOf(orderCreate.getTimestamp());
            request.packageValue = orderCreate.getPackageX();
            request.sign= orderCreate.getSign();
            request.extData= "app data";
            Toast.makeText(this,"正常调起支付",Toast.LENGTH_SHORT).show();
            AppLct.api.sendReq(request);
        }else{
            Toast.makeText(this,"返回错误",Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onCreateWXOrderFailed(String errorMsg) {
        TLog.e("onCreateWXOrderFailed=" + errorMsg);
    }
    /**
     * 购买会员
     */
    private void buyVip() {
        // Sends the stored token. The request runs on a new thread and its result arrives on the
        // main thread, so the handlers below can start activities and show toasts.
        ServiceFactory.getInstance(this).createService(Constants.SVRVICE_BASEURL)
                .vipBuy(PreferencesUtil.getSaveTokenFlag(this))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        // A null reply, or one that is not ok, does nothing. For an ok reply, a
                        // message containing 请充值 opens the account screen, a message of exactly
                        // 开通成功 closes the running MainActivity and starts a fresh one, and every
                        // ok message is shown as a toast.
                        if (entity != null) {
                            if (entity.isOk()) {
                                if (entity.getMsg().contains("请充值")) {
                                    startActivity(new Intent(mContext, MineAccountActivity.class));
                                } else if (entity.getMsg().equals("开通成功")) {
                                    AppLct.appLct.finishSingleActivityByClass(MainActivity.class);
                                    startActivity(new Intent(mContext, MainActivity.class));
                                }
                                ToastUtils.showToast(mContext, entity.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any request error opens MineAccountActivity, the same screen as a 请充值
                        // reply.
                        if (e != null) {
                            startActivity(new Intent(mContext, MineAccountActivity.class));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
