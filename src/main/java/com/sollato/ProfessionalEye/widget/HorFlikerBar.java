/*
 * Draws a horizontal progress bar as a full-width rounded background with a rounded fill on top,
 * sized as progress over maxProgress of the view width, which defaults to 255. Colours are read
 * from the FlikerProgressBar styleable attributes, and the fill colour depends on whether the bar
 * is stopped. setProgress is ignored while stopped. finishLoad sets finished and stopped together,
 * which locks toggle until reset clears them. The paint is created in onMeasure, so drawing relies
 * on a prior measure pass.
 */
package com.sollato.ProfessionalEye.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.sollato.ProfessionalEye.R;

/**
 * 水平进度条，最大值默认为255
 */
public class HorFlikerBar extends View implements Runnable{

    private int loadingColor;  //加载中颜色
    private int stopColor; //停止时颜色
    private int groundColor; //进度条底色
    private int progressColor;  //当前颜色
    private float progress;
    /**
     * Progress is drawn as progress / maxProgress of the width, so a value of 128 on a 510 px bar
     * fills 256 px, and values above this maximum draw past the bar's end.
     */
    private float maxProgress = 255;  // 数值最大值
    private Paint bgPaint;
    private int mHeight;
    private int mWidth;
    /**
     * When true, setProgress is blocked and the fill uses stopColor.
     */
    private boolean isStop; // 控制绘制的状态
    private boolean isFinish; // 是否加载结束
    /**
     * Height used under an AT_MOST spec such as wrap_content, converted to pixels in onMeasure.
     */
    private int DEFAULT_HEIGHT_DP = 35;

    public HorFlikerBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    public HorFlikerBar(Context context) {
        this(context, null);
    }

    public HorFlikerBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化布局参数
     */
    private void initAttrs(AttributeSet attrs) {
        if (attrs != null) {
            // Created without attrs, all three colours stay 0, which is transparent.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FlikerProgressBar);
            loadingColor = a.getColor(R.styleable.FlikerProgressBar_loadingColor, Color.parseColor("#1BB874"));
            stopColor = a.getColor(R.styleable.FlikerProgressBar_stopColor, Color.parseColor("#DCDCDC"));
            groundColor = a.getColor(R.styleable.FlikerProgressBar_groundColor, Color.parseColor("#F4F5F6"));
            a.recycle();
        }

    }

    private void init() {
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressColor = isStop ? stopColor : loadingColor;//初始时进度条颜色即为加载中颜色，停止时为停止颜色

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int realHeight;
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                // At density 3.0 this gives 105 px, ignoring the spec's upper limit.
                realHeight = (int) dp2px(DEFAULT_HEIGHT_DP);
                break;
            // UNSPECIFIED uses the spec's size as well, which may be 0 and give the bar no height.
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.EXACTLY:
                realHeight = heightSize;
                break;
            default:
                realHeight = 0;
        }

        // Width always follows the spec size, so with wrap_content the bar fills the width the
        // parent allows.
        mWidth = widthSize;
        mHeight = realHeight;
        setMeasuredDimension(widthSize, realHeight);
        // Called on every measure: creates bgPaint needed by onDraw and sets progressColor to the
        // colour of the current stopped state.
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackGround(canvas); //画背景
        drawProgress(canvas);   //画进度

    }

    /**
     * 画进度条的底色
     */
    private void drawBackGround(Canvas canvas) {
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(groundColor);
        // Integer half of the height rounds the ends fully; an 81 px bar gets radius 40.
        int radius = mHeight/2;
        RectF rectF = new RectF(0,0,mWidth,mHeight);
        canvas.drawRoundRect(rectF,radius,radius,bgPaint);
    }

    /**
     * 画进度条
     */
    private void drawProgress(Canvas canvas) {
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setStrokeWidth(0);
        bgPaint.setColor(progressColor);
        int radius = mHeight/2;
        // Progress 51 of the default 255 gives rate 0.2, so a 400 px wide bar shows an 80 px fill.
        float rate = progress/maxProgress;
        RectF rectF = new RectF(0,0,mWidth*rate,mHeight);
        canvas.drawRoundRect(rectF,radius,radius,bgPaint);
    }

    /**
     * 未停止时设置进度并重画
     */
    public void setProgress(float progress) {

        // A value set while stopped is discarded rather than kept for later.
        if (!isStop) {
            this.progress = progress;
            invalidate(); //重画
        }
    }


    public float getProgress() {
        return this.progress;
    }

    /**
     * 设置停止状态并切换颜色
     */
    public void setStop(boolean stop) {
        this.isStop = stop;
        // No invalidate here, so the colour switch only shows once the view is next drawn.
        if(stop){
            progressColor = stopColor;
        }else {
            progressColor = loadingColor;
        }
    }

    /**
     * 加载结束
     */
    public void finishLoad() {
        this.isFinish = true;
        setStop(true);
    }


    /**
     * 获取当前的停止状态
     */
    public boolean isStop() {
        return isStop;
    }

    /**
     * 获取当前加载是否结束
     */
    public boolean isFinish() {
        return isFinish;
    }

    /**
     * 切换play or stop状态
     */
    public void toggle() {
        // Once finishLoad has run, this does nothing until reset.
        if (!isFinish) {
            if (isStop) {
                setStop(false);
            } else {
                setStop(true);
            }
        }
    }

    /**
     * 重置进度条状态
     */
    public void reset() {
        // Restores the unfinished, running state with zero progress but requests no redraw.
        progress = 0;
        isFinish = false;
        isStop = false;
        progressColor = loadingColor;
    }

    @Override
    public void run() {

    }

    private float dp2px(int dp) {
        // Scales dp by display density, so 35 dp at 2.0 gives 70.0 px.
        float scale = getContext().getResources().getDisplayMetrics().density;
        return dp * scale;
    }


    public float getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
    }
}
