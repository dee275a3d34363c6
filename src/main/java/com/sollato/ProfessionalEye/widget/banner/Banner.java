/*
 * Pages a list of images in a ViewPager with a row of dots laid over its bottom edge. Most
 * settings are chained through the setters and only take effect on start(), which rebuilds the
 * adapter and dots and schedules the turn runnable. That runnable reposts itself every delayTime
 * milliseconds. Attaching to a window resumes turning once started, and detaching cancels it, so
 * no turning runs while the view is off screen. Every page selection, by swipe or by turn,
 * recolours the dots.
 */
package com.sollato.ProfessionalEye.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sollato.ProfessionalEye.widget.banner.listener.OnBannerListener;
import com.sollato.ProfessionalEye.widget.banner.loader.FrescoImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of images paged one at a time, turning on by itself every delay time, with a dot per image
 * under them; a tap on an image is reported with its position.
 */
public class Banner extends FrameLayout {
    /** Banner style: a dot per image. */
    private static final int CIRCLE_INDICATOR = 1;
    /** Indicator gravity: left, centre, right. */
    private static final int LEFT = 5;
    private static final int CENTER = 6;
    private static final int RIGHT = 7;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final List<Object> images = new ArrayList<>();
    private FrescoImageLoader imageLoader;
    private OnBannerListener listener;
    private int bannerStyle = CIRCLE_INDICATOR;
    private boolean autoPlay = true;
    private int delayTime = 2000;
    /**
     * Set by start(); onAttachedToWindow only resumes turning after it, so a banner attached
     * before start() stays still.
     */
    private boolean started;

    /**
     * Advances one page and wraps: with 3 images, page 2 goes to (2 + 1) % 3 = 0. Once the list
     * holds one image or none, it stops reposting itself.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size());
                postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // The pager is added before the dots, so the dots draw on top of the images.
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        lp.leftMargin = dp(10);
        lp.rightMargin = dp(10);
        addView(indicator, lp);
        // Keeps the dots in step with both swipes and automatic turns.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
    }

    /** 1 shows a dot per image; any other style shows none. */
    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(FrescoImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setBannerAnimation(ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(true, transformer);
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /** Milliseconds each image stays before the next one. */
    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /** Where the dots sit: 5 left, 6 centre, 7 right. */
    public Banner setIndicatorGravity(int type) {
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        // Any value but 5 or 7 centres the dots; this applies at once, without start().
        int horizontal = type == LEFT ? Gravity.LEFT : type == RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        lp.gravity = Gravity.BOTTOM | horizontal;
        indicator.setLayoutParams(lp);
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /** The images (addresses) to show from the next start(). */
    public Banner setImages(List<?> imageUrls) {
        // The images are copied into the banner's own list, so later changes to the caller's list
        // don't reach it. The pager only sees the new images after start() replaces the adapter.
        images.clear();
        images.addAll(imageUrls);
        return this;
    }

    /** Shows the images from the first one and starts turning them when auto play is on. */
    public Banner start() {
        started = true;
        // Cancels any pending turn, so calling start() twice doesn't double the turning speed.
        removeCallbacks(turn);
        // A fresh adapter makes the pager build its pages again from the current images.
        viewPager.setAdapter(new ImagePagerAdapter());
        indicator.removeAllViews();
        // One image or none gets no dots and is never turned.
        if (bannerStyle == CIRCLE_INDICATOR && images.size() > 1) {
            for (int i = 0; i < images.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
                lp.leftMargin = dp(3);
                lp.rightMargin = dp(3);
                indicator.addView(dot, lp);
            }
        }
        // Jumps back to the first page without animation. markDot(0) is called directly because
        // the page listener may not fire when the pager is already on page 0.
        viewPager.setCurrentItem(0, false);
        markDot(0);
        if (autoPlay && images.size() > 1) postDelayed(turn, delayTime);
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clears a leftover post before posting, so turns never stack.
        removeCallbacks(turn);
        if (started && autoPlay && images.size() > 1) postDelayed(turn, delayTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops turning while off screen; onAttachedToWindow resumes it after a full delay.
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    private void markDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // Each dot gets a new oval drawable: the one at position is white and the rest get the
            // other colour. With no dots, the loop does nothing.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5 + 0.5, giving 5.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key is the view itself, because instantiateItem returns the view it added.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The image loader makes and fills each page's view, so setImageLoader must come
            // before start().
            SimpleDraweeView view = imageLoader.createImageView(getContext());
            imageLoader.displayImage(getContext(), images.get(position), view);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured per page, so the listener gets that image's index in
                    // the list.
                    if (listener != null) listener.OnBannerClick(position);
                }
            });
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
