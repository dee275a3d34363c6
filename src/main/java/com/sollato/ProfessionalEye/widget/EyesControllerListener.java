package com.sollato.ProfessionalEye.widget;

import android.graphics.drawable.Animatable;
import android.view.ViewGroup;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * Fresco listener that, once the final image is known, sizes the drawee to targetWidth wide with
 * the image's aspect ratio.
 */
public class EyesControllerListener  implements ControllerListener<ImageInfo>{
    public EyesControllerListener(ViewGroup.LayoutParams layoutParams, SimpleDraweeView img,int targetWidth ) {
        this.layoutParams=layoutParams;
        imgView=img;
        this.targetWidth=targetWidth;
    }

    private int targetWidth;

    private ViewGroup.LayoutParams layoutParams;
    private SimpleDraweeView imgView;

    @Override
    public void onSubmit(String id, Object callerContext) {
    }
    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        // Without image info there is no size to scale by, so the current layout params stay as
        // they are.
        if (imageInfo == null) {
            return;
        }

        int height = imageInfo.getHeight();
        int width = imageInfo.getWidth();

        //根据控件的宽和原始图的宽高比进行等比缩放
        layoutParams.width = targetWidth;
        // Multiplies before dividing: targetWidth 300 with an 800 x 600 image gives height 225. A
        // zero image width yields a float infinity, which the int cast turns into
        // Integer.MAX_VALUE.
        layoutParams.height = (int) ((float) (targetWidth * height) / width);
        // The params object is changed in place; setting it again makes the view lay out with the
        // new size.
        imgView.setLayoutParams(layoutParams);
    }
    @Override
    public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
    }
    @Override
    public void onFailure(String id, Throwable throwable) {
    }
    @Override
    public void onRelease(String id) {
    }

    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) {

    }
}
