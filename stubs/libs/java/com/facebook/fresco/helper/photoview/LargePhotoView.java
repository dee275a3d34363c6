/*
 * Stand-in for fresco-helper's LargePhotoView (com.facebook.fresco.helper.photoview), which no
 * package registry serves. Own code, handing on to subsampling-scale-image-view, which does the
 * work (setImage, setMinimumScaleType and the zoom and pan of a large picture).
 */
package com.facebook.fresco.helper.photoview;

import android.content.Context;
import android.util.AttributeSet;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * A zoomable view of a large picture.
 */
public class LargePhotoView extends SubsamplingScaleImageView {
    public LargePhotoView(Context context) {
        super(context);
    }

    public LargePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
