// Stand-in for the image loader's display options: wraps universal-image-loader's DisplayImageOptions.
package com.a.a.b;

import android.graphics.Bitmap;

import com.a.a.b.a.d;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class c_2 {
    final DisplayImageOptions options;

    c_2(DisplayImageOptions options) {
        this.options = options;
    }

    public static class a {
        private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        /** The images shown while loading, for an empty uri, on failure. */
        public a a(int resId) {
            builder.showImageOnLoading(resId);
            return this;
        }

        public a b(int resId) {
            builder.showImageForEmptyUri(resId);
            return this;
        }

        public a c(int resId) {
            builder.showImageOnFail(resId);
            return this;
        }

        public a b(boolean reset) {
            builder.resetViewBeforeLoading(reset);
            return this;
        }

        public a d(boolean cacheInMemory) {
            builder.cacheInMemory(cacheInMemory);
            return this;
        }

        public a e(boolean cacheOnDisk) {
            builder.cacheOnDisk(cacheOnDisk);
            return this;
        }

        public a a(d scaleType) {
            builder.imageScaleType(ImageScaleType.valueOf(scaleType.name()));
            return this;
        }

        public a a(Bitmap.Config config) {
            builder.bitmapConfig(config);
            return this;
        }

        public c_2 a() {
            return new c_2(builder.build());
        }
    }
}
