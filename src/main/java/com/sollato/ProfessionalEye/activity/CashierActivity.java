/*
 * Checkout screen for one course, paid from the balance stored in preferences. Course data arrives
 * through an EventBus event that fills the header, picks the normal or VIP price by the stored VIP
 * level and creates the price-detail popup. Confirming payment sends courseBuy, and a successful
 * reply returns RESULT_OK and closes the screen. Opening the detail popup fades a dark foreground
 * in on llForDark using a background thread that posts alpha steps to mHandler; dismissing it
 * fades the foreground out. The event must arrive before the confirm or detail buttons are used,
 * because both rely on courseInfo and bottomSheetPopup.
 */
package com.sollato.ProfessionalEye.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.helper.Phoenix;
import com.sollato.ProfessionalEye.AppLct;
import com.sollato.ProfessionalEye.Constants;
import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.entity.BaseEntity;
import com.sollato.ProfessionalEye.entity.CourseInfo;
import com.sollato.ProfessionalEye.entity.EventCourseInfo;
import com.sollato.ProfessionalEye.help.QMUITipDialogHelp;
import com.sollato.ProfessionalEye.help.ResultException;
import com.sollato.ProfessionalEye.presenter.CashierPresenterImp;
import com.sollato.ProfessionalEye.service.ServiceFactory;
import com.sollato.ProfessionalEye.util.GsonUtils;
import com.sollato.ProfessionalEye.util.PreferencesUtil;
import com.sollato.ProfessionalEye.util.StringUtils;
import com.sollato.ProfessionalEye.util.TLog;
import com.sollato.ProfessionalEye.util.ToastUtils;
import com.sollato.ProfessionalEye.view.CashierView;
import com.sollato.ProfessionalEye.widget.IOSBottomSheetPopup;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CashierActivity extends MvpBaseActivity<CashierView, CashierPresenterImp> implements CashierView {

    /**
     * This is set only by onDataSynEvent and stays null until that event is delivered.
     */
    private CourseInfo courseInfo;

    @BindView(R.id.svd_cashier_img)
    SimpleDraweeView svdCashierImg;
    @BindView(R.id.tv_cashier_title)
    TextView tvCashierTitle;
    @BindView(R.id.tv_cashier_duration)
    TextView tvDuration;
    @BindView(R.id.tv_eye_bean_num)
    TextView tvMineBean;
    @BindView(R.id.tv_balance_not_enough)
    TextView tvNotEnoughTips;
    @BindView(R.id.tv_cope_with)
    TextView tvCopeWith;
    @BindView(R.id.tv_cashier_bean_num)
    TextView tvBeanNum;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.rl_cfm_payment)
    AutoRelativeLayout rlCfmPayment;
    @BindView(R.id.ll_forDark)
    AutoLinearLayout llForDark;

    /**
     * A new popup is built for each course event, carrying that event's prices.
     */
    private IOSBottomSheetPopup bottomSheetPopup;
    /**
     * The current foreground alpha, from 0 to 127. It is written by whichever fade thread is
     * running and sent to mHandler after each step.
     */
    private int alpha;
    /** Counts the fades started; a fade thread stops once a later fade has started. */
    private volatile int fade;

    /**
     * Messages with what 1 carry an Integer alpha. Applying it here keeps the view change on the
     * thread that created the handler. mutate gives this drawable its own state, so changing its
     * alpha does not affect other users of the same drawable.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    llForDark.getForeground().mutate().setAlpha((Integer) msg.obj);
                    break;
            }
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_cashier;
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    public void findView() {
        initView();
    }

    @Override
    public void fillUi() {

    }

    @Override
    public void getNetState(int netState) {

    }

    @OnClick({R.id.ic_back, R.id.rl_payment_method, R.id.tv_recharge, R.id.tv_confirm_payment, R.id.tv_detailed})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.rl_payment_method: // 支付方式
                // This only flips the view's selected state; nothing else reads it here.
                view.setSelected(!view.isSelected());
                break;
            case R.id.tv_confirm_payment: // 确认支付
                // Uses the id of the course received in onDataSynEvent.
                courseBuy(courseInfo.getInfo().getId());
                break;
            case R.id.tv_detailed: // 明细
                // Shows the popup above the payment bar, starts the fade in and makes the bar
                // white; the popup's dismiss listener reverses both.
                bottomSheetPopup.showAsDropUp(rlCfmPayment);
                groundGradient();
                rlCfmPayment.setBackgroundColor(Color.WHITE);
                break;
            case R.id.tv_recharge:
                startActivity(new Intent(this, MineAccountActivity.class));
                break;
        }
    }

    private void initView() {
        tvCopeWith.setTypeface(AppLct.appLct.OswaldMedium);
        tvBeanNum.setTypeface(AppLct.appLct.OswaldMedium);

        tvMineBean.setTypeface(AppLct.appLct.OswaldMedium);
        // The balance comes from preferences and is shown as stored, without any check against the
        // price.
        tvMineBean.setText(PreferencesUtil.getSaveGoldBean(this));

        // The foreground starts fully transparent, which matches the 0 that groundGradient starts
        // from.
        llForDark.getForeground().mutate().setAlpha(0);

    }

    /**
     * Delivered on the main thread so the views can be filled directly; priority 100 puts this
     * subscriber ahead of lower-priority subscribers on the same thread mode.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(EventCourseInfo event) {
        TLog.e("CashierActivityOnDataSynEvent=" + GsonUtils.GsonString(event));

        courseInfo = event.getCourseInfo();
        Phoenix.with(svdCashierImg).load(courseInfo.getInfo().getImage().trim());
        tvCashierTitle.setText(courseInfo.getInfo().getTitle().trim());
        tvDuration.setText(String.format(getString(R.string.duration), courseInfo.getInfo().getTeachTime()));
        // VIP level 0 shows priceBefore in both price fields; any other level shows vipPrice. For
        // example, a member at level 2 with vipPrice 20 and priceBefore 30 sees 20.
        if (PreferencesUtil.getVipLevel(CashierActivity.this) == 0) {
            tvCopeWith.setText(courseInfo.getInfo().getPriceBefore());
            tvBeanNum.setText(courseInfo.getInfo().getPriceBefore());
        } else {
            tvCopeWith.setText(courseInfo.getInfo().getVipPrice());
            tvBeanNum.setText(courseInfo.getInfo().getVipPrice());
        }


        // priceBefore always carries the original price, and priceNow carries the same price shown
        // on screen, so the popup can show both.
        Bundle bundle = new Bundle();
        if (PreferencesUtil.getVipLevel(this) == 0) {
            bundle.putString("priceBefore", courseInfo.getInfo().getPriceBefore());
            bundle.putString("priceNow", courseInfo.getInfo().getPriceBefore());
        } else {
            bundle.putString("priceBefore", courseInfo.getInfo().getPriceBefore());
            bundle.putString("priceNow", courseInfo.getInfo().getVipPrice());
        }

        bottomSheetPopup = new IOSBottomSheetPopup(this, bundle);
        // Dismissing the popup fades the dark layer back to 0 and restores the payment bar's
        // background.
        bottomSheetPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // popup背景从有到无
                groundGradientBack();
                rlCfmPayment.setBackgroundResource(R.drawable.cashier_label_bg);

            }
        });
    }

    @Override
    public void onSuccess(BaseEntity baseEntity) {
        TLog.e("onSuccess=" + GsonUtils.GsonString(baseEntity));
    }

    @Override
    public void onFailed(String msg) {
        TLog.e("onFailed=" + msg);
    }

    /**
     * Takes a new fade number, resets alpha to 0, then steps it up by 1 about every 3 ms until it
     * reaches 127, which takes at least 127 × 3 = 381 ms. A later call to either fade method
     * changes fade, and this thread then stops at its next check.
     */
    private void groundGradient() {
        final int run = ++fade;
        alpha = 0;

        new Thread(new Runnable() {
            @Override
            public void run() {
                while (alpha < 127) {
                    try {
                        Thread.sleep(3L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The check runs after each sleep and before posting, so a thread that has
                    // been replaced by a later fade posts no further alpha values.
                    if (run != fade) return;
                    Message msg = mHandler.obtainMessage();
                    msg.what = 1;
                    alpha++;
                    msg.obj = alpha;
                    mHandler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * Same loop as groundGradient, but it starts from 127 and counts down, so its last message
     * sets alpha 0. For example, if the popup is dismissed mid fade-in, fade goes from 1 to 2, the
     * fade-in thread sees 1 != 2 and returns, and this thread runs from 127 down to 0.
     */
    private void groundGradientBack() {
        final int run = ++fade;
        alpha = 127;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (alpha > 0) {
                    try {
                        Thread.sleep(3L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (run != fade) return;
                    Message msg = mHandler.obtainMessage();
                    msg.what = 1;
                    alpha--;
                    msg.obj = alpha;
                    mHandler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * The presenter's listener shows the loading dialog on load; on success or error it posts
     * loadMiss after the delay the presenter supplies.
     */
    @Override
    protected CashierPresenterImp getPresenter() {
        CashierPresenterImp presenter = new CashierPresenterImp();
        presenter.setOnLoadStatusListener(new CashierPresenterImp.OnLoadStatusListener() {
                    @Override
                    public void onLoading() {
                        QMUITipDialogHelp.getInstance(CashierActivity.this).showLoading();
                    }

                    @Override
                    public void onSuccess(int delayMillis) {
                        new Handler().postDelayed(loadMiss, delayMillis);
                    }

                    @Override
                    public void onError(int delayMillis) {
                        new Handler().postDelayed(loadMiss, delayMillis);

                    }
                });
        return presenter;
    }

    /**
     * Sends the stored token, the course id and a fixed 0 to courseBuy, and observes the reply on
     * the main thread.
     */
    private void courseBuy(int id) {
        ServiceFactory.getInstance(this)
                .createService(Constants.SVRVICE_BASEURL)
                .courseBuy(PreferencesUtil.getSaveTokenFlag(this), id, 0)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        // On an ok reply the server message is shown as a toast, the activity's
                        // own intent is returned with RESULT_OK, and the screen closes.
                        if (baseEntity != null && baseEntity.isOk()) {
                            ToastUtils.showToast(mContext, baseEntity.getMsg());
                            setResult(RESULT_OK, getIntent());
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only ResultException bodies are read. A non-empty "msg" is shown as a
                        // toast, while a body that is not JSON or lacks "msg" throws a
                        // JSONException that is ignored.
                        if (e instanceof ResultException) {
                            String errorResult = ((ResultException) e).getResponse();

                            try {
                                JSONObject object = new JSONObject(errorResult);
                                String errorDes = object.getString("msg");
                                if (StringUtils.isNotEmpty(errorDes)) {
                                    ToastUtils.showToast(mContext, errorDes);
                                }
                            } catch (JSONException jException) {
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
