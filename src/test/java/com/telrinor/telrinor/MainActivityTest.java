/*
 * Checks MainActivity as a user meets it after the splash: the grid's images, the drawer's rows,
 * the options menu built from the config, favorites added from the image pager, and state kept
 * across recreation. Every test starts the config server with SplashActivityTest's CONFIG before
 * launching, so the grid holds its two images. tearDown stops the server and the image loader so
 * the fixed port is free for the next test.
 */
package com.telrinor.telrinor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.Menu;
import android.widget.GridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final String STORE = "https://play.google.com/store/apps/details?id=com.telrinor.telrinor";
    ActivityController<MainActivity> controller;
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Must run before the launch, or the splash falls back to the kept or bundled config.
        Phone.serve(SplashActivityTest.CONFIG);
        controller = Phone.launchMain();
        main = controller.get();
    }

    @After
    public void tearDown() {
        Phone.stop();
    }

    @Test
    public void gridLoadsEachImage() {
        GridView grid = main.findViewById(R.id.gridview);
        Phone.waitForGrid(grid);
        // CONFIG's content lists two URLs, so two cells.
        assertEquals(2, grid.getChildCount());
        assertTrue(Phone.arrived(grid.getChildAt(0)));
        assertTrue(Phone.arrived(grid.getChildAt(1)));
        assertEquals(1, main.getSharedPreferences("APP_PREFS", 0).getInt("numRun", 0));
    }

    @Test
    public void drawerSwitchesGridAndOpensStore() {
        // Row 2 lists favorites; with none stored, a toast says so and the grid keeps the config
        // images.
        Phone.clickDrawer(main, 2);
        assertEquals("No favorites found.", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(SplashActivityTest.IMAGES, main.imageUrls);

        // Seeds one favorite in the favs_size and favs_<n> layout that ImagePagerActivity writes.
        main.getSharedPreferences("favorites", 0).edit().putInt("favs_size", 1).putString("favs_0", "fav").commit();
        Phone.clickDrawer(main, 2);
        assertArrayEquals(new String[]{"fav"}, main.imageUrls);

        Phone.clickDrawer(main, 1);
        assertArrayEquals(SplashActivityTest.IMAGES, main.imageUrls);

        Phone.clickDrawer(main, 4);
        assertEquals("market://details?id=com.telrinor.telrinor", shadowOf(main).getNextStartedActivity().getDataString());

        // With nothing to handle market:, the store's https page.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)), browser);
        // Starting an intent that nothing resolves now throws instead of being recorded, so only
        // the registered https page can be started.
        shadowOf(main.getApplication()).checkActivities(true);
        Phone.clickDrawer(main, 5);
        assertEquals(STORE, shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void optionsMenuFollowsConfig() {
        Menu menu = Phone.menu(main);
        assertTrue(menu.findItem(R.id.MoreApps).isVisible());
        assertEquals("Blog", menu.findItem(R.id.item1).getTitle());
        // item2 has text in CONFIG but no URL, so its item stays hidden.
        assertFalse(menu.findItem(R.id.item2).isVisible());

        assertEquals("http://more.example/", open(menu, R.id.MoreApps));
        assertEquals("http://blog.example/", open(menu, R.id.item1));
        assertEquals(STORE, open(menu, R.id.rate));
        assertEquals("https://blog.example/p/privacy.html", open(menu, R.id.privacy));
    }

    /**
     * getNextStartedActivity consumes the intent, so each call reads the one its own action
     * started.
     */
    private String open(Menu menu, int id) {
        menu.performIdentifierAction(id, 0);
        return shadowOf(main).getNextStartedActivity().getDataString();
    }

    @Test
    public void pagerAddsFavoritesThatMainLists() throws Exception {
        GridView grid = main.findViewById(R.id.gridview);
        Phone.waitForGrid(grid);
        // Taps the second image, which the pager must open on.
        grid.performItemClick(grid.getChildAt(1), 1, 1);

        ImagePagerActivity pager = (ImagePagerActivity) Phone.start(Phone.next(main)).get();
        assertEquals(1, pager.pager.getSelectedItemPosition());
        Phone.waitFor(() -> pager.pager.getSelectedView() != null && Phone.loaded(pager.pager.getSelectedView()));
        assertTrue(Phone.arrived(pager.pager.getSelectedView()));

        Menu menu = Phone.menu(pager);
        menu.performIdentifierAction(R.id.favorite, 0);
        pager.pager.setSelection(0);
        // Adds image 1, then image 0, so the favorites come back in the order they were added.
        menu.performIdentifierAction(R.id.favorite, 0);

        Phone.clickDrawer(main, 2);
        assertArrayEquals(new String[]{SplashActivityTest.IMAGES[1], SplashActivityTest.IMAGES[0]}, main.imageUrls);
    }

    @Test
    public void pauseFlagsSurviveRecreation() {
        main.pauseOnScroll = true;
        main.pauseOnFling = false;
        GridView grid = main.findViewById(R.id.gridview);
        grid.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        grid.setItemChecked(1, true);
        // The flags and the checked item must come back in the new instance.
        controller.recreate();
        assertEquals(1, ((GridView) controller.get().findViewById(R.id.gridview)).getCheckedItemCount());
        assertTrue(controller.get().pauseOnScroll);
        assertFalse(controller.get().pauseOnFling);
    }
}
