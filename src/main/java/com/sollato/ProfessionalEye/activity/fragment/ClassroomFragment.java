/*
 * Classroom tab: a two-page ViewPager holding a ProductExpoundFragment and a HotInformFragment,
 * topped by a MagicIndicator title bar, plus header views that open search, play history or the
 * scanner. onCreateView binds the views and then builds things in order: lists first, then the
 * adapter over fragList, then the navigator, which reads mTitle and is bound to the
 * already-configured pager. mTitle is filled only once per fragment instance, while fragList is
 * rebuilt each time a view is created.
 */
package com.sollato.ProfessionalEye.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollato.ProfessionalEye.R;
import com.sollato.ProfessionalEye.activity.PlayRecordActivity;
import com.sollato.ProfessionalEye.activity.SearchActivity;
import com.sollato.ProfessionalEye.widget.magicindicator.MagicIndicator;
import com.sollato.ProfessionalEye.widget.magicindicator.ViewPagerHelper;
import com.sollato.ProfessionalEye.widget.magicindicator.buildins.UIUtil;
import com.sollato.ProfessionalEye.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.sollato.ProfessionalEye.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.sollato.ProfessionalEye.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.sollato.ProfessionalEye.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.sollato.ProfessionalEye.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.sollato.ProfessionalEye.widget.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView;
import com.sollato.ProfessionalEye.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.sollato.ProfessionalEye.zxing.android.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

public class ClassroomFragment extends Fragment {


    @BindView(R.id.iv_home_time)
    ImageView courseHistoryImg;

    @BindView(R.id.vp_home_room)
    ViewPager vpHomeRoom;
    @BindView(R.id.tab_home_view)
    MagicIndicator magicIndicator;
    /**
     * These are the tab titles, read by index in the navigator adapter, so their order must match
     * the order of fragList.
     */
    private List<String> mTitle = new ArrayList<>();
    private ProductExpoundFragment expoundFragment;
    private HotInformFragment informFragment;
    private List<Fragment> fragList = new ArrayList<>();
    private CollectFragAdapter vpAdapter;
    private View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_classroom, container, false);
        ButterKnife.bind(this, contentView);

        initPageData();
        initViewPage();
        initMagicIndicator();
        return contentView;
    }

    public void initPageData() {
        // The guard matters when the view is recreated: without it the two titles would be
        // appended again, giving four tabs over two pages.
        if (mTitle.size() == 0) {
            mTitle.add(getString(R.string.product_expound));
            mTitle.add(getString(R.string.hot_inform));
        }

        // fragList is refilled with each view, so the last view's pair is dropped first.
        fragList.clear();
        expoundFragment = ProductExpoundFragment.newInstance(1);
        informFragment = HotInformFragment.newInstance(2);
        fragList.add(expoundFragment);
        fragList.add(informFragment);

    }

    public void initViewPage() {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page RESUMED and holds the
        // other at STARTED, so onResume work runs only for the shown tab.
        vpAdapter = new CollectFragAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
                fragList);
        vpHomeRoom.setAdapter(vpAdapter);
        // Since there are only two pages, a limit of 1 keeps both pages alive, so switching tabs
        // never recreates the other page.
        vpHomeRoom.setOffscreenPageLimit(1);
        vpHomeRoom.setCurrentItem(0);
        // setOnPageChangeListener holds a single listener, kept apart from those added with
        // addOnPageChangeListener; these callbacks do nothing.
        vpHomeRoom.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


    }


    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the titles evenly across the full width instead of laying them out
        // in a scrolling row.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.65f);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 2 once initPageData has run; title positions are the same as page
                // positions.
                return mTitle == null ? 0 : mTitle.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // These are raw values: the 27 padding is in pixels, and setTextSize(18) uses sp,
                // which is TextView's default unit.
                simplePagerTitleView.setPadding(0, 27, 0, 0);
                simplePagerTitleView.setText(mTitle.get(index));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.grey1));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.inkBlack));
                // Because index is final, each title jumps to its own page; for example, tapping
                // the second title selects page 1.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vpHomeRoom.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below, instead of matching
                // the width of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // The sizes are given in dp and converted to pixels; at a density of 3.0, 3dp
                // becomes about 9px and 17dp about 51px.
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 17));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.green));

                return indicator;
            }
        });
        // This runs after initViewPage, so the pager being bound already has its adapter and
        // current item.
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, vpHomeRoom);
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
                // The scanner is started without asking for a result, so scan content is not read
                // in this fragment.
                startActivity(new Intent(getActivity(), CaptureActivity.class));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Reads the list it is given directly rather than a copy, so the contents of fragList decide
     * both getItem and getCount.
     */
    public class CollectFragAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public CollectFragAdapter(FragmentManager fm, int behavior, List<Fragment> fragments) {
            super(fm, behavior);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
