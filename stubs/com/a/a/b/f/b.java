// Stand-in for the image loader's progress listener, called from universal-image-loader's callback.
package com.a.a.b.f;

import android.view.View;

public interface b {
    void a(String imageUri, View view, int current, int total);
}
