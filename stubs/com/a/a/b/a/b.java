// Stand-in for the image loader's failure reason, passed to the app's listener on failure.
package com.a.a.b.a;

public class b {
}
