/*
 * Shows one recharge order passed in under the "order" extra, with a transparent toolbar.
 * initView, run from findView, reads that order and writes its status, amount, credited count,
 * order number, pay type and times into the bound views; nothing is fetched and fillUi does
 * nothing. Without the extra, the views keep their layout contents.
 */
package com.sollato.ProfessionalEye.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.entity.RechargeOrderInfo;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * 充值结果详情页
 */
public class RechargeResultActivity extends MvpBaseActivity {


    @BindView(R.id.orderStatus)
    TextView rechargeStatus;
    @BindView(R.id.rechargeSum)
    TextView rechargeSumTv;
    @BindView(R.id.rechargeNum)
    TextView rechargeNumTv;
    @BindView(R.id.orderIdTv)
    TextView orderIdTv;
    @BindView(R.id.payNumTv)
    TextView payNumTv;
    @BindView(R.id.payTypeTv)
    TextView payTypeTv;
    @BindView(R.id.orderStartTime)
    TextView orderStartTime;
    @BindView(R.id.orderPayTime)
    TextView orderPayTime;
    @BindView(R.id.orderPay)
    TextView orderPayTitle;
    @BindView(R.id.rl_mine_toolbar)
    AutoRelativeLayout rlToolbar;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_recharge_result;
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

    private void initView() {
        Drawable background = rlToolbar.getBackground();
        // mutate() keeps the alpha change on this drawable alone instead of on state it may share
        // with other uses of the same resource.
        background.mutate().setAlpha(0);
        Intent intent = getIntent();
        // intent.getSerializableExtra()或intent.getExtras()得到一个对象，在使用强制类型转换转为bean对象。
        RechargeOrderInfo.OrderInfo orderInfo = (RechargeOrderInfo.OrderInfo) intent.getSerializableExtra("order");
        if (orderInfo  != null){
            // Only payStatus "0" counts as failed, which also hides the payment-time row. Any
            // other value shows success with the order's payment time.
            if (orderInfo.getPayStatus().equals("0")){
                rechargeStatus.setText("充值失败");
                orderPayTitle.setVisibility(View.GONE);
                orderPayTime.setVisibility(View.GONE);
            }else {
                rechargeStatus.setText("充值成功");
                orderPayTime.setText(orderInfo.getPayTime());
            }
            // Example: a price of "30" shows as "¥30".
            rechargeSumTv.setText("¥"+orderInfo.getPrice());
            // Example: a transfer of "300" shows as "+300".
            rechargeNumTv.setText("+"+orderInfo.getTransfer());
            orderIdTv.setText(orderInfo.getOrderNo());
            // Every "EyePro" in the order number is removed, so "EyePro123" shows as "123".
            payNumTv.setText(orderInfo.getOrderNo().replace("EyePro", ""));
            // Pay types "3", "2" and "4" get their own labels; any other value gets the same label
            // as "3".
            if (orderInfo.getPayType().equals("3")){
                payTypeTv.setText("微信支付");
            }else if (orderInfo.getPayType().equals("2")){
                payTypeTv.setText("支付宝支付");
            }else if(orderInfo.getPayType().equals("4")){
                payTypeTv.setText("余额");
            }else {
                payTypeTv.setText("微信支付");
            }
            // Set in both branches, unlike the payment time, which the failed branch hides.
            orderStartTime.setText(orderInfo.getOrderTime());
        }



    }

    @OnClick({R.id.ic_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
        }
    }

    @Override
    public void getNetState(int netstate) {

    }
}
