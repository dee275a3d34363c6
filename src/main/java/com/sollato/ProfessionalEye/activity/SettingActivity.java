/*
 * Shows the settings screen: the app version, links to the user agreement and privacy policy, a
 * logout action, a customer-service web page, and a re-check that asks a separate 3D connection
 * app for display parameters. Every click arrives in one onClick that switches on the view id. The
 * 3D re-check is a two-step exchange: onClick starts the other app for a result with request code
 * 100, and onActivityResult passes the returned parameter string to S3DApi. The presenter's
 * loading callbacks open a tip dialog and post the inherited loadMiss runnable after a delay.
 */
package com.sollato.ProfessionalEye.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollato.ProfessionalEye.AppLct;
import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.entity.BaseEntity;
import com.sollato.ProfessionalEye.entity.LoginInfo;
import com.sollato.ProfessionalEye.help.QMUITipDialogHelp;
import com.sollato.ProfessionalEye.presenter.SettingPresenterImp;
import com.sollato.ProfessionalEye.util.GsonUtils;
import com.sollato.ProfessionalEye.util.PreferencesUtil;
import com.sollato.ProfessionalEye.util.TLog;
import com.sollato.ProfessionalEye.util.ToastUtils;
import com.sollato.ProfessionalEye.util.Utils;
import com.sollato.ProfessionalEye.view.SettingView;
import com.galnetra.S3DApi.S3DApi;

import java.io.File;
import java.util.List;

public class SettingActivity extends MvpBaseActivity<SettingView, SettingPresenterImp> implements SettingView {

    @BindView(R.id.version)
    TextView versionTv;


    @Override
    public void fillUi() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_setting;
    }

    @Override
    public void findView() {
        // The version label is filled once, when the views are found, from Utils.getVersionName
        // for this context.
        versionTv.setText(Utils.getVersionName(this));
    }

    @Override
    public void getNetState(int netState) {

    }





    /**
     * The id list must match the cases below; SettingActivity_ViewBinding attaches a listener to
     * each of these seven views.
     */
    @OnClick({R.id.ic_back, R.id.tv_logout,R.id.rl_user_agreement,R.id.rl_privacy_policy,R.id.rl_version_code,R.id.rl_again_check,R.id.rl_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_back:{
                finish();
                break;
            }
            //用户协议
            case R.id.rl_user_agreement:{
                Intent intent=new Intent(this,UserAgreementActivity.class);
                startActivity(intent);
                break;
            }
            //隐私协议
            case R.id.rl_privacy_policy:{
                Intent intent=new Intent(this,PrivacyPolicyActivity.class);
                startActivity(intent);
                break;
            }
            //版本信息
            case R.id.rl_version_code:{
                // No server check is made here; this row only shows the latest-version message.
                ToastUtils.showToast(this, getString(R.string.is_the_latest_version));
                break;
            }
            //重新检测3D
            case R.id.rl_again_check:{
                // The other app must be installed before the custom action is started, because
                // startActivityForResult throws ActivityNotFoundException when no activity handles
                // the action.
                if (checkAppInstalled(mContext,"com.galnetra.connect3d")){
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.GALNETRA.3DCONNECT");
                    intent.putExtra("appname","3D护眼");
                    // Request code 100 is the value onActivityResult checks to recognise this
                    // reply.
                    startActivityForResult(intent,100);
                }else {
                    ToastUtils.showToast(mContext,"请先安装3D通获取3D参数");
                }
                break;
            }
            case R.id.tv_logout:{
                // Logout wipes every stored preference, opens the login screen from the
                // application context and closes MainActivity through AppLct.
                PreferencesUtil.clear(this);
                Intent intent=new Intent(getApplicationContext(),LoginActivity.class);
                startActivity(intent);
                AppLct.appLct.finishSingleActivityByClass(MainActivity.class);
                break;
            }
            case R.id.rl_logout:{
                // This row opens the saved customer-service address in NewsWebActivity under the
                // informUrl extra; an empty saved address shows the offline message and returns
                // without starting anything.
                String callUrl = PreferencesUtil.getSaveService(this);
                if (callUrl.equals("")){
                    ToastUtils.showToast(this, getString(R.string.service_offline));
                    return;
                }
                Intent intent=new Intent(this,NewsWebActivity.class);
                intent.putExtra("informUrl",callUrl);
                startActivity(intent);
                break;
            }
        }
    }
    /**
     * Scans every installed package for an exact name match and stops at the first hit; a null or
     * empty name, or an empty package list, gives false without a match being tried.
     */
    public static boolean checkAppInstalled(Context context, String pkgName) {
        if (pkgName == null || pkgName.isEmpty()) {
            return false;
        }
        boolean ret = false;
        // Flag 0 asks for basic package info only, which is enough to compare packageName.
        List<PackageInfo> packageList = context.getPackageManager().getInstalledPackages(0);
        if (null == packageList || packageList.isEmpty()) {
            return false;
        }
        for (int i = 0; i < packageList.size(); i++) {
            if (pkgName.equals(packageList.get(i).packageName)) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    //界面返回，获取3D通客户端发回过来的3D参数
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is handled: RESULT_OK passes the INTENT_DATA_KEY_3DPARAMS string
        // to S3DApi.set3DConnectData, RESULT_CANCELED shows a failure toast, and any other result
        // code is ignored silently.
        if(requestCode==100&&resultCode==RESULT_OK){
            ToastUtils.showToast(this,"3D 参数获取成功");
            //将获取的参数传给S3DApi
            S3DApi.set3DConnectData(this,data.getStringExtra("INTENT_DATA_KEY_3DPARAMS") );
        }else if(requestCode==100&&resultCode==RESULT_CANCELED){
            ToastUtils.showToast(this,"3D 参数获取失败");
        }
    }


    @Override
    public void onLogoutSuccess(BaseEntity<LoginInfo> entity) {
        // Logout results are only logged, the entity serialised to JSON through GsonUtils.
        TLog.e("onLogoutSuccess=" + GsonUtils.GsonString(entity));
    }


    @Override
    public void onLogoutFailed(String error) {
        TLog.e("onLogoutFailed=" + error);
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
    protected SettingPresenterImp getPresenter() {
        // The listener shows the shared loading dialog when loading starts and, on success or
        // error alike, posts loadMiss after the given delay in milliseconds; new Handler() binds
        // to the looper of the thread that runs the callback.
        SettingPresenterImp presenterImp = new SettingPresenterImp();
        presenterImp.setOnLoadStatusListener(new SettingPresenterImp.OnLoadStatusListener() {
            @Override
            public void onLoading() {
                QMUITipDialogHelp.getInstance(SettingActivity.this).showLoading();
            }

            @Override
            public void onSuccess(int delayMills) {
                new Handler().postDelayed(loadMiss,delayMills);
            }

            @Override
            public void onError(int delayMills) {
                new Handler().postDelayed(loadMiss,delayMills);
            }
        });
        return presenterImp;
    }


    /**
     * 动态删除文件夹中的文件(递归调用将文件夹及其文件全部删除掉)
     */
    private void deleteFile(File dir){
        // Recurses depth first so each directory is emptied before its own delete call, since
        // File.delete does not remove a non-empty directory; an exception is caught and printed at
        // the level where it occurs, and the parent's loop carries on.
        try {
            if(dir.isDirectory()){
                File[] files = dir.listFiles();
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    deleteFile(file);
                }
                dir.delete(); //删除完里面所有内容
            }else {
                if(dir.exists()){
                    dir.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
