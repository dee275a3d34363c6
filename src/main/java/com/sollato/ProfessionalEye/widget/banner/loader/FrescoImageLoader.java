package com.sollato.ProfessionalEye.widget.banner.loader;

import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Makes the banner's image views and loads an image address into one through Fresco.
 */
public class FrescoImageLoader {

    public SimpleDraweeView createImageView(Context context) {
        SimpleDraweeView view = new SimpleDraweeView(context);
        view.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        return view;
    }

    public void displayImage(Context context, Object path, SimpleDraweeView imageView) {
        imageView.setImageURI(Uri.parse(String.valueOf(path)));
    }
}
