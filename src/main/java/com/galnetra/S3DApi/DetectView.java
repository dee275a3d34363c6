package com.galnetra.S3DApi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the detected eyes over the camera preview. Positions come in the 640x480 detection frame
 * and are scaled to the view's size.
 */
public class DetectView extends View {
    private static final float FRAME_W = 640f;
    private static final float FRAME_H = 480f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean hasFace;
    private int lx, ly, rx, ry;

    public DetectView(Context context) {
        this(context, null);
    }

    public DetectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
    }

    /** No face in the frame: nothing is drawn. */
    public void SetNoFaces() {
        hasFace = false;
        postInvalidate();
    }

    public void setEYEvalue(int lx, int ly, int rx, int ry) {
        this.lx = lx;
        this.ly = ly;
        this.rx = rx;
        this.ry = ry;
        hasFace = true;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasFace) {
            return;
        }
        float sx = getWidth() / FRAME_W;
        float sy = getHeight() / FRAME_H;
        float r = 12 * Math.max(sx, sy);
        canvas.drawCircle(lx * sx, ly * sy, r, paint);
        canvas.drawCircle(rx * sx, ry * sy, r, paint);
    }
}
