/*
 * Runs the profile screen. It shows avatar, nickname and balance, shows or hides sections by the
 * stored user type and VIP level, and sends each tap to a matching screen. fillUi and every
 * onResume ask the presenter for user info. On success, the answer replaces the cached UserInfo
 * row, is copied into preferences, is drawn on screen, and its app market link is kept in
 * appMarket. When getNetState receives -1, the header is drawn from the cached row instead.
 * initView, run from findView, also makes the toolbar background more opaque as the page scrolls.
 */
package com.sollato.ProfessionalEye.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.helper.Phoenix;
import com.sollato.ProfessionalEye.AppLct;
import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.activity.AboutUsActivity;
import com.sollato.ProfessionalEye.activity.BuyCourseActivity;
import com.sollato.ProfessionalEye.activity.ExtensionActivity;
import com.sollato.ProfessionalEye.activity.EyeRecordActivity;
import com.sollato.ProfessionalEye.activity.LimitActivity;
import com.sollato.ProfessionalEye.activity.MineAccountActivity;
import com.sollato.ProfessionalEye.activity.MyOrderActivity;
import com.sollato.ProfessionalEye.activity.NewsWebActivity;
import com.sollato.ProfessionalEye.activity.PersonInfoActivity;
import com.sollato.ProfessionalEye.activity.PlayRecordActivity;
import com.sollato.ProfessionalEye.activity.PointsMgrActivity;
import com.sollato.ProfessionalEye.activity.SettingActivity;
import com.sollato.ProfessionalEye.activity.VipCenterActivity;
import com.sollato.ProfessionalEye.activity.WisdomMemActivity;
import com.sollato.ProfessionalEye.entity.UserInfo;
import com.sollato.ProfessionalEye.greendao.dbManager.UserInfoDbManager;
import com.sollato.ProfessionalEye.presenter.MinePresenterImp;
import com.sollato.ProfessionalEye.util.GsonUtils;
import com.sollato.ProfessionalEye.util.PreferencesUtil;
import com.sollato.ProfessionalEye.util.TLog;
import com.sollato.ProfessionalEye.util.ToastUtils;
import com.sollato.ProfessionalEye.view.MineView;
import com.sollato.ProfessionalEye.widget.RcyScrollView;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class MineFragment extends MvpBaseFragment<MineView, MinePresenterImp> implements MineView {

    @BindView(R.id.rl_mine_toolbar)
    AutoRelativeLayout rlToolbar;
    @BindView(R.id.rsv_mine)
    RcyScrollView rscView;
    @BindView(R.id.svd_ic_head)
    SimpleDraweeView svdHead;
    @BindView(R.id.tv_gold_bean)
    TextView tvGoldBean;
    @BindView(R.id.tv_mine_name)
    TextView tvMineName;
    @BindView(R.id.tv_mine_title)
    TextView tvTitle;
    @BindView(R.id.archives)
    TextView archivesTv;
    @BindView(R.id.course)
    TextView courseTv;
    @BindView(R.id.userCourse)
    ImageView userCourseImg;
    @BindView(R.id.download)
    TextView downloadTv;
    @BindView(R.id.userDownload)
    ImageView userDownloadImg;

    //账号信息
    @BindView(R.id.account)
    AutoRelativeLayout accountLayout;
    @BindView(R.id.accountArchives)
    TextView accountArchives;
    @BindView(R.id.accountOrder)
    TextView accountOrder;
    //会员信息
    @BindView(R.id.vipLayout)
    AutoRelativeLayout vipLayout;
    @BindView(R.id.vipEditLayout)
    RelativeLayout vipEditLayout;
    @BindView(R.id.buyVipFlgTv)
    TextView buyVipFlgTv;
    @BindView(R.id.vipTipTv)
    TextView vipTipTv;
    //个人信息
    @BindView(R.id.personInfo)
    RelativeLayout personInfoLayout;
    @BindView(R.id.tv_extend_code)
    TextView extendCodeTv;

    /**
     * Set by a successful user-info load or by the cached row, and null until one of those runs.
     * The app market tap checks for null before using it.
     */
    private String appMarket;

    @Override
    protected MinePresenterImp getPresenter() {
        MinePresenterImp presenter = new MinePresenterImp();
        // Success and error both run the base class's loadMiss after 800 ms on the calling
        // thread's looper. onLoading is left empty.
        presenter.setOnLoadStatusListener(new MinePresenterImp.OnLoadStatusListener() {
            @Override
            public void onSuccess(int type) {
                new Handler().postDelayed(loadMiss, 800);
            }

            @Override
            public void onError(int error) {
                new Handler().postDelayed(loadMiss, 800);
            }

            @Override
            public void onLoading() {
            }
        });
        return presenter;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_mine;
    }

    @Override
    public void findView() {
        initView();
    }

    @Override
    public void fillUi() {
        getCurrentPresenter().getUserInfo(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request is repeated each time the fragment returns to the foreground, so the header
        // picks up changes made on another screen.
        getCurrentPresenter().getUserInfo(getActivity());
    }

    @Override
    public void getNetState(int netState) {
        // -1 fills the header from the cached row. onGetUserInfoSuccess keeps that row as the only
        // one, so element 0 is the latest. It stores the answer as it came, so either part may be
        // missing.
        if (netState == -1) {
            List<UserInfo> userInfolist = UserInfoDbManager.getInstance().loadAll();
            if (userInfolist != null && userInfolist.size() > 0) {
                if (userInfolist.get(0).getUser() != null) {
                    Phoenix.with(svdHead).load(userInfolist.get(0).getUser().getAvatar());
                    tvMineName.setText(userInfolist.get(0).getUser().getNickname());
                    tvGoldBean.setText(userInfolist.get(0).getUser().getBalance());
                }
                if (userInfolist.get(0).getUrl() != null) {
                    appMarket = userInfolist.get(0).getUrl().getAppmarket();
                }
            }
        }
    }

    /**
     * One handler serves all listed ids. Pairs such as userCourse/course, userDownload/download
     * and archives/accountArchives open the same screen, because initView shows one member of each
     * pair and hides the other, depending on user type.
     */
    @OnClick({R.id.userCourse, R.id.userDownload, R.id.iv_ic_set, R.id.personInfo, R.id.buyCourseLayout,
            R.id.rl_about_us, R.id.pointsLayout, R.id.course, R.id.download, R.id.archives, R.id.account, R.id.tv_extend_code,
            R.id.rl_online_service, R.id.accountOrder, R.id.mallCenterLayout, R.id.accountArchives, R.id.rl_wisdom_mem, R.id.rl_app_market,
            R.id.vipEditLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_ic_set:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.rl_about_us:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.personInfo:
                startActivity(new Intent(getActivity(), PersonInfoActivity.class));
                break;
            case R.id.userCourse:
            case R.id.course:
                startActivity(new Intent(getActivity(), PlayRecordActivity.class));
                break;
            case R.id.userDownload:
            case R.id.download:
                startActivity(new Intent(getActivity(), LimitActivity.class));
                break;
            case R.id.pointsLayout:
                startActivity(new Intent(getActivity(), PointsMgrActivity.class));
                break;
            case R.id.archives:
            case R.id.accountArchives:
                startActivity(new Intent(getActivity(), EyeRecordActivity.class));
                break;
            case R.id.buyCourseLayout:
                startActivity(new Intent(getActivity(), BuyCourseActivity.class));
                break;
            case R.id.account:
                startActivity(new Intent(getActivity(), MineAccountActivity.class));
                break;
            case R.id.accountOrder:
                startActivity(new Intent(getActivity(), MyOrderActivity.class));
                break;
            case R.id.tv_extend_code:
                startActivity(new Intent(getActivity(), ExtensionActivity.class));
                break;
            case R.id.mallCenterLayout:
                // A new API object is created on each tap, and a launch request is sent for the
                // release build of a mini program with an empty page path.
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID"); //替换成开发者自己创建的appId
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID"; //替换成开发者自己小程序的原始ID
                req.path = "";  //小程序页面路径
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 打开正式版

                iwxapi.sendReq(req);
                break;
            case R.id.rl_online_service:
                // The URL is the one saved by onGetUserInfoSuccess. An empty value shows the
                // offline toast and returns before any screen opens.
                String informUrl = PreferencesUtil.getSaveService(getActivity());
                if (informUrl.equals("")) {
                    ToastUtils.showToast(getActivity(), getString(R.string.service_offline));
                    return;
                }
                Intent intentWebService = new Intent(getActivity(), NewsWebActivity.class);
                intentWebService.putExtra("informUrl", informUrl);
                startActivity(intentWebService);
                break;
            case R.id.rl_wisdom_mem:
                startActivity(new Intent(getActivity(), WisdomMemActivity.class));
                break;
            case R.id.rl_app_market:
                // A null value (nothing loaded yet) and an empty link both show a toast and stop,
                // so Uri.parse is only reached with a non-empty link.
                if (appMarket == null || appMarket.equals("")) {
                    ToastUtils.showToast(getActivity(), getString(R.string.error_get_more_3D_apps));
                    return;
                }
                // With ACTION_VIEW the system picks an app that can open the link. startActivity
                // throws ActivityNotFoundException if no installed app handles it.
                Uri uri = Uri.parse(appMarket);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
            case R.id.vipEditLayout:
                startActivity(new Intent(getActivity(), VipCenterActivity.class));
                break;
            default:
                break;
        }
    }

    private void initView() {
        // User type 0 shows the account rows and the two icon shortcuts and hides the three text
        // shortcuts. Type 3 hides both VIP sections. Any other type keeps the layout's defaults.
        if (PreferencesUtil.getSaveUserType(getActivity()) == 0) {
            accountLayout.setVisibility(View.VISIBLE);

            accountArchives.setVisibility(View.VISIBLE);
            accountOrder.setVisibility(View.VISIBLE);

            downloadTv.setVisibility(View.GONE);
            archivesTv.setVisibility(View.GONE);
            courseTv.setVisibility(View.GONE);

            userCourseImg.setVisibility(View.VISIBLE);
            userDownloadImg.setVisibility(View.VISIBLE);
        } else if (PreferencesUtil.getSaveUserType(getActivity()) == 3) {
            vipEditLayout.setVisibility(View.GONE);
            vipLayout.setVisibility(View.GONE);
        }
        tvGoldBean.setTypeface(AppLct.appLct.OswaldMedium);

        // mutate gives the toolbar its own copy of the background's state. Setting alpha to 0
        // here, and again while scrolling, therefore does not change other views that share that
        // drawable.
        rlToolbar.getBackground().mutate().setAlpha(0);
        rscView.setScrollViewListener(new RcyScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(Context context, int x, int y, int oldx, int oldy) {
                // The listener reads the view's current getScrollY rather than the y argument it
                // is passed.
                float scrollY = rscView.getScrollY();
                // 计算透明度
                float scale = ((307 - scrollY) / 307);
                // 防止比重小于0
                scale = Math.max(scale, 0);
                // For example, scrollY 0 gives scale = 1 and alpha 0, and scrollY 153.5 gives
                // scale = 0.5 and alpha 127. From 307 up, scale clamps to 0 and alpha is 255.
                rlToolbar.getBackground().mutate().setAlpha((int) ((1 - scale) * 255));
                // The title and the selected state switch at 300, just before the fade ends at
                // 307. For scrollY 303, scale is 4/307 and alpha is (int) 251.7 = 251, so the
                // title is already visible while the background is still faintly see-through.
                if (scrollY > 300) {
                    rlToolbar.setSelected(true);
                    tvTitle.setVisibility(View.VISIBLE);
                } else {
                    rlToolbar.setSelected(false);
                    tvTitle.setVisibility(View.GONE);
                }
            }
        });

        // Level 0 sets one tip text and keeps the buy flag. Any other level sets a different text
        // and hides the flag with INVISIBLE, which keeps its space in the layout.
        if (PreferencesUtil.getVipLevel(getActivity()) == 0) {
            vipTipTv.setText("\u5f00\u901a\u661f\u8fb0\u4f1a\u5458\uff0c\u5e73\u5747\u53ef\u770128888\u5143");
        } else {
            vipTipTv.setText("\u661f\u8fb0\u4f1a\u5458\u4e2d\u5fc3");
            buyVipFlgTv.setVisibility(View.INVISIBLE);
        }
    }

    public void onResp(BaseResp resp) {
        // 19: 拉起小程序的返回
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            // The cast happens only after the type check, so a response of any other type never
            // reaches it.
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;
            String extraData = launchMiniProgramResp.extMsg;
        }
    }

    @Override
    public void onGetUserInfoSuccess(UserInfo userInfoDTO) {
        TLog.e("onGetUserInfoSuccess=" + GsonUtils.GsonString(userInfoDTO));
        // The cache is cleared only when a non-null answer arrives. A null result therefore keeps
        // the previous row for the offline path in getNetState.
        AbstractDao<UserInfo, Long> abstractDao = UserInfoDbManager.getInstance().getAbstractDao();
        if (userInfoDTO != null) {
            abstractDao.deleteAll();

            abstractDao.insert(userInfoDTO);

            UserInfo.UrlDTO urlDTO = userInfoDTO.getUrl();
            UserInfo.UserDTO userDTO = userInfoDTO.getUser();

            if (userDTO != null) {
                // Each user field is saved to preferences and drawn on screen. If the user part is
                // missing, both the stored values and the screen keep their previous contents.
                PreferencesUtil.setSaveAvatar(getActivity(), userDTO.getAvatar());
                PreferencesUtil.setSaveNickname(getActivity(), userDTO.getNickname());
                PreferencesUtil.setSaveGoldBean(getActivity(), userDTO.getBalance());
                Phoenix.with(svdHead).load(userDTO.getAvatar());
                tvMineName.setText(userDTO.getNickname());
                tvGoldBean.setText(userDTO.getBalance());
            }
            if (urlDTO != null) {
                appMarket = urlDTO.getAppmarket();
                // The service URL is trimmed before saving. A URL of only whitespace is stored as
                // empty, so the online service tap shows the offline toast instead of opening a
                // blank page.
                PreferencesUtil.setSaveService(getActivity(), urlDTO.getService().trim());
            }
        }
    }

    @Override
    public void onGetUserInfoFailed(String message) {
        // A failure only logs. The header keeps what it showed before, whether from an earlier
        // load or from the cached row.
        TLog.e("onGetUserInfoFailed=" + message);
    }
}
