/*
 * Displays the user agreement layout with a back button that closes the screen. The view setup
 * hooks and the network-state callback do nothing, and no view or presenter types are given to the
 * base class.
 */
package com.sollato.ProfessionalEye.activity;

import android.view.View;

import butterknife.OnClick;

import com.sollato.ProfessionalEye.R;

public class UserAgreementActivity extends MvpBaseActivity {
    @Override
    public void fillUi() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_user_treaty;
    }

    @Override
    public void findView() {
        initView();
    }


    @Override
    public void getNetState(int state) {

    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }



    private void initView() {
    }



    /**
     * Only the back button is bound; SettingActivity opens this screen from its user-agreement
     * row.
     */
    @OnClick({R.id.ic_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_back:{
                finish();
                break;
            }
        }
    }

}
