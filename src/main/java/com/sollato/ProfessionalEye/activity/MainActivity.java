/*
 * Hosts the app's four bottom tabs as fragments kept in a map keyed by the PAGE_ constants, and
 * switches tabs by hiding the visible fragment and showing the chosen one. On start, findView sets
 * up the permission helper and reads the installed version name. fillUi then shows the course tab,
 * requests runtime permissions and asks the presenter for version and user data. When permissions
 * are granted, the download folder is scanned into the static mListFile. The presenter answers
 * through onVersionCheckSuccess, which may open an update dialog, and through
 * onGetUserInfoSuccess, which replaces the cached user row and copies its fields into preferences.
 */
package com.sollato.ProfessionalEye.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.activity.fragment.ClassroomFragment;
import com.sollato.ProfessionalEye.activity.fragment.CourseFragment;
import com.sollato.ProfessionalEye.activity.fragment.MineFragment;
import com.sollato.ProfessionalEye.activity.fragment.SightFragment;
import com.sollato.ProfessionalEye.entity.UserInfo;
import com.sollato.ProfessionalEye.entity.VersionCheck;
import com.sollato.ProfessionalEye.file_download.Constant;
import com.sollato.ProfessionalEye.greendao.dbManager.UserInfoDbManager;
import com.sollato.ProfessionalEye.help.OFFLineDialogHelp;
import com.sollato.ProfessionalEye.help.QMUIStatusBarHelper;
import com.sollato.ProfessionalEye.help.UpdateManger;
import com.sollato.ProfessionalEye.presenter.MainPresenterImp;
import com.sollato.ProfessionalEye.util.GsonUtils;
import com.sollato.ProfessionalEye.util.PreferencesUtil;
import com.sollato.ProfessionalEye.util.TLog;
import com.sollato.ProfessionalEye.util.ToastUtils;
import com.sollato.ProfessionalEye.util.Utils;
import com.sollato.ProfessionalEye.util.VideoUtils;
import com.sollato.ProfessionalEye.view.MainView;
import com.sollato.ProfessionalEye.widget.SweetUpdateAppDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.galnetra.S3DApi.S3DApi;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * 主Activity
 * 管理底部选项卡对应的4个Fragment
 */
public class MainActivity extends MvpBaseActivity<MainView, MainPresenterImp> implements MainView {


    @BindView(R.id.tv_class_room)
    TextView tvClassRoom;
    @BindView(R.id.tv_course)
    TextView tvCourse;
    @BindView(R.id.tv_mine)
    TextView tvMine;
    @BindView(R.id.tv_sight)
    TextView tvSight;

    /**
     * Key in fragments of the fragment now shown. changeFragment hides it before showing the next
     * one, so it must name a fragment that has been added.
     */
    private int currentTab;

    /**
     * Layout container that every tab fragment is added into.
     */
    private int fragmentContentId = R.id.contentView;
    //fragment管理类
    private HashMap<Integer, Fragment> fragments = new HashMap<Integer, Fragment>();

    /**
     * These constants double as keys in fragments.
     */
    public static final int PAGE_CLASS_ROOM = 0;
    public static final int PAGE_COURSE = 1;
    public static final int PAGE_MINE = 2;
    public static final int PAGE_SIGHT = 3;
    /**
     * Created in findView with this activity. checkPermission uses it, so findView must run first.
     */
    private RxPermissions mRxPermission;

    // 版本号
    private String versionName;

    /**
     * Built anew on each tap of the dialog's update button. It stays null until the first tap, and
     * onSweetCancelClick checks for that.
     */
    private UpdateManger updateManger;

    //VIP
    private int vipLevel = 0;
    private float vipSave = 0.0f;
    private int vipPoint = 0;

    @Override
    public void findView() {
        // fillUi dereferences mRxPermission and reads versionName, so it must run after this
        // method.
        mRxPermission = new RxPermissions(this);
        versionName = Utils.getVersionName(this);

        //视频文件列表
        mListFile = new ArrayList<>();

    }

    @Override
    public void fillUi() {
        initFragment();
        checkPermission();
        // The version check is skipped when the installed version name could not be read (null).
        // The user info request is made either way.
        if (versionName != null)
            getCurrentPresenter().getVersionCheckInfo(mContext, 1, versionName);
        getCurrentPresenter().getUserInfo(mContext);
    }

    @Override
    public MainPresenterImp getPresenter() {
        // The status callbacks are left empty, so the presenter's loading, success and error
        // states cause no UI change here.
        MainPresenterImp presenter = new MainPresenterImp();
        presenter.setOnLoadStatusListener(new MainPresenterImp.OnLoadStatusListener() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onSuccess(int status) {
            }

            @Override
            public void onError(int status) {
            }
        });
        return presenter;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected MvpBaseActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getNetState(int state) {

    }

    @Override
    public void onGetCmdToServerData() {
    }


    @OnClick({R.id.tv_class_room, R.id.tv_course, R.id.tv_mine, R.id.tv_sight})
    public void onClick(View view) {
        // Each tab sets the status bar style after switching: dark mode for the mine tab only,
        // light mode for the other three.
        switch (view.getId()) {
            case R.id.tv_course:
                changeFragment(PAGE_COURSE);
                QMUIStatusBarHelper.setStatusBarLightMode(this);
                break;
            case R.id.tv_class_room:
                changeFragment(PAGE_CLASS_ROOM);
                QMUIStatusBarHelper.setStatusBarLightMode(this);

                break;
            case R.id.tv_mine:
                changeFragment(PAGE_MINE);
                QMUIStatusBarHelper.setStatusBarDarkMode(this);

                break;
            case R.id.tv_sight:
                changeFragment(PAGE_SIGHT);
                QMUIStatusBarHelper.setStatusBarLightMode(this);

                break;
            default:
                break;
        }
    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {

        // All four fragments are created up front, but only the course fragment is attached here.
        // The others are added the first time they are selected in changeFragment.
        fragments.put(PAGE_CLASS_ROOM, new ClassroomFragment());
        fragments.put(PAGE_COURSE, new CourseFragment());
        fragments.put(PAGE_MINE, new MineFragment());
        fragments.put(PAGE_SIGHT, new SightFragment());

        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        transaction.add(fragmentContentId, fragments.get(PAGE_COURSE));
        transaction.commit();

        // The selected icon and currentTab must match the fragment added above (PAGE_COURSE).
        // Otherwise the first tab switch hides the wrong fragment.
        setMipmap(PAGE_COURSE);
        currentTab = PAGE_COURSE;
    }

    /**
     * 切换Fragment
     *
     * @param index
     */
    private void changeFragment(int index) {
        // The selection highlight is set before the early return, so tapping the visible tab still
        // refreshes its icon state.
        setMipmap(index);

        if (currentTab == index) {
            return;
        }

        Fragment to = fragments.get(index);

        FragmentTransaction ft = getSupportFragmentManager()
                .beginTransaction();

        // A fragment is added only once. Later switches only toggle visibility, so each fragment
        // keeps its view and state while hidden.
        if (!to.isAdded()) {
            ft.add(fragmentContentId, to);
        }

        ft.hide(fragments.get(currentTab));

        ft.show(fragments.get(index));

        // currentTab moves to the new index even when the commit below is skipped because the
        // activity is finishing.
        currentTab = index;
        if (!isFinishing()) {
            // commitAllowingStateLoss lets the switch commit without throwing after the activity's
            // state has been saved.
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * 设置Fragment对应的icon
     *
     * @param index
     */
    private void setMipmap(int index) {

        // All four tabs are cleared first so that exactly one is selected afterwards. An index
        // that is not a PAGE_ constant leaves none selected.
        tvClassRoom.setSelected(false);
        tvCourse.setSelected(false);
        tvMine.setSelected(false);
        tvSight.setSelected(false);

        switch (index) {
            case PAGE_CLASS_ROOM:
                tvClassRoom.setSelected(true);
                break;
            case PAGE_COURSE:
                tvCourse.setSelected(true);
                break;
            case PAGE_MINE:
                tvMine.setSelected(true);
                break;
            case PAGE_SIGHT:
                tvSight.setSelected(true);
                break;
        }

    }


    //-------------------------------------------Permission Start---------------------------------------------

    private void checkPermission() {
        // RxPermissions emits one value for the whole batch: true only when every listed
        // permission is granted. A single denial gives false and shows the restricted-permission
        // toast.
        mRxPermission.request(getPermissions())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            TLog.e("--->requestPermissionsSuccess");
                            // On grant, S3DApi parameters are checked, the download folder is
                            // created if it is absent, and its media files are gathered into
                            // mListFile.
                            S3DApi.checkParams(mContext);
                            //判断文件目录是否存在
                            File folder = new File(Constant.FILE_PATH);
                            if (!folder.exists()) {
                                try {
                                    folder.mkdirs();
                                } catch (Exception e) {
                                }
                            }
                            // mListFile must already be a list here; findView creates it.
                            VideoUtils.getMediaFile(mListFile, folder);
                            TLog.e("mListFile=" + GsonUtils.GsonString(mListFile));
                        } else {
                            ToastUtils.showToast(mContext, getString(R.string.permission_restricted));
                        }
                    }
                });

    }

    /**
     * checkPermission requests these as one batch, so adding a permission here makes its grant
     * required for the success branch.
     */
    public String[] getPermissions() {
        return new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
    }

    /**
     * Walks every installed package looking for an exact name match. A null or empty name, or an
     * empty package list, returns false. For example, "a.b" returns true only if some package name
     * equals "a.b" exactly.
     */
    public static boolean checkAppInstalled(Context context, String pkgName) {
        if (pkgName == null || pkgName.isEmpty()) {
            return false;
        }

        List<PackageInfo> info = context.getPackageManager().getInstalledPackages(0);
        if (info == null || info.isEmpty())
            return false;
        for (int i = 0; i < info.size(); i++) {
            if (pkgName.equals(info.get(i).packageName)) {
                return true;
            }
        }
        return false;
    }

    // 视频文件列表
    public static List<File> mListFile;

    /**
     * 处理返回的code码
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is handled. RESULT_OK passes the string extra to S3DApi,
        // RESULT_CANCELED shows a failure toast, and any other result code is ignored.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            ToastUtils.showToast(this, "3D 参数获取成功");
            S3DApi.set3DConnectData(this,
                    data.getStringExtra("INTENT_DATA_KEY_3DPARAMS"));
        } else if (requestCode == 100
                && resultCode == RESULT_CANCELED) {
            ToastUtils.showToast(this, "3D 参数获取失败");
        }
    }

    //-------------------------------------------Permission End---------------------------------------------

    /**
     * 获取新版本应用成功
     *
     * @param versionCheck
     */
    @Override
    public void onVersionCheckSuccess(final VersionCheck versionCheck) {
        TLog.e("onVersionCheckSuccess=" + GsonUtils.GsonString(versionCheck));

        // No dialog is shown when the URL is empty, when the latest version equals the installed
        // one, or when the installed version is after the latest, its dotted parts read as numbers.
        String appUrl = versionCheck.getUrl();
        if (appUrl.equals("")) {
            return;
        }

        String versionName = Utils.getVersionName(this);
        String latestName = versionCheck.getLatest();

        // 不需要升级
        if (latestName.equals(versionName)) {
            return;
        }

        // 服务端的版本比较低，不需要升级. Part by part, a longer run of digits is the larger number,
        // so 1.10.0 is after 1.9.0; a missing part counts as 0.
        String[] installedParts = versionName.split("\\."), latestParts = latestName.split("\\.");
        int compareResult = 0;
        // The loop stops at the first part that differs. Example: installed "2.3" and latest
        // "2.3.1" match on 2 and 3, then the third part reads "0" against "1". The lengths are
        // equal and compareTo is negative, so the dialog is shown. Names that differ only by
        // trailing zero parts, such as "1.0" and "1.0.0", compare as 0 and also get the dialog,
        // because only a positive result returns.
        for (int i = 0; compareResult == 0 && i < Math.max(installedParts.length, latestParts.length); i++) {
            String installed = i < installedParts.length ? installedParts[i] : "0", latest = i < latestParts.length ? latestParts[i] : "0";
            // Parts of equal length fall back to String.compareTo, which follows digit order;
            // parts of different length are decided by length alone.
            compareResult = installed.length() != latest.length() ? installed.length() - latest.length() : installed.compareTo(latest);
        }
        if (compareResult > 0) {
            return;
        }

        // 创建更新提示框
        final SweetUpdateAppDialog appDialog = new SweetUpdateAppDialog(this, versionCheck.getLatest());

        // 强制更新时不可取消
        if (versionCheck.getForceUpdate() == 1) {
            // When forceUpdate is 1, neither the back key nor an outside tap closes the dialog,
            // leaving only its buttons.
            appDialog.setCancelable(false);
            appDialog.setCanceledOnTouchOutside(false);
        }

        appDialog.setSweetClickListener(new SweetUpdateAppDialog.OnSweetClickListener() {
            @Override
            public void onSweetClick(SweetUpdateAppDialog sweetUpdateAppDialog) {

                // Each tap builds a new UpdateManger with its intercept flag cleared, the server's
                // URL and this dialog, then calls checkUpdate.
                updateManger = new UpdateManger(mContext);

                updateManger.setInterceptFlag(false);

                updateManger.setmApkUrl(versionCheck.getUrl());
                updateManger.setmAppDialog(appDialog);

                updateManger.checkUpdate();


            }

            @Override
            public void onSweetLaterClick(SweetUpdateAppDialog sweetUpdateAppDialog) {

                sweetUpdateAppDialog.dismiss();

                // For a forced update, choosing "later" dismisses the dialog and then ends the
                // app's process.
                if (versionCheck.getForceUpdate() == 1) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }


            }

            @Override
            public void onSweetCancelClick(SweetUpdateAppDialog sweetUpdateAppDialog) {

                // Cancel sets the intercept flag on the most recent UpdateManger. Before any
                // update tap it is null and nothing happens.
                if (updateManger != null) {
                    updateManger.setInterceptFlag(true);
                }
            }
        });

        appDialog.show();

    }

    @Override
    public void onVersionCheckFailed(String errorMsg) {
        TLog.e("onVersionCheckFailed=" + errorMsg);
    }

    @Override
    public void onGetUserInfoSuccess(UserInfo result) {

        TLog.e("onGetUserInfoSuccess=" + GsonUtils.GsonString(result));

        AbstractDao<UserInfo, Long> dao = UserInfoDbManager.getInstance().getAbstractDao();
        // A non-null result replaces the whole user table with this single row. A null result
        // leaves both the cached row and the preferences unchanged.
        if (result != null) {
            dao.deleteAll();
            dao.insert(result);

            UserInfo.UserDTO userBean = result.getUser();
            if (userBean != null) {
                // Profile fields are copied into preferences only when the nested user object is
                // present.
                PreferencesUtil.setSaveAvatar(this, userBean.getAvatar());
                PreferencesUtil.setSaveNickname(this, userBean.getNickname());
                PreferencesUtil.setSaveGoldBean(this, userBean.getBalance());
                //设置vip等级
                PreferencesUtil.setVipLevel(this, userBean.getVipLevel());
                //设置vip累计节省
                PreferencesUtil.setVipSave(this, userBean.getVipSave());
                //设置vip累计积分
                PreferencesUtil.setVipPoint(this, userBean.getVipPoint());
            }


        }
    }

    @Override
    public void onGetUserInfoFailed(String msg) {
        TLog.e("onGetUserInfoFailed=" + msg);
        // Only a message equal to the login-failure string resource shows the offline notice; any
        // other message is just logged.
        if (msg.equals(getString(R.string.login_status_failure))) {
            OFFLineDialogHelp.getInstance(this).showOfflineNotice();
        }
    }
}
