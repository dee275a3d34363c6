/*
 * Shows a full-screen splash and then routes the user onward. An external VIEW intent with data
 * goes straight to login; otherwise, after two seconds, the stored privacy flag, token and user id
 * pick the next screen. findView chooses between the two paths, intentDelayed schedules the
 * routing on the activity's handler, and onDestroy cancels anything still pending.
 */
package com.sollato.ProfessionalEye.activity;

import android.content.Intent;
import android.os.Handler;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.help.QMUIStatusBarHelper;
import com.sollato.ProfessionalEye.presenter.WelComePresenterImp;
import com.sollato.ProfessionalEye.util.PreferencesUtil;
import com.sollato.ProfessionalEye.util.StringUtils;
import com.sollato.ProfessionalEye.view.WelView;

public class WelComeActivity extends MvpBaseActivity<WelView, WelComePresenterImp> implements WelView {
    /**
     * Delay in milliseconds before intentDelayed routes onward.
     */
    private final long SPLASH_LENGTH = 2000;

    @BindView(R.id.splash_view)
    SimpleDraweeView splashView;
    private Handler handler = new Handler();

    @Override
    protected int getContentViewLayoutID() {
        // Full screen is switched on as a side effect of supplying the layout id.
        QMUIStatusBarHelper.fullScreen(true, this);
        return R.layout.activity_wel_come;
    }

    @Override
    public void fillUi() {

    }

    @Override
    public void getNetState(int tokenState) {

    }

    @Override
    public void findView() {
        QMUIStatusBarHelper.hideBottomUIMenu(this);
        Intent intent = getIntent();
        String intentAction = intent.getAction();
        // An external VIEW intent that carries data opens LoginActivity at once and closes the
        // splash, so the delayed routing below does not run.
        if (Intent.ACTION_VIEW.equals(intentAction)) {//判断是否是外部启动的APP
            if (intent.getData() != null) {//判断是否有携带数据进来
                Intent loginIntent = new Intent(WelComeActivity.this, LoginActivity.class);
                startActivity(loginIntent);
                finish();
                return;
            }
        }
        intentDelayed();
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
    protected WelComePresenterImp getPresenter() {
        return new WelComePresenterImp();
    }

    public void intentDelayed() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String token = PreferencesUtil.getSaveTokenFlag(WelComeActivity.this);
                String accountId = PreferencesUtil.getUserId(WelComeActivity.this);
                // Without the protocol flag, the privacy policy screen comes first. With it, an
                // empty token or user id leads to login, and only when both are present does the
                // user reach the main screen.
                if (PreferencesUtil.getSaveProtocolFlag(WelComeActivity.this)) {
                    if (StringUtils.isStringEmpty(token) || StringUtils.isStringEmpty(accountId)) {
                        startActivity(new Intent(WelComeActivity.this, LoginActivity.class));
                    } else {
                        startActivity(new Intent(WelComeActivity.this, MainActivity.class));
                    }
                } else {
                    startActivity(new Intent(WelComeActivity.this, PrivacyPolicyActivity.class));
                }
                // The splash finishes on every branch, so it is not left behind the next screen.
                finish();
            }
        }, SPLASH_LENGTH);
    }

    @Override
    protected void onDestroy() {
        // A splash left before its delay ends routes nowhere.
        handler.removeCallbacksAndMessages(null);
        // The handler is nulled after its callbacks are removed, so nothing may post to it after
        // onDestroy.
        handler = null;
        super.onDestroy();
    }
}
