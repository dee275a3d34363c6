/*
 * Shows one course's details. The presenter loads a CourseInfo for the id from the intent,
 * onGetCourseDetailsSuccess stores it through greenDAO, and updateUI fills the training, formal
 * and recommended lists, prices and counts; getNetState shows a stored copy when the state is -1.
 * Training and formal videos share one combined position, training first, which indexes urls, is
 * saved in preferences, is sent to Video3DActivity, and is split back by onActivityResult and
 * getCourseState. switchPlayCourse clears both selections before a tap or a returning player sets
 * a new one. needBuy and isBuy gate list playback and downloads, and sticky EventBus posts hand
 * data to the download and cashier screens.
 */
package com.sollato.ProfessionalEye.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.helper.Phoenix;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollato.ProfessionalEye.AppLct;
import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.adapter.CourseDetAdapter;
import com.sollato.ProfessionalEye.adapter.RecommendAdapter;
import com.sollato.ProfessionalEye.entity.BaseEntity;
import com.sollato.ProfessionalEye.entity.CourseEntity;
import com.sollato.ProfessionalEye.entity.CourseInfo;
import com.sollato.ProfessionalEye.entity.CourseInfoDao;
import com.sollato.ProfessionalEye.entity.CourseProgress;
import com.sollato.ProfessionalEye.entity.EventCourseInfo;
import com.sollato.ProfessionalEye.entity.EventCourseTab;
import com.sollato.ProfessionalEye.entity.EventPlay;
import com.sollato.ProfessionalEye.entity.EventVideos;
import com.sollato.ProfessionalEye.entity.TrainUnSubmit;
import com.sollato.ProfessionalEye.entity.VideoPair;
import com.sollato.ProfessionalEye.file_download.Constant;
import com.sollato.ProfessionalEye.file_download.DownloadInfo;
import com.sollato.ProfessionalEye.file_download.DownloadInfoDao;
import com.sollato.ProfessionalEye.greendao.dbManager.CourseInfoDbManager;
import com.sollato.ProfessionalEye.greendao.dbManager.DownloadDbManager;
import com.sollato.ProfessionalEye.help.OFFLineDialogHelp;
import com.sollato.ProfessionalEye.help.QMUIStatusBarHelper;
import com.sollato.ProfessionalEye.presenter.CourseDetailsPresenterImp;
import com.sollato.ProfessionalEye.util.GsonUtils;
import com.sollato.ProfessionalEye.util.PreferencesUtil;
import com.sollato.ProfessionalEye.util.TLog;
import com.sollato.ProfessionalEye.util.ToastUtils;
import com.sollato.ProfessionalEye.util.Utils;
import com.sollato.ProfessionalEye.util.VideoUtils;
import com.sollato.ProfessionalEye.view.CourseDetailsView;
import com.sollato.ProfessionalEye.widget.SweetVerifyDialog;
import com.sollato.ProfessionalEye.widget.magicindicator.MagicIndicator;
import com.sollato.ProfessionalEye.widget.magicindicator.buildins.UIUtil;
import com.sollato.ProfessionalEye.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.sollato.ProfessionalEye.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.sollato.ProfessionalEye.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.sollato.ProfessionalEye.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.sollato.ProfessionalEye.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.sollato.ProfessionalEye.widget.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView;
import com.galnetra.S3DApi.S3DApi;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.AbstractDao;

/**
 * describe：课程详情页（训练课程、正式课程、推荐课程、课程说明）
 */
public class CourseDetailsActivity extends MvpBaseActivity<CourseDetailsView, CourseDetailsPresenterImp> implements CourseDetailsView {

    /**
     * Request code for CashierActivity. When it comes back with RESULT_OK, onActivityResult
     * changes the purchase text to the renewal wording and changes nothing else.
     */
    public static final int BUY_COURSE_SUCCESS_CODE = 8;                  //购买课程成功的返回码
    public static final int DOWNLOAD_CODE  = 7;
    /**
     * onActivityResult reads the returned position and training data only when this code arrives
     * with RESULT_OK.
     */
    public static final int VIDEO_CODE     = 3;                  //点击课程列表播放视频的请求码

    @BindView(R.id.svd_video_img)
    SimpleDraweeView svdVideoImg;
    @BindView(R.id.tv_validity)
    TextView tvValidity;
    @BindView(R.id.tv_times_num)
    TextView tvNumTimes;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_visitors_num)
    TextView tvVisNum;
    @BindView(R.id.tv_download_course)
    TextView tvDownload;
    @BindView(R.id.tv_train_course_num)
    TextView tvTrainNum;
    @BindView(R.id.rcy_adaptive_train)
    RecyclerView rcyTrain;
    @BindView(R.id.tv_formal_course_num)
    TextView tvFormalNum;
    @BindView(R.id.lrl_train_course)
    AutoLinearLayout lrlTrain;
    @BindView(R.id.rcy_formal_course)
    RecyclerView rcyFormal;
    @BindView(R.id.lrl_formal_course)
    AutoLinearLayout lrlFormal;
    @BindView(R.id.rcy_recommend_course)
    RecyclerView rcyRecommend;
    @BindView(R.id.lrl_recommend_course)
    AutoLinearLayout lrlRecCourse;
    @BindView(R.id.tv_explain_text)
    TextView tvExplain;
    @BindView(R.id.lrl_explain_text)
    AutoRelativeLayout lrlExplain;
    @BindView(R.id.lrl_purchase_bean)
    AutoRelativeLayout lrlBuyBtn;
    @BindView(R.id.free_tips)
    AutoRelativeLayout freeTips;
    @BindView(R.id.tv_bean_num)
    TextView tvBeanNum;
    @BindView(R.id.tv_bean_num0)
    TextView buyBeanNum;
    @BindView(R.id.vip_price)
    TextView vipPriceTv;//vip价格
    @BindView(R.id.vip_gold_bean)
    TextView vipGoldBean;
    @BindView(R.id.vipSave)
    TextView vipSave;
    @BindView(R.id.tv_video_name)
    TextView tvVName;
    @BindView(R.id.tv_purchase_tips)
    TextView tvBuyTips;
    @BindView(R.id.lrl_free_tips)
    AutoRelativeLayout lrlFreeTips;
    @BindView(R.id.vipShipLayout)
    LinearLayout vipShipLayout;
    @BindView(R.id.vipStepLayout)
    RelativeLayout vipStepLayout;

    @BindView(R.id.vipLogo)
    TextView vipLogo;

    @BindView(R.id.tab_video_info)
    MagicIndicator tabIndicator;
    @BindView(R.id.vipTipImg)
    ImageView vipTipImg;


    @BindView(R.id.tv_course_info_title)
    TextView tvTitle;

    /**
     * Each adapter wraps one of the list fields below. updateUI and getCourseListUrl therefore
     * change those lists in place, with clear and addAll, and then notify the adapter, rather than
     * assigning new lists.
     */
    private CourseDetAdapter courseTrainAdapter, courseFormalAdapter;
    private RecommendAdapter recommendAdapter;
    /**
     * The number of training videos is the offset added to a formal index to get its combined
     * position in urls and in the saved progress.
     */
    private List<CourseProgress> trainCourseList = new ArrayList<>();
    private List<CourseProgress> formalCourseList = new ArrayList<>();
    private List<CourseEntity> recommendList = new ArrayList<>();
    /**
     * Holds the last loaded course, from the network or the local table. It is null until one of
     * them arrives, so the click handlers check it before reading its title or video size.
     */
    private CourseInfo mCourseInfo;
    /**
     * Index 0 is the course-list tab and index 1 the introduction tab; switchVideoExplain depends
     * on this order.
     */
    private List<String> mTitle = new ArrayList<>();
    /**
     * Used for the details request, to pick the cached course when offline, and as the course id
     * in the play record.
     */
    private int videoId;

    /**
     * -1 means no selection. When both positions are set, jumpVideoPlayer plays the training one.
     */
    private int trainSelectPos = -1;                //训练课程列表选中项位置
    private int formalSelectPos = -1;               //正式课程列表选中项位置

    /**
     * Holds one VideoPair per video, training entries first and then formal ones, rebuilt by
     * getCourseListUrl. Its index is the combined position sent to the player: 3 training and 2
     * formal videos give 5 entries, with formal item 1 at index 4.
     */
    private List<VideoPair> urls = new ArrayList<>();

    /**
     * Kept in a field so the reply for request code 100 can dismiss the dialog that started the
     * parameter request.
     */
    SweetVerifyDialog verifyDialog = null;
    /**
     * 1 for a course that must be bought, 0 for a free one. Together with isBuy 0 it blocks list
     * taps from playing and blocks opening downloads.
     */
    int needBuy = 0;
    /**
     * Copied from the course's buy info in updateUI and left at its previous value when there is
     * none. Any value above 0 shows the renewal text.
     */
    int isBuy = 0;
    @Override
    public void findView() {
        //将状态栏文字和图标的颜色改为黑色
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // A missing extra gives 0, and 0 is then requested from the presenter and matched against
        // the cached courses like any other id.
        videoId = getIntent().getIntExtra("id", 0);
        Log.e("videoIdFlag","videoId="+videoId);
        // initView has to run first, because it creates the adapters that updateUI,
        // switchPlayCourse and onEvent notify later.
        initView();
        initTabIndicator();

    }

    @Override
    public void fillUi() {
        // The result comes back through onGetCourseDetailsSuccess or onGetCourseDetailsFailed.
        getCurrentPresenter().getCourseDetails(this, videoId);
    }

    @Override
    public void getNetState(int state) {
        // Only state -1 is handled. It scans every stored course, not just the current user's
        // rows, and shows the first whose id equals videoId. Any other state, or no match, leaves
        // the screen as it is.
        if (state == -1) {
            List<CourseInfo> courseInfoList = CourseInfoDbManager.getInstance().getAbstractDao().loadAll();
            if (courseInfoList != null && courseInfoList.size() > 0) {
                TLog.e("courseInfoList.size=" + courseInfoList.size());
                for (int l = 0; l < courseInfoList.size(); l++) {
                    if (courseInfoList.get(l).getInfo().getId() == videoId) {
                        mCourseInfo = courseInfoList.get(l);
                        // restoreData runs on the stored copy before updateUI reads its training
                        // and formal lists through getCoursePro.
                        mCourseInfo.getCoursePro().restoreData();
                        updateUI(mCourseInfo);
                        return;
                    }
                }
            }
        }
    }

    @Override
    protected CourseDetailsPresenterImp getPresenter() {
        // Both success and error post loadMiss after the delay the presenter supplies, and loading
        // does nothing.
        CourseDetailsPresenterImp presenter = new CourseDetailsPresenterImp();
        presenter.setOnLoadStatusListener(new CourseDetailsPresenterImp.OnLoadStatusListener() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(int delayedTime) {
                // new Handler() binds to the Looper of the calling thread, so loadMiss runs on
                // whichever thread the presenter calls onSuccess from.
                new Handler().postDelayed(loadMiss, delayedTime);
            }

            @Override
            public void onError(int delayedTime) {
                new Handler().postDelayed(loadMiss, delayedTime);
            }
        });
        return presenter;
    }


    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        // No custom transition mode; it goes together with toggleOverridePendingTransition
        // returning false.
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_course_details;
    }


    /**
     * mCourseInfo may still be null when these taps arrive, so each branch that reads it falls
     * back to 0 or an empty title.
     */
    @OnClick({R.id.ic_back, R.id.tv_download_course, R.id.viw_purchase, R.id.iv_video_play, R.id.vipStepLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.vipStepLayout:
                startActivity(new Intent(this,VipCenterActivity.class));
                break;
            case R.id.tv_download_course:
                // Only a paid course that has not been bought is refused here; free courses with
                // needBuy 0 always pass.
                if (needBuy == 1 && isBuy == 0) {
                    ToastUtils.showToast(mContext,"你还没有购买课程");
                    return;
                }


                // DownloadTabActivity is started first and the event is posted 500 ms later.
                // Because the post is sticky, a subscriber that registers after the post still
                // receives it. The event carries the video size (0 with no course loaded) and
                // references to the two list fields.
                startActivity(new Intent(this, DownloadTabActivity.class));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().postSticky(new EventCourseTab(mCourseInfo != null ? mCourseInfo.getVideoSize() : 0, trainCourseList, formalCourseList));
                    }
                },500);

                break;
            case R.id.viw_purchase:
                //购买课程

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // mCourseInfo is posted as it is, even when null. Because the post is
                        // sticky, the cashier gets it whether it registers before or after the 100
                        // ms delay.
                        EventBus.getDefault().postSticky(new EventCourseInfo(mCourseInfo));
                    }
                },100);

                // The cashier's reply comes back under BUY_COURSE_SUCCESS_CODE and only updates
                // the purchase text.
                startActivityForResult(new Intent(this, CashierActivity.class),BUY_COURSE_SUCCESS_CODE);

                break;

            case R.id.iv_video_play:
                // The play button makes no selection of its own. jumpVideoPlayer plays the
                // selected item, or combined position 0 when nothing is selected, and this path
                // does not check needBuy or isBuy.
                TrainUnSubmit info = new TrainUnSubmit();
                info.setCourse_type(mCourseInfo != null ? mCourseInfo.getInfo().getTitle() : "");
                jumpVideoPlayer(info);

                break;
            default:
                break;
        }
    }

    //课程下载成功，刷新父布局
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventVideos eventVideos) {
        // Runs on the main thread. getCourseListUrl rescans the download folder, rebuilds urls
        // with any new local paths and copies download states onto the items, and then both lists
        // redraw.
        TLog.e("FileListener:downloadUpdate");
        getCourseListUrl();
        courseTrainAdapter.notifyDataSetChanged();
        courseFormalAdapter.notifyDataSetChanged();
    }

    private void initView() {

        // The price labels use the app-wide font so the digits match.
        tvBeanNum.setTypeface(AppLct.appLct.OswaldMedium);
        buyBeanNum.setTypeface(AppLct.appLct.OswaldMedium);
        vipPriceTv.setTypeface(AppLct.appLct.OswaldMedium);

        // Makes the 3DEyes folder on external storage if it does not exist. getCourseListUrl
        // creates and scans Constant.FILE_PATH separately for downloaded videos.
        File folder = new File(Environment.getExternalStorageDirectory() + "/3DEyes");
        if (!folder.exists()) {
            try {
                folder.mkdir();
            } catch (Exception x) {
            }
        }

        //训练课程列表
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false);
        // A five-column grid over trainCourseList. The adapter draws each item's select flag,
        // which is why the flag is set on the item itself.
        rcyTrain.setLayoutManager(gridLayoutManager);
        courseTrainAdapter = new CourseDetAdapter(this, trainCourseList);

        courseTrainAdapter.setOnItemClickListener(new CourseDetAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clears any selection in both lists first, so even a refused tap on an unbought
                // course leaves nothing selected.
                switchPlayCourse();
                if (needBuy == 1 && isBuy == 0) {
                    ToastUtils.showToast(mContext,"你还没有购买课程");
                    // On refusal the tapped position only goes to updateClickUi. The item is not
                    // marked selected and trainSelectPos stays -1.
                    courseTrainAdapter.updateClickUi(position);
                    return;
                }

                //绘制播放列表
                trainCourseList.get(position).setSelect(true);
                courseTrainAdapter.notifyItemChanged(position);
                trainSelectPos = position;

                TrainUnSubmit info = new TrainUnSubmit();
                info.setCourse_type(mCourseInfo != null ? mCourseInfo.getInfo().getTitle() : "");
                jumpVideoPlayer(info);
            }
        });
        rcyTrain.setAdapter(courseTrainAdapter);

        //正式课程列表
        GridLayoutManager gm = new GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false);
        rcyFormal.setLayoutManager(gm);
        courseFormalAdapter = new CourseDetAdapter(this, formalCourseList);

        courseFormalAdapter.setOnItemClickListener(new CourseDetAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Same order as the training list: both selections are cleared before the purchase
                // check, so a refused tap leaves nothing selected.
                switchPlayCourse();
                if (needBuy == 1 && isBuy == 0) {
                    ToastUtils.showToast(mContext,"你还没有购买课程");
                    courseFormalAdapter.updateClickUi(position);
                    return;
                }


                //绘制播放列表
                formalCourseList.get(position).setSelect(true);
                courseFormalAdapter.notifyItemChanged(position);
                // jumpVideoPlayer turns this into trainCourseList.size() + position. With 4
                // training videos, formal item 1 plays urls entry 5.
                formalSelectPos = position;

                TrainUnSubmit info = new TrainUnSubmit();
                info.setCourse_type(mCourseInfo != null ? mCourseInfo.getInfo().getTitle() : "");
                jumpVideoPlayer(info);
            }
        });
        rcyFormal.setAdapter(courseFormalAdapter);

        //推荐课程列表
        GridLayoutManager grid = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        rcyRecommend.setLayoutManager(grid);
        recommendAdapter = new RecommendAdapter(this, recommendList);

        recommendAdapter.setOnItemClickListener(new RecommendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A recommended course opens another instance of this same activity with that
                // course's id, and the current screen stays on the back stack.
                Intent intent = new Intent(CourseDetailsActivity.this, CourseDetailsActivity.class);
                intent.putExtra("id", recommendList.get(position).getId());
                startActivity(intent);
            }
        });
        rcyRecommend.setAdapter(recommendAdapter);


        // VIP level 0 hides the savings row and shows the tip image. Any other level shows the
        // saved amount from preferences and hides the VIP price label, which updateUI later fills
        // with the original price.
        if (PreferencesUtil.getVipLevel(this) == 0) {
            vipGoldBean.setText("");
            vipTipImg.setVisibility(View.VISIBLE);

            vipShipLayout.setVisibility(View.GONE);
        } else {
            vipPriceTv.setVisibility(View.GONE);
            vipTipImg.setVisibility(View.GONE);
            vipSave.setText(""+PreferencesUtil.getVipSave(this));
            vipGoldBean.setText("");
            vipShipLayout.setVisibility(View.VISIBLE);
        }
    }


    //初始化MagicIndicator
    private void initTabIndicator() {
        //添加导航标题数据
        mTitle.add(getString(R.string.video));
        // Two tabs are added in this order, course lists then introduction; index 1 is the one
        // switchVideoExplain treats as the introduction.
        mTitle.add(getString(R.string.video_introduce));

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitle == null ? 0 : mTitle.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setPadding(0, 14, 0, 0);
                simplePagerTitleView.setText(mTitle.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setMinScale(1);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.grey1));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.inkBlack));
                // A title tap goes straight to switchVideoExplain, which moves the indicator by
                // hand; nothing else in this screen changes the selected tab.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switchVideoExplain(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 17));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.green));
                return indicator;
            }

        });
        tabIndicator.setNavigator(commonNavigator);
    }

    //切换正式，训练课程为未选中状态
    private void switchPlayCourse() {
        // Clears the select flag and resets the position to -1 in both lists, redrawing only the
        // one item that was selected. The size checks skip a list that is empty.
        if (formalCourseList.size() > 0) {
            if (formalSelectPos != -1) {
                formalCourseList.get(formalSelectPos).setSelect(false);
                courseFormalAdapter.notifyItemChanged(formalSelectPos);
                formalSelectPos = -1;
            }
        }
        if (trainCourseList.size() > 0) {
            if (trainSelectPos != -1) {
                trainCourseList.get(trainSelectPos).setSelect(false);
                courseTrainAdapter.notifyItemChanged(trainSelectPos);
                trainSelectPos = -1;
            }
        }
    }

    //切换课程列表和课程介绍
    private void switchVideoExplain(int index) {
        // Calling onPageSelected and then onPageScrolled with offset 0 moves the line and title
        // colours to the tapped tab at once, as a pager at rest would.
        tabIndicator.onPageSelected(index);
        tabIndicator.onPageScrolled(index, 0, 0);

        // Index 1 shows only the introduction. Index 0 hides it and shows each list section only
        // when that list has items, matching what updateUI hid.
        if (index == 1) {
            lrlTrain.setVisibility(View.GONE);
            lrlFormal.setVisibility(View.GONE);
            lrlRecCourse.setVisibility(View.GONE);
            lrlExplain.setVisibility(View.VISIBLE);
        } else {
            lrlExplain.setVisibility(View.GONE);
            if (trainCourseList.size() > 0)
                lrlTrain.setVisibility(View.VISIBLE);
            if (formalCourseList.size() > 0)
                lrlFormal.setVisibility(View.VISIBLE);
            if (recommendList.size() > 0)
                lrlRecCourse.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 跳转视频播放
     * info：训练信息
     */
    private void jumpVideoPlayer(TrainUnSubmit info) {
        // Builds the combined position: a training selection is used as it is, a formal one is
        // offset by the training count, and with neither set, position 0 plays. Example: 3
        // training videos and formalSelectPos 2 give 5.
        int curPlayPos = 0;
        if (trainSelectPos != -1) {
            curPlayPos = trainSelectPos;
        } else if (formalSelectPos != -1) {
            curPlayPos = trainCourseList.size() + formalSelectPos;
        }
        VideoPair videoUrl = null;
        // An out-of-range position leaves videoUrl null. An empty urls list, or a position past
        // its end, therefore shows the no-video toast and returns.
        if (urls.size()>curPlayPos) {
            videoUrl = urls.get(curPlayPos);
        }

        if (videoUrl == null) {
            ToastUtils.showToast(this,getString(R.string.no_video_resources_tips));
            return;
        }

        // Playback needs stored 3D parameters. Without them a dialog offers three actions and
        // nothing plays; the user taps play again once the parameters arrive through request code
        // 100.
        if (!S3DApi.checkParams(mContext)) {
            verifyDialog = new SweetVerifyDialog(CourseDetailsActivity.this);
            verifyDialog.setSweetClickListener(new SweetVerifyDialog.OnSweetClickListener() {
                @Override
                public void onBuy3DClick(SweetVerifyDialog dialog) {
                    startActivity(new Intent(mContext, WisdomMemActivity.class));
                }

                @Override
                public void onDownload3DConClick(SweetVerifyDialog dialog) {
                    // If the connection app is installed, it is started for a result under request
                    // code 100, which onActivityResult stores through S3DApi. Otherwise its
                    // download page opens in a browser.
                    if (Utils.checkAppInstalled(mContext, "com.galnetra.connect3d")) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.GALNETRA.3DCONNECT");
                        intent.putExtra("appname", "3D护眼");
                        startActivityForResult(intent, 100);
                    } else {
                        Uri uri = Uri.parse("https://www.3dvstar.com/download-3dconnect.html");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }

                }

                @Override
                public void onCalibrationConClick(SweetVerifyDialog dialog) {
                    //测试3D软件是否安装，安装去获取参数
                    if (Utils.checkAppInstalled(mContext, "com.galnetra.connect3d")) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.GALNETRA.3DCONNECT");
                        intent.putExtra("appname", "3D护眼");
                        startActivityForResult(intent, 100);
                    } else {
                        Uri uri = Uri.parse("https://www.3dvstar.com/download-3dconnect.html");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                }
            });
            verifyDialog.show();
            return;
        }

        // The whole urls list and the combined position are sent, so the player holds every video.
        // The TrainUnSubmit comes back under trainer_info when the result is RESULT_OK.
        Intent intent = new Intent(this, Video3DActivity.class);
        intent.putExtra("file_url_list", (Serializable) urls);
        intent.putExtra("file_url_pos", curPlayPos);
        intent.putExtra("trainer_info", info);
        startActivityForResult(intent, VIDEO_CODE);

        // The position is saved right away, before any result returns, so getCourseState can
        // restore this selection even if the player never replies with RESULT_OK.
        PreferencesUtil.setSaveCourseProgress(this,curPlayPos);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == VIDEO_CODE && resultCode == RESULT_OK) {
            //获取上次播放位置
            int lastPos = data.getIntExtra("file_url_pos",0);
            // The position returned by the player overrides the one saved in jumpVideoPlayer when
            // the player finished on another video.
            PreferencesUtil.setSaveCourseProgress(this,lastPos);
            TrainUnSubmit unSubmit = (TrainUnSubmit) data.getSerializableExtra("trainer_info");
            //上传眼动轨迹
            if (unSubmit != null) {
                TLog.e("TrainUnSubmit="+GsonUtils.GsonString(unSubmit));
                // Results arrive through the onEyesTrackUpload and onWritePlayRecord callbacks.
                // trainSelectPos passed here is still the selection made before playback, because
                // the reselection happens below.
                getCurrentPresenter().eyesTrackUpload(this, unSubmit.getEye_seconds());
                getCurrentPresenter().writePlayRecord(this, videoId, lastPos, unSubmit.getPlay_seconds(), trainSelectPos);
            }
            //选择上次播放选项
            switchPlayCourse();
            // Splits the combined position back into a list and an index, the reverse of
            // jumpVideoPlayer. With 4 training videos, lastPos 6 selects formal item 2. A position
            // past both lists leaves nothing selected.
            if (lastPos >= trainCourseList.size()) {
                int formalLastPos = lastPos - trainCourseList.size();
                if (formalLastPos < formalCourseList.size()) {
                    formalCourseList.get(formalLastPos).setSelect(true);
                    courseFormalAdapter.notifyItemChanged(formalLastPos);
                    formalSelectPos = formalLastPos;
                }
            } else {
                // A lastPos below the training count maps straight to a training index.
                int trainLastPos = lastPos;
                trainCourseList.get(trainLastPos).setSelect(true);
                courseTrainAdapter.notifyItemChanged(trainLastPos);
                trainSelectPos = trainLastPos;
            }
        }
        // Request code 100 is the connection app's reply. On success its parameter string is
        // stored through S3DApi and the open dialog is closed, so the next play tap passes
        // checkParams.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            ToastUtils.showToast(this,"3D 参数获取成功");
            S3DApi.set3DConnectData(this, data.getStringExtra("INTENT_DATA_KEY_3DPARAMS"));
            if (verifyDialog != null) {
                verifyDialog.dismiss();
            }
        } else if (requestCode == 100 && resultCode == RESULT_CANCELED) {
            ToastUtils.showToast(this,"3D 参数获取失败");
        }

        // Only the button text changes; needBuy and isBuy keep their values until the details are
        // loaded again.
        if (requestCode == BUY_COURSE_SUCCESS_CODE && resultCode == RESULT_OK) {
            tvBuyTips.setText("立即续费");
        }
    }

    @Override
    public void onGetCourseDetailsSuccess(CourseInfo courseInfo) {
        TLog.e("onGetCourseDetailsSuccess=" + GsonUtils.GsonString(courseInfo));
        mCourseInfo = courseInfo;
        boolean isUpdate = false;
        //保存到本地，方便网络不佳时调用
        AbstractDao<CourseInfo, Long> courseInfoDao = CourseInfoDbManager.getInstance().getAbstractDao();
        // Only the current user's stored rows are searched, and a row counts as the same course
        // when its title matches, not its id. The first match is updated with the new progress,
        // info and size; otherwise the course is inserted as a new row.
        List<CourseInfo> courseInfoList = CourseInfoDbManager.getInstance().getQueryBuilder()
                .where(CourseInfoDao.Properties.UserId.in(PreferencesUtil.getUserId(mContext))).build().list();
        for (CourseInfo item : courseInfoList) {
            if (item.getInfo().getTitle().equals(courseInfo.getInfo().getTitle())) {
                isUpdate = true;
                item.setCoursePro(courseInfo.getCoursePro());
                item.setInfo(courseInfo.getInfo());
                item.setVideoSize(courseInfo.getVideoSize());
                courseInfoDao.update(item);
                break;
            }
        }
        if (!isUpdate)
            courseInfoDao.insert(courseInfo);

        // updateUI runs after the write, so the stored row matches what is shown and getNetState
        // can show it later.
        updateUI(courseInfo);
    }

    @Override
    public void onGetCourseDetailsFailed(String error) {
        TLog.e("onGetCourseDetailsFailed=" + error);
        // Only the lost-login message, matched as an exact string, opens the offline notice; any
        // other error is just logged.
        if (error.equals(getString(R.string.login_status_failure))) {
            OFFLineDialogHelp.getInstance(this).showOfflineNotice();
        }
    }

    @Override
    public void onWritePlayRecordSuccess(BaseEntity baseEntity) {
        TLog.e("onWritePlayRecordSuccess");
        // A non-sticky post, so only subscribers registered at this moment learn that a play
        // record was written.
        EventBus.getDefault().post(new EventPlay());
    }

    @Override
    public void onWritePlayRecordFailed(String error) {
        TLog.e("onWritePlayRecordFailed=" + error);
    }

    private void updateUI(CourseInfo courseInfo) {
        // The lists are cleared and refilled in place because the adapters hold these same list
        // objects.
        trainCourseList.clear();
        formalCourseList.clear();
        recommendList.clear();
        trainCourseList.addAll(courseInfo.getCoursePro().getTrainCourseList());
        formalCourseList.addAll(courseInfo.getCoursePro().getFormalCourseList());
        // getCourseListUrl has to run after both lists are filled. It builds urls in
        // training-then-formal order and copies download states onto these items.
        getCourseListUrl();
        // Turns the saved combined position into a select flag and position; the notify calls
        // below redraw it.
        getCourseState();//获取课程播放记录

        Gson gson = new Gson();
        // Recommendations are always parsed from the fixed JSON in recommends, not from
        // courseInfo, so every course shows the same entries.
        List<CourseEntity> listData = gson.fromJson(recommends, new TypeToken<List<CourseEntity>>(){}.getType());

        recommendList.addAll(listData);

        //处理课程列表
        if (trainCourseList.size() == 0)
            lrlTrain.setVisibility(View.GONE);
        else {
            // An empty list hides its whole section. Otherwise the section is shown, the count
            // label is filled through the total_course_num format, and the adapter redraws.
            lrlTrain.setVisibility(View.VISIBLE);
            tvTrainNum.setText(String.format(getString(R.string.total_course_num), trainCourseList.size()));
            courseTrainAdapter.notifyDataSetChanged();
        }
        if (formalCourseList.size() == 0)
            lrlFormal.setVisibility(View.GONE);
        else {
            lrlFormal.setVisibility(View.VISIBLE);
            tvFormalNum.setText(String.format(getString(R.string.total_course_num), formalCourseList.size()));
            courseFormalAdapter.notifyDataSetChanged();
        }
        // The recommend section is only ever hidden here. It becomes visible through its layout
        // default or through switchVideoExplain.
        if (recommendList.size() == 0)
            lrlRecCourse.setVisibility(View.GONE);

        //处理展示信息
        if (courseInfo.getInfo().getNeedBuy() == 0) {
            // A free course hides the purchase bar and shows the free tip. A paid course leaves
            // the bar as laid out.
            lrlBuyBtn.setVisibility(View.GONE);
            freeTips.setVisibility(View.VISIBLE);
            needBuy = 0;
        } else {
            needBuy = 1;
        }
        tvTitle.setText(courseInfo.getInfo().getTitle().trim());
        tvVName.setText(courseInfo.getInfo().getTitle().trim());
        String explain = courseInfo.getInfo().getDesc();
        if (explain != null)
            tvExplain.setText(explain.trim() + "\n");
        // Non-VIP users see the original price in both main labels and the VIP price beside them.
        // VIP users see the VIP price as main and the original price in the label that initView
        // hid for them.
        if (PreferencesUtil.getVipLevel(this) == 0) {
            tvBeanNum.setText(courseInfo.getInfo().getPriceBefore().trim());
            buyBeanNum.setText(courseInfo.getInfo().getPriceBefore().trim());
            vipPriceTv.setText(courseInfo.getInfo().getVipPrice().trim());
        } else {
            tvBeanNum.setText(courseInfo.getInfo().getVipPrice().trim());
            buyBeanNum.setText(courseInfo.getInfo().getVipPrice().trim());
            vipPriceTv.setText(courseInfo.getInfo().getPriceBefore().trim());
        }
        // Replaces the empty text that initView set.
        vipGoldBean.setText("送"+courseInfo.getInfo().getGivePoint()+"积分");

        // Loads the course image into the drawee view through the Fresco helper.
        Phoenix.with(svdVideoImg).load(courseInfo.getInfo().getImage().trim());

        CourseInfo.InfoDTO.BuyInfoDTO buyInfo = courseInfo.getInfo().getBuyInfo();
        // Without buy info, the expiry text stays as it was and isBuy keeps its previous value.
        if (buyInfo != null) {
            tvValidity.setText(getString(R.string.valid_until) + buyInfo.getExpireTime().trim());
            isBuy = buyInfo.getIsBuy();
        }
        tvNumTimes.setText(courseInfo.getInfo().getPlay() + getString(R.string.times));
        tvHour.setText(courseInfo.getInfo().getTeachTimer() + getString(R.string.hour));
        // Play counts of 10000 or more are shown in units of ten thousand with one decimal,
        // rounded half up. For example, 25841 becomes 25841/10000f = 2.5841 and is shown as 2.6
        // with the larger-count suffix.
        long viewers = courseInfo.getInfo().getPlay();
        if (viewers >= 10000) {
            BigDecimal bigDecimal = new BigDecimal(viewers / 10000f).setScale(1, RoundingMode.HALF_UP);//保留一位小数的四舍五入
            tvVisNum.setText(bigDecimal.toString() + getString(R.string.watch_num_more));
        } else
            tvVisNum.setText(viewers + getString(R.string.watch_num));

        // A bought course shows the renewal text on the purchase button.
        if (isBuy > 0) {
            tvBuyTips.setText("立即续费");
        }
    }


    /**
     * Maps a video URL to a downloaded file. The part after "/videos/" must equal a file name in
     * MainActivity.mListFile, which getCourseListUrl refills just before. If the split does not
     * give exactly two parts, or no file matches, it returns an empty string. Example: a URL
     * ending in /videos/a.mp4 matches a file named a.mp4.
     */
    public String lookupMediaFile(String url){
        // 取出链接中 /videos/ 之后的文件名
        String[] path = url.split("/videos/");
        if(path.length==2&&MainActivity.mListFile!=null){
            for(File file:MainActivity.mListFile){
                if(path[1]!=null && file.getName().equals(path[1])) {
                    return file.getPath();
                }
            }
        }
        return "";
    }

    /**
     * 获取播放视频URL
     */
    public void getCourseListUrl() {
        // Rebuilds urls and the download states from disk and from the download table. It has to
        // be called again whenever the lists or the downloaded files change, as updateUI and
        // onEvent do.
        File dir = new File(Constant.FILE_PATH);
        if (!dir.exists()) {
            try {
                dir.mkdirs();
            } catch (Exception e) {
            }
        }// 若没有就创建视频文件存放的根目录

        // mListFile is a static list shared with MainActivity, so clearing and refilling it here
        // replaces whatever it held for other screens too.
        MainActivity.mListFile.clear();
        VideoUtils.getMediaFile(MainActivity.mListFile,dir);

        urls.clear();

        // Each loop adds exactly one entry per course, even without a local file, so urls stays
        // aligned with the combined position.
        for (CourseProgress course : trainCourseList) {
            VideoPair videoPair = new VideoPair();
            videoPair.setNetPair(new Pair<>(course.getUrl(), course.getName()));
            String localPath = lookupMediaFile(course.getUrl());
            videoPair.setLocalPair(new Pair<>(localPath, course.getName()));
            urls.add(videoPair);
        }

        for (CourseProgress course : formalCourseList) {
            VideoPair videoPair = new VideoPair();
            videoPair.setNetPair(new Pair<>(course.getUrl(), course.getName()));
            String localPath = lookupMediaFile(course.getUrl());
            videoPair.setLocalPair(new Pair<>(localPath, course.getName()));
            urls.add(videoPair);
        }

        // Each of the current user's download records is matched through a probe CourseProgress
        // holding its URL and status. indexOf finds an item only when CourseProgress.equals
        // considers the probe equal, and the record's status is then copied onto that item.
        List<DownloadInfo> downloadInfoList = DownloadDbManager.getInstance().getQueryBuilder()
                .where(DownloadInfoDao.Properties.UserId.in(PreferencesUtil.getUserId(mContext))).build().list();

        for (DownloadInfo course : downloadInfoList) {
            CourseProgress info = new CourseProgress();
            info.setUrl(course.getUrl());
            info.setDownloadStatus(course.getDownloadStatus());
            int trainPos = trainCourseList.indexOf(info);
            int formalPos = formalCourseList.indexOf(info);

            if (trainPos != -1 && trainPos < trainCourseList.size()) {
                trainCourseList.get(trainPos).setDownloadStatus(course.getDownloadStatus());
            }
            if (formalPos != -1 && formalPos < formalCourseList.size()) {
                formalCourseList.get(formalPos).setDownloadStatus(course.getDownloadStatus());
            }
        }
    }

    /**
     * 恢复上次视频播放列表选择状态
     */
    private void getCourseState() {
        // Splits the saved combined position the same way onActivityResult does, setting only
        // flags and positions. Example: with 5 training and 4 formal videos, 7 selects formal item
        // 2 and 9 selects nothing.
        int lastSelect = PreferencesUtil.getCourseProgress(this);
        if (lastSelect < trainCourseList.size()) {
            trainCourseList.get(lastSelect).setSelect(true);
            trainSelectPos = lastSelect;
        } else {
            int formalLastSelect = lastSelect - trainCourseList.size();
            if (formalLastSelect < formalCourseList.size()) {
                formalCourseList.get(formalLastSelect).setSelect(true);
                formalSelectPos = formalLastSelect;
            }
        }
    }

    @Override
    public void onEyesTrackUploadSuccess(BaseEntity baseEntity) {
        // Upload results are only logged, and a failure triggers no retry.
        TLog.e("onEyesTrackUploadSuccess=" + GsonUtils.GsonString(baseEntity));
    }

    @Override
    public void onEyesTrackUploadFailed(String error) {
        TLog.e("onEyesTrackUploadFailed=" + error);
    }

    /**
     * A fixed JSON array that updateUI parses with Gson into CourseEntity items for the
     * recommended grid. Each item's id is what a tap passes to the next details screen.
     */
    String recommends = "[\n" +
            "                {\n" +
            "                  \"id\": 112,\n" +
            "                  \"title\": \"缓解眼部\",\n" +
            "                  \"image\": \"https://cdn.example/images/e83fbca6792822b78a3a0d82786938dc.jpg\",\n" +
            "                  \"video_type\": 1,\n" +
            "                  \"play\": 39,\n" +
            "                  \"price_now\": \"788.00\",\n" +
            "                  \"doctor_id\": 0,\n" +
            "                  \"company_id\": 0,\n" +
            "                  \"teach_timer\": 50,\n" +
            "                  \"teach_times\": 300,\n" +
            "                  \"teach_time\": 0\n" +
            "                },\n" +
            "                {\n" +
            "                  \"id\": 114,\n" +
            "                  \"title\": \"空间运动\",\n" +
            "                  \"image\": \"https://cdn.example/images/76036f491606385c2bcd4e6306f5d582.jpg\",\n" +
            "                  \"video_type\": 1,\n" +
            "                  \"play\": 10,\n" +
            "                  \"price_now\": \"688.00\",\n" +
            "                  \"doctor_id\": 0,\n" +
            "                  \"company_id\": 0,\n" +
            "                  \"teach_timer\": 0,\n" +
            "                  \"teach_times\": 300,\n" +
            "                  \"teach_time\": 30\n" +
            "                },\n" +
            "                {\n" +
            "                  \"id\": 115,\n" +
            "                  \"title\": \"眼部舒缓运动\",\n" +
            "                  \"image\": \"https://cdn.example/images/34915bde8ad80513086080b723e4c05a.jpg\",\n" +
            "                  \"video_type\": 1,\n" +
            "                  \"play\": 20,\n" +
            "                  \"price_now\": \"688.00\",\n" +
            "                  \"doctor_id\": 0,\n" +
            "                  \"company_id\": 0,\n" +
            "                  \"teach_timer\": 50,\n" +
            "                  \"teach_times\": 300,\n" +
            "                  \"teach_time\": 30\n" +
            "                },\n" +
            "                {\n" +
            "                  \"id\": 117,\n" +
            "                  \"title\": \"画面舒缓\",\n" +
            "                  \"image\": \"https://cdn.example/images/5555.jpg\",\n" +
            "                  \"video_type\": 1,\n" +
            "                  \"play\": 2,\n" +
            "                  \"price_now\": \"588.00\",\n" +
            "                  \"doctor_id\": 0,\n" +
            "                  \"company_id\": 0,\n" +
            "                  \"teach_timer\": 50,\n" +
            "                  \"teach_times\": 300,\n" +
            "                  \"teach_time\": 0\n" +
            "                },\n" +
            "                {\n" +
            "                  \"id\": 118,\n" +
            "                  \"title\": \"彩蛋刺激\",\n" +
            "                  \"image\": \"https://cdn.example/images/96d6a624e4dae6ef0ae437042a121e28.jpg\",\n" +
            "                  \"video_type\": 1,\n" +
            "                  \"play\": 7,\n" +
            "                  \"price_now\": \"688.00\",\n" +
            "                  \"doctor_id\": 0,\n" +
            "                  \"company_id\": 0,\n" +
            "                  \"teach_timer\": 50,\n" +
            "                  \"teach_times\": 0,\n" +
            "                  \"teach_time\": 30\n" +
            "                },\n" +
            "                {\n" +
            "                  \"id\": 119,\n" +
            "                  \"title\": \"出屏冲击双瞳\",\n" +
            "                  \"image\": \"https://cdn.example/images/1322bfff222d7840ae1043d3406e29cb.jpg\",\n" +
            "                  \"video_type\": 1,\n" +
            "                  \"play\": 0,\n" +
            "                  \"price_now\": \"888.00\",\n" +
            "                  \"doctor_id\": 0,\n" +
            "                  \"company_id\": 0,\n" +
            "                  \"teach_timer\": 50,\n" +
            "                  \"teach_times\": 300,\n" +
            "                  \"teach_time\": 30\n" +
            "                },\n" +
            "                {\n" +
            "                  \"id\": 125,\n" +
            "                  \"title\": \"眼部肌肉训练\",\n" +
            "                  \"image\": \"https://cdn.example/images/cc9f09e2b974c228240ac4889699592c.jpg\",\n" +
            "                  \"video_type\": 1,\n" +
            "                  \"play\": 1,\n" +
            "                  \"price_now\": \"688.00\",\n" +
            "                  \"doctor_id\": 0,\n" +
            "                  \"company_id\": 0,\n" +
            "                  \"teach_timer\": 0,\n" +
            "                  \"teach_times\": 300,\n" +
            "                  \"teach_time\": 30\n" +
            "                },\n" +
            "                {\n" +
            "                  \"id\": 126,\n" +
            "                  \"title\": \"星动轨迹训练\",\n" +
            "                  \"image\": \"https://cdn.example/images/fbfd7e0db1c3f2a50c74ed345569f217.jpg\",\n" +
            "                  \"video_type\": 1,\n" +
            "                  \"play\": 10,\n" +
            "                  \"price_now\": \"888.00\",\n" +
            "                  \"doctor_id\": 0,\n" +
            "                  \"company_id\": 0,\n" +
            "                  \"teach_timer\": 50,\n" +
            "                  \"teach_times\": 300,\n" +
            "                  \"teach_time\": 30\n" +
            "                },\n" +
            "                {\n" +
            "                  \"id\": 127,\n" +
            "                  \"title\": \"护眼特色训练\",\n" +
            "                  \"image\": \"https://cdn.example/images/7fb4fa672cb5fc36778dabfdc367e835.jpg\",\n" +
            "                  \"video_type\": 1,\n" +
            "                  \"play\": 0,\n" +
            "                  \"price_now\": \"688.00\",\n" +
            "                  \"doctor_id\": 0,\n" +
            "                  \"company_id\": 0,\n" +
            "                  \"teach_timer\": 0,\n" +
            "                  \"teach_times\": 300,\n" +
            "                  \"teach_time\": 30\n" +
            "                },\n" +
            "                {\n" +
            "                  \"id\": 129,\n" +
            "                  \"title\": \"冲击出屏\",\n" +
            "                  \"image\": \"https://cdn.example/images/2cc1cab8adb945b116b2d371e8fae925.jpg\",\n" +
            "                  \"video_type\": 1,\n" +
            "                  \"play\": 3,\n" +
            "                  \"price_now\": \"888.00\",\n" +
            "                  \"doctor_id\": 0,\n" +
            "                  \"company_id\": 0,\n" +
            "                  \"teach_timer\": 50,\n" +
            "                  \"teach_times\": 300,\n" +
            "                  \"teach_time\": 30\n" +
            "                },\n" +
            "                {\n" +
            "                  \"id\": 135,\n" +
            "                  \"title\": \"物体冲刺\",\n" +
            "                  \"image\": \"https://cdn.example/images/b3a8cf4edcf5a2103af64c083cff744e.jpg\",\n" +
            "                  \"video_type\": 1,\n" +
            "                  \"play\": 13,\n" +
            "                  \"price_now\": \"888.00\",\n" +
            "                  \"doctor_id\": 0,\n" +
            "                  \"company_id\": 0,\n" +
            "                  \"teach_timer\": 50,\n" +
            "                  \"teach_times\": 300,\n" +
            "                  \"teach_time\": 30\n" +
            "                },\n" +
            "                {\n" +
            "                  \"id\": 136,\n" +
            "                  \"title\": \"绿色护眼\",\n" +
            "                  \"image\": \"https://cdn.example/images/850c05b88a8b8c11e501beedad018c5b.jpg\",\n" +
            "                  \"video_type\": 1,\n" +
            "                  \"play\": 4,\n" +
            "                  \"price_now\": \"588.00\",\n" +
            "                  \"doctor_id\": 0,\n" +
            "                  \"company_id\": 0,\n" +
            "                  \"teach_timer\": 0,\n" +
            "                  \"teach_times\": 300,\n" +
            "                  \"teach_time\": 30\n" +
            "                },\n" +
            "                {\n" +
            "                  \"id\": 141,\n" +
            "                  \"title\": \"测试\",\n" +
            "                  \"image\": \"https://cdn.example/images/stars.jpg\",\n" +
            "                  \"video_type\": 2,\n" +
            "                  \"play\": 25841,\n" +
            "                  \"price_now\": \"500.00\",\n" +
            "                  \"doctor_id\": 0,\n" +
            "                  \"company_id\": 0,\n" +
            "                  \"teach_timer\": 10,\n" +
            "                  \"teach_times\": 10,\n" +
            "                  \"teach_time\": 10\n" +
            "                }\n" +
            "              ]";

}
