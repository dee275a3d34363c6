package com.facebook.fresco.helper;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Stand-in for fresco-helper's Phoenix (not served by any registry): loads a URL into a
 * SimpleDraweeView through Fresco, optionally resized to the given width and height.
 */
public class Phoenix {
    public static Builder with(SimpleDraweeView view) {
        return new Builder(view);
    }

    public static class Builder {
        private final SimpleDraweeView view;
        private int width;
        private int height;

        Builder(SimpleDraweeView view) {
            this.view = view;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public void load(String url) {
            if (url == null) return;
            ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
            if (width > 0 && height > 0) request.setResizeOptions(new ResizeOptions(width, height));
            view.setController(Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request.build())
                    .setOldController(view.getController())
                    .build());
        }
    }
}
