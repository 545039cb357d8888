// Stand-in for the material drawer once built (see d_2), with its item click listener.
package com.mikepenz.materialdrawer;

import android.view.View;

public class c_2 {

    public interface a {
        boolean a(View view, int position, com.mikepenz.materialdrawer.d.a.a drawerItem);
    }
}
