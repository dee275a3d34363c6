/*
 * Course tab: a banner carousel above a two-column course grid. Both are requested from the
 * presenter according to the stored user type, written to greenDAO tables on success, and restored
 * from those tables when getNetState reports -1. Presenter callbacks replace listImage and
 * courseEntity, which the banner and CourseAdapter read. The banner click reads listDTO, which
 * only a successful banner load sets. Tapping a course opens its details; tapping a title row
 * sends the items that follow it as a sticky event to CourseTypeActivity. The scan button returns
 * its result to onActivityResult.
 */
package com.sollato.ProfessionalEye.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.activity.CourseDetailsActivity;
import com.sollato.ProfessionalEye.activity.CourseTypeActivity;
import com.sollato.ProfessionalEye.activity.MarketActionActivity;
import com.sollato.ProfessionalEye.activity.PlayRecordActivity;
import com.sollato.ProfessionalEye.activity.SearchActivity;
import com.sollato.ProfessionalEye.adapter.CourseAdapter;
import com.sollato.ProfessionalEye.entity.BannerCache;
import com.sollato.ProfessionalEye.entity.BannerList;
import com.sollato.ProfessionalEye.entity.CourseEntity;
import com.sollato.ProfessionalEye.entity.EventCourse;
import com.sollato.ProfessionalEye.greendao.dbManager.BannerDbManager;
import com.sollato.ProfessionalEye.greendao.dbManager.CourseDbManager;
import com.sollato.ProfessionalEye.help.QMUITipDialogHelp;
import com.sollato.ProfessionalEye.presenter.CoursePresenterImp;
import com.sollato.ProfessionalEye.presenter.ExtensionPresenterImp;
import com.sollato.ProfessionalEye.util.GsonUtils;
import com.sollato.ProfessionalEye.util.PreferencesUtil;
import com.sollato.ProfessionalEye.util.TLog;
import com.sollato.ProfessionalEye.view.CourseView;
import com.sollato.ProfessionalEye.widget.RecyclerViewHeader;
import com.sollato.ProfessionalEye.widget.banner.Banner;
import com.sollato.ProfessionalEye.widget.banner.Transformer;
import com.sollato.ProfessionalEye.widget.banner.listener.OnBannerListener;
import com.sollato.ProfessionalEye.widget.banner.loader.FrescoImageLoader;
import com.sollato.ProfessionalEye.zxing.android.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;

public class CourseFragment extends MvpBaseFragment<CourseView, CoursePresenterImp> implements CourseView {

    @BindView(R.id.banner_course)
    Banner banner;
    @BindView(R.id.rcy_header)
    RecyclerViewHeader rcyHeader;
    @BindView(R.id.rcy_course)
    RecyclerView rcyCourse;

    /**
     * Holds trimmed banner image URLs, rebuilt from either the server list or the cache before
     * each setImages call.
     */
    private List<String> listImage = new ArrayList<>();
    private CourseAdapter courseAdapter;
    /**
     * This list is shared by reference with CourseAdapter, so every change to it is followed by
     * notifyDataSetChanged.
     */
    private List<CourseEntity> courseEntity = new ArrayList<>();


    @Override
    public void fillUi() {
        // The banner and grid are set up before the requests, so the callbacks find the banner
        // configured and courseAdapter already created.
        initBanner();
        initView();
        // Only user types 0 and 3 start requests here; for any other stored type, fillUi loads
        // nothing.
        if (PreferencesUtil.getSaveUserType(getActivity()) == 0) {
            getCurrentPresenter().getBannerList(getActivity(), 3);
            getCurrentPresenter().getCourseType(getActivity(), 1, 2);
        } else if (PreferencesUtil.getSaveUserType(getActivity()) == 3) {
            getCurrentPresenter().getBannerList(getActivity(), 2);
            getCurrentPresenter().getCourseType(getActivity(), 1, 3);
        }
    }

    @Override
    public void getNetState(int netState) {

        if (netState == -1) {//离线 加载缓存数据
            // Each cached row holds only an image URL. Offline banners therefore show images but
            // leave listDTO unchanged, and while listDTO is null a click does nothing.
            List<BannerCache> listCache = BannerDbManager.getInstance().loadAll();
            if (listCache != null && listCache.size() > 0) {
                listImage.clear();
                for (BannerCache ban : listCache) {
                    listImage.add(ban.getBannerUrl());
                }
                banner.setImages(listImage);
                banner.start();
            }
            List<CourseEntity> listBeans = CourseDbManager.getInstance().getAbstractDao().loadAll();
            if (listBeans != null && listBeans.size() > 0) {
                courseEntity.clear();
                courseEntity.addAll(listBeans);
                courseAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected CoursePresenterImp getPresenter() {
        CoursePresenterImp presenter = new CoursePresenterImp();
        presenter.setOnLoadStatusListener(new CoursePresenterImp.OnLoadStatusListener() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(int code) {
                // Both outcomes post loadMiss after 800 ms on a Handler for the current thread's
                // Looper; the code argument is not used.
                new Handler().postDelayed(loadMiss, 800);
            }

            @Override
            public void onError(int code) {
                new Handler().postDelayed(loadMiss, 800);
            }
        });
        return presenter;
    }


    @Override
    public void findView() {


    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_course;
    }

    private void initBanner() {
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new FrescoImageLoader());
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(15000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes listDTO, so a click maps to the right entry only while the
                // banner shows listDTO's images in the same order. The title match is exact, and
                // only the entry titled 分享好友 opens MarketActionActivity.
                if (listDTO != null && listDTO.size() > 0 && listDTO.get(position).getTitle().equals("分享好友")) {
                    startActivity(new Intent(getActivity(), MarketActionActivity.class));
                }

            }
        });

    }

    private void initView() {
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        courseAdapter = new CourseAdapter(getActivity(), courseEntity);
        courseAdapter.setOnItemClickListener(new CourseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), CourseDetailsActivity.class);
                intent.putExtra("id", courseEntity.get(position).getId());
                startActivity(intent);

            }

            @Override
            public void onItemTitleClick(View view, int position) {
                // The activity starts at once, and the event follows 100 ms later. Because the
                // event is posted sticky, a subscriber that registers after the post still
                // receives the latest EventCourse.
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        List<CourseEntity> types = new ArrayList<>();
                        // Collects the run of type-2 entries right after the clicked row and stops
                        // at the first entry of another type. For example, with types [1,2,2,1,2]
                        // and position 0, it takes indexes 1 and 2 only.
                        for (int i = position + 1; i < courseEntity.size(); i++) {
                            CourseEntity entity = courseEntity.get(i);
                            if (entity.getType() == 2) {
                                types.add(entity);
                            } else {
                                break;
                            }
                        }
                        // If the clicked row is the last one, types is empty and the event carries
                        // only the title.
                        EventCourse event = new EventCourse(types,courseEntity.get(position).getTitle());
                        EventBus.getDefault().postSticky(event);
                    }
                }, 100);
                startActivity(new Intent(getActivity(), CourseTypeActivity.class));
            }
        });
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With two spans, view type 1 always fills the row. Type 2 fills it when
                // getSingleFlag is true, and otherwise takes one column, so two such items share a
                // row.
                if (courseAdapter.getItemViewType(position) == 1) {
                    return layoutManager.getSpanCount();
                } else if (courseAdapter.getItemViewType(position) == 2) {
                    if (courseAdapter.getSingleFlag()) {
                        return 2;
                    }
                    return 1;
                }
                return 0;
            }
        });

        rcyCourse.setLayoutManager(layoutManager);
        rcyCourse.setAdapter(courseAdapter);
        rcyHeader.attachTo(rcyCourse);

    }

    @Override
    public void onGetBannerListSuccess(List<BannerList.ListDTO> objectList) {
        TLog.e("onGetBannerListSuccess=" + GsonUtils.GsonString(objectList));
        // A null or empty list keeps the previous images and cache. Otherwise the cache table is
        // wiped and rewritten to mirror this response.
        if (objectList != null && objectList.size() > 0) {
            listDTO = objectList;
            AbstractDao dao = BannerDbManager.getInstance().getAbstractDao();
            dao.deleteAll();
            listImage.clear();
            for (int i = 0; i < objectList.size(); i++) {
                listImage.add(objectList.get(i).getImage().trim());
                BannerCache ban = new BannerCache();
                ban.setBannerUrl(objectList.get(i).getImage().trim());
                dao.insert(ban);
            }
            banner.setImages(listImage);
            banner.start();
        }
    }

    @Override
    public void onGetBannerListFailed(String msg) {
        TLog.e("onGetBannerListFailed=" + msg);
    }

    /**
     * Server banner entries, in banner order. The field stays null until the first successful
     * load, and the click handler checks for that.
     */
    List<BannerList.ListDTO> listDTO = null;

    @Override
    public void onGetCourseTypeSuccess(List<CourseEntity> list) {
        TLog.e("onGetCourseTypeSuccess=" + GsonUtils.GsonString(list));
        // Unlike the banner path, an empty success result still clears the grid and, below,
        // empties the cache.
        courseEntity.clear();
        courseEntity.addAll(list);
        courseAdapter.notifyDataSetChanged();

        AbstractDao dao = CourseDbManager.getInstance().getAbstractDao();
        // Deleting and then reinserting keeps the cache equal to the last server list, which
        // getNetState loads back when offline.
        dao.deleteAll();
        for (int i = 0; i < courseEntity.size(); i++) {
            dao.insert(courseEntity.get(i));
        }
    }

    @Override
    public void onGetCourseTypeFailed(String msg) {
        TLog.e("onGetCourseTypeFailed=" + msg);
    }

    @OnClick({R.id.search_tv, R.id.iv_home_time,R.id.iv_home_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_tv:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.iv_home_time:
                startActivity(new Intent(getActivity(), PlayRecordActivity.class));
                break;
            case R.id.iv_home_scan:
                // Request code 6 is how onActivityResult recognises the scan result.
                startActivityForResult(new Intent(getActivity(), CaptureActivity.class), 6);
                break;
        }
    }

    /**
     * 扫一扫的结果: an invite link (...help.html?invite_uid=<id>) reports the inviter's id to the
     * server; other content is left alone.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The data Intent may be null, for example after a cancelled scan; content then stays null
        // and nothing further happens.
        String content = data == null ? null : data.getStringExtra(CaptureActivity.CODED_CONTENT);
        if (requestCode == 6 && resultCode == Activity.RESULT_OK && content != null && content.contains("invite_uid=")) {
            ExtensionPresenterImp presenter = new ExtensionPresenterImp();
            presenter.setOnLoadStatusListener(new ExtensionPresenterImp.OnLoadStatusListener() {
                @Override
                public void onLoading() {
                    QMUITipDialogHelp.getInstance((AppCompatActivity) getActivity()).showLoading();
                }

                @Override
                public void onSuccess(int delayMillis) {
                    // Here the presenter supplies the delay, unlike the fixed 800 ms used in
                    // getPresenter.
                    new Handler().postDelayed(loadMiss, delayMillis);
                }

                @Override
                public void onError(int delayMillis) {
                    new Handler().postDelayed(loadMiss, delayMillis);
                }
            });
            // The inviter id is everything after the first "invite_uid=". For example,
            // "a?invite_uid=42" gives indexOf 2, plus the marker length 11, which is 13, so
            // substring yields "42"; any text after the id is kept as well.
            presenter.getExtensionCode(getActivity(), content.substring(content.indexOf("invite_uid=") + "invite_uid=".length()));
        }
    }
}
