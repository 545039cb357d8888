/*
 * Prints rather than asserts: it follows the launch to MainActivity, waits for the grid, and lists
 * each cell's URL with whether its image arrived, then the visible menu titles. No config server
 * is started, so the launch takes its config from the kept or bundled copy.
 */
package com.telrinor.telrinor;

import android.view.Menu;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start, as the README runs it: launches the app and prints what the screen holds. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        MainActivity main = Phone.launchMain().get();
        GridView grid = main.findViewById(R.id.gridview);
        Phone.waitForGrid(grid);
        System.out.println("In front: " + main.getClass().getSimpleName());
        for (int i = 0; i < grid.getChildCount(); i++) {
            System.out.println("Cell " + i + ": " + main.imageUrls[i] + (Phone.arrived(grid.getChildAt(i)) ? " loaded" : " not loaded"));
        }
        Menu menu = Phone.menu(main);
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                System.out.println("Menu: " + menu.getItem(i).getTitle());
            }
        }
        Phone.stop();
    }
}
