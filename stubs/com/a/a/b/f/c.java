// Stand-in for the image loader's loading listener, called from universal-image-loader's callbacks.
package com.a.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

public interface c {
    /** Loading started. */
    void a(String imageUri, View view);

    /** Loading complete. */
    void a(String imageUri, View view, Bitmap loadedImage);

    /** Loading failed. */
    void a(String imageUri, View view, com.a.a.b.a.b failReason);
}
