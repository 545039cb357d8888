// Stand-in for the image loader's scale types; each maps by name to universal-image-loader's ImageScaleType.
package com.a.a.b.a;

public enum d {
    EXACTLY
}
