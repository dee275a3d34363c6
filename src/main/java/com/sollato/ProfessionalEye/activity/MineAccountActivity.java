/*
 * Shows the stored gold-bean balance and a three-column grid of recharge options, then starts a
 * WeChat payment for the option the user picks. fillUi asks the presenter for options, and
 * onGetRechargeOptionSuccess copies them into optionsLists, the list the adapter draws from. A tap
 * on an option marks it selected, shows its title as the amount and keeps its id in rechargeId.
 * Confirm sends that id to createWXOrder, and onCreateWXOrderSuccess turns the returned order into
 * a PayReq for the WeChat SDK. The presenter's load callbacks show a loading dialog and post
 * loadMiss after a delay.
 */
package com.sollato.ProfessionalEye.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollato.ProfessionalEye.AppLct;
import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.adapter.RechargeAdapter;
import com.sollato.ProfessionalEye.entity.OrderCreate;
import com.sollato.ProfessionalEye.entity.RechargeOption;
import com.sollato.ProfessionalEye.help.QMUITipDialogHelp;
import com.sollato.ProfessionalEye.presenter.AccountPresenterImp;
import com.sollato.ProfessionalEye.util.GsonUtils;
import com.sollato.ProfessionalEye.util.PreferencesUtil;
import com.sollato.ProfessionalEye.util.TLog;
import com.sollato.ProfessionalEye.util.ToastUtils;
import com.sollato.ProfessionalEye.view.AccountView;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;

public class MineAccountActivity extends MvpBaseActivity<AccountView, AccountPresenterImp> implements AccountView {
    @BindView(R.id.rc_recharge)
    RecyclerView rcRecharge;
    @BindView(R.id.tv_element)
    TextView tvElement;
    @BindView(R.id.tv_account_bean)
    TextView tvAccountBean;
    @BindView(R.id.tv_payment_amount)
    TextView tvPayAmount;
    private RechargeAdapter rechargeAdapter;
    /**
     * The adapter is built on this exact list, so it is only ever cleared and refilled in place;
     * assigning a new list here would leave the adapter drawing the old one.
     */
    private List<RechargeOption.OptionsDTO> optionsLists = new ArrayList<>();
    /**
     * Position of the option that is selected now. It starts at 0, so the first tap clears item
     * 0's flag whether or not it was set.
     */
    private int optSelectPos;
    /**
     * Holds 0 until an option is tapped, and confirm sends whatever value it holds.
     */
    private int rechargeId;

    @Override
    public void getNetState(int netState) {

    }

    @Override
    public void findView() {
        initView();
    }

    @Override
    public void fillUi() {
        // The options come back later through onGetRechargeOptionSuccess or
        // onGetRechargeOptionFailed.
        getCurrentPresenter().reqRechargeOption(this, 2);
    }

    private void initView() {
        // The balance is read from saved preferences and is not refreshed from the network here.
        tvAccountBean.setText(PreferencesUtil.getSaveGoldBean(this));
        tvAccountBean.setTypeface(AppLct.appLct.OswaldMedium);
        tvPayAmount.setTypeface(AppLct.appLct.OswaldMedium);

        // Three columns laid out vertically, so six options fill two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rcRecharge.setLayoutManager(layoutManager);
        rechargeAdapter = new RechargeAdapter(MineAccountActivity.this, optionsLists);
        rechargeAdapter.setOnItemClickListener(new RechargeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                tvElement.setVisibility(View.VISIBLE);
                tvPayAmount.setText(optionsLists.get(position).getTitle());
                // 刷新选中样式
                optionsLists.get(optSelectPos).setSelect(false);
                // The old flag is cleared before the new one is set, so tapping the selected item
                // again leaves it selected. For example, with old 0 and a tap on 2, item 0 becomes
                // false, item 2 becomes true, and both rows redraw.
                optionsLists.get(position).setSelect(true);
                rechargeAdapter.notifyItemChanged(optSelectPos);
                rechargeAdapter.notifyItemChanged(position);
                rechargeId = optionsLists.get(position).getId();
                // This is updated last because the lines above still need the old position.
                optSelectPos = position;
            }
        });
        rcRecharge.setAdapter(rechargeAdapter);
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @OnClick({R.id.ic_back, R.id.tv_confirm_payment, R.id.tv_pay_details})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.tv_confirm_payment:
                // No order is created unless the WeChat app is installed; otherwise only a toast
                // is shown.
                if (!(AppLct.api.isWXAppInstalled())) {
                    ToastUtils.showToast(MineAccountActivity.this, getString(R.string.wx_not_installed_prompt));
                    return;
                }
                getCurrentPresenter().createWXOrder(this, this.rechargeId, 1);
                break;
            case R.id.tv_pay_details:
                startActivity(new Intent(MineAccountActivity.this, RechargeOrderActivity.class));
                break;
        }
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    public void onGetRechargeOptionSuccess(RechargeOption rechargeOption) {
        TLog.e("onGetRechargeOptionSuccess=" + GsonUtils.GsonString(rechargeOption));
        List<RechargeOption.OptionsDTO> optionsDTOS = rechargeOption.getOptions();
        // A null or empty result leaves the current options and selection unchanged.
        if (optionsDTOS != null && optionsDTOS.size() > 0) {
            optionsLists.clear();
            optionsLists.addAll(optionsDTOS);
            rechargeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetRechargeOptionFailed(String msg) {
        // A failure is only logged, and the grid keeps whatever it showed before.
        TLog.e("onGetRechargeOptionFailed=" + msg);
    }

    @Override
    public void onCreateWXOrderSuccess(OrderCreate orderCreate) {
        TLog.e("onCreateWXOrderSuccess=" + GsonUtils.GsonString(orderCreate));
        // A null order shows an error toast and sends no payment request.
        if (orderCreate != null) {
            PayReq req = new PayReq();
            req.appId = orderCreate.getAppid();
            req.partnerId = orderCreate.getMchId();
            req.prepayId = orderCreate.getPrepayId();
            req.nonceStr = orderCreate.getNonceStr();
            // The timestamp is turned into a string because the PayReq field is a String.
            req.timeStamp = String.valueOf(orderCreate.getTimestamp());
            req.packageValue = orderCreate.getPackageX();
            req.sign = orderCreate.getSign();
            req.extData = "app data";
            Toast.makeText(this, "正常调起支付", Toast.LENGTH_SHORT).show();
            AppLct.api.sendReq(req);
        } else {
            Toast.makeText(this, "返回错误", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreateWXOrderFailed(String msg) {
        TLog.e("onCreateWXOrderFailed=" + msg);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_account;
    }

    @Override
    protected AccountPresenterImp getPresenter() {
        AccountPresenterImp presenterImp = new AccountPresenterImp();
        // onLoading shows the dialog. Success and error both post loadMiss after msDelay
        // milliseconds, on a Handler bound to the calling thread's Looper.
        presenterImp.setOnLoadStatusListener(new AccountPresenterImp.OnLoadStatusListener() {
            @Override
            public void onLoading() {
                QMUITipDialogHelp.getInstance(MineAccountActivity.this).showLoading();
            }
            @Override
            public void onSuccess(int msDelay) {
                new Handler().postDelayed(loadMiss, msDelay);
            }
            @Override
            public void onError(int msDelay) {
                new Handler().postDelayed(loadMiss, msDelay);
            }
        });
        return presenterImp;
    }
}
