/*
 * Shows the app name and a version line, and closes when the back icon is tapped.
 */
package com.sollato.ProfessionalEye.activity;

import android.view.View;
import android.widget.TextView;

import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.util.Utils;

/**
 * About screen: the app's name and its version.
 */
public class AboutUsActivity extends MvpBaseActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_about_us;
    }

    /**
     * The version is formatted into the about_version string, so its wording and placement come
     * from resources.
     */
    @Override
    public void findView() {
        ((TextView) findViewById(R.id.tv_about_app_name)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.tv_about_version)).setText(getString(R.string.about_version, Utils.getVersionName(this)));
        findViewById(R.id.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Nothing here depends on loaded data or the network state, so fillUi and getNetState stay
     * empty.
     */
    @Override
    public void fillUi() {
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
}
