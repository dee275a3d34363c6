/*
 * Connects an EyeSightActivity to its layout. Each annotated field is assigned the view with its
 * id under a source view, and the four arrow buttons and backLayout forward clicks to the
 * activity's onClick through DebouncingOnClickListener. The constructor must run before the
 * activity touches those fields. unbind reverses every field assignment and listener and may be
 * called only once.
 */
package com.sollato.ProfessionalEye.activity;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollato.ProfessionalEye.R;
import com.opensource.svgaplayer.SVGAImageView;

public class EyeSightActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here means the bindings are already gone.
     */
    private EyeSightActivity target;

    /**
     * The clickable views are kept so that unbind can remove their listeners.
     */
    private View view7f0802bb;
    private View view7f080099;
    private View view7f080107;
    private View view7f0801a5;
    private View view7f08004e;

    public EyeSightActivity_ViewBinding(EyeSightActivity target) {
        // Uses the window's decor view as the root, so every id is looked up across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public EyeSightActivity_ViewBinding(final EyeSightActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description when the id is absent. The view is
        // looked up once and then cast to Button, because it backs both a field and the click
        // method.
        view = Utils.findRequiredView(source, R.id.upBtn, "field 'upBtn' and method 'onClick'");
        target.upBtn = Utils.castView(view, R.id.upBtn, "field 'upBtn'", Button.class);
        view7f0802bb = view;
        // Wraps onClick so that repeated taps arriving together are dropped before reaching it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.downBtn, "field 'downBtn' and method 'onClick'");
        target.downBtn = Utils.castView(view, R.id.downBtn, "field 'downBtn'", Button.class);
        view7f080099 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.leftBtn, "field 'leftBtn' and method 'onClick'");
        target.leftBtn = Utils.castView(view, R.id.leftBtn, "field 'leftBtn'", Button.class);
        view7f080107 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rightBtn, "field 'rightBtn' and method 'onClick'");
        target.rightBtn = Utils.castView(view, R.id.rightBtn, "field 'rightBtn'", Button.class);
        view7f0801a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click method are found and cast in a single call.
        target.testImg = Utils.findRequiredViewAsType(source, R.id.testImg, "field 'testImg'", ImageView.class);
        target.eyeWarnTv = Utils.findRequiredViewAsType(source, R.id.eyeWarnTip, "field 'eyeWarnTv'", TextView.class);
        target.eyeResultTv = Utils.findRequiredViewAsType(source, R.id.eyeResult, "field 'eyeResultTv'", TextView.class);
        target.eyeDistanceTv = Utils.findRequiredViewAsType(source, R.id.eyeDisTv, "field 'eyeDistanceTv'", TextView.class);
        target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.glsurface_image, "field 'mSurfaceView'", GLSurfaceView.class);
        target.testTipLayout = Utils.findRequiredViewAsType(source, R.id.testTipLayout, "field 'testTipLayout'", RelativeLayout.class);
        target.sightTitle = Utils.findRequiredViewAsType(source, R.id.sightTitle, "field 'sightTitle'", TextView.class);
        target.sightImg = Utils.findRequiredViewAsType(source, R.id.sightImg, "field 'sightImg'", ImageView.class);
        target.sightTip = Utils.findRequiredViewAsType(source, R.id.sightTip, "field 'sightTip'", TextView.class);
        target.stepBtn = Utils.findRequiredViewAsType(source, R.id.stepBtn, "field 'stepBtn'", TextView.class);
        target.svgImg1 = Utils.findRequiredViewAsType(source, R.id.svgImg1, "field 'svgImg1'", SVGAImageView.class);
        target.svgImg2 = Utils.findRequiredViewAsType(source, R.id.svgImg2, "field 'svgImg2'", SVGAImageView.class);
        // backLayout gets no field, only the click listener.
        view = Utils.findRequiredView(source, R.id.backLayout, "method 'onClick'");
        view7f08004e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EyeSightActivity target = this.target;
        // A second call throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.upBtn = null;
        target.downBtn = null;
        target.leftBtn = null;
        target.rightBtn = null;
        target.testImg = null;
        target.eyeWarnTv = null;
        target.eyeResultTv = null;
        target.eyeDistanceTv = null;
        target.mSurfaceView = null;
        target.testTipLayout = null;
        target.sightTitle = null;
        target.sightImg = null;
        target.sightTip = null;
        target.stepBtn = null;
        target.svgImg1 = null;
        target.svgImg2 = null;

        // Each listener is detached before its view reference is cleared, so the views stop
        // holding listeners that capture the activity.
        view7f0802bb.setOnClickListener(null);
        view7f0802bb = null;
        view7f080099.setOnClickListener(null);
        view7f080099 = null;
        view7f080107.setOnClickListener(null);
        view7f080107 = null;
        view7f0801a5.setOnClickListener(null);
        view7f0801a5 = null;
        view7f08004e.setOnClickListener(null);
        view7f08004e = null;
    }
}
