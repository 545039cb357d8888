/*
 * Shows a grid of image URLs taken from the AppConfig that arrives in the launching intent under
 * "config", and lets a drawer switch the grid between those images and favorites saved in
 * SharedPreferences. The shared imageUrls array is the one source for the grid, so the drawer
 * handler, ImageAdapter.setImages and the pager launch all read or replace that same field.
 * Tapping a cell passes the current array and the tapped position to ImagePagerActivity. The
 * options menu is built from the optional item texts, item links and more-apps settings in the
 * config. Both the grid and the menu dereference config, so onCreate must read it before the
 * adapter binds or the menu is created.
 */
package com.telrinor.telrinor;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.materialdrawer.d.f;
import com.mikepenz.materialdrawer.d.g;
import com.mikepenz.materialdrawer.d.h;
import com.mikepenz.materialdrawer.d_2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.telrinor.telrinor.extendable.AppConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends ScrollPauseActivity {
    /**
     * Holds whichever list the grid shows at the moment. It is reassigned by the drawer handler
     * and by ImageAdapter.setImages, so the grid and the pager always see the same array.
     */
    String[] imageUrls;
    AppConfig config;
    DisplayImageOptions displayOptions;
    ImageAdapter adapter;

    /**
     * The current imageUrls goes into the intent together with the position, so the position
     * indexes the array the grid is showing. For example, after switching to favorites, tapping
     * the third cell opens favs[2] rather than the third config image.
     */
    private void openImagePager(int position) {
        Intent intent = new Intent(MainActivity.this, ImagePagerActivity.class);
        intent.putExtra("config", config);
        intent.putExtra("com.nostra13.example.universalimageloader.IMAGES", imageUrls);
        intent.putExtra("com.nostra13.example.universalimageloader.IMAGE_POSITION", position);
        startActivity(intent);
    }

    /**
     * Reads a count stored under "favs_size", then one entry per index under "favs_0" up to
     * "favs_<size-1>". A size of 2 reads favs_0 and favs_1. A missing count gives an empty array,
     * never null. A missing entry is left null in the result.
     */
    public String[] loadFavorites(Context context) {
        String[] data = null;

        SharedPreferences prefs = context.getSharedPreferences("favorites", Context.MODE_PRIVATE);
        int size = prefs.getInt("favs" + "_size", 0);

        data = new String[size];
        for (int i = 0; i < size; i++) {
            data[i] = prefs.getString("favs_" + i, null);
        }

        return data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // get a reference to the toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);

        // set toolbar as actionbar
        a(toolbar);

        // The handler below compares drawerItem.d() with the numbers 1 to 4 passed to the items
        // here. With 1 or 2 the grid contents are swapped, and with 3 or 4 the store page opens.
        // The "About" item has no number, so none of the branches match it.
        new com.mikepenz.materialdrawer.d_2().a(this)
                .a(toolbar)
                .b(false)
                .a(false)
                .b(R.layout.header)
                .a(
                        new f().a("Wallpapers").a(FontAwesome.a.faw_picture_o).a(1L),
                        new f().a("Favorites").a(FontAwesome.a.faw_heart).a(2L),
                        new h().a("About"),
                        new g().a("Rate this app").a(FontAwesome.a.faw_star).a(3L),
                        new g().a("Discover more apps").a(FontAwesome.a.faw_mobile).a(4L)

                ) // add the items we want to use with our Drawer
                .a(new com.mikepenz.materialdrawer.c_2.a() {
                    @Override
                    public boolean a(View view, int position, com.mikepenz.materialdrawer.d.a.a drawerItem) {
                        if (drawerItem.d() == 1) {
                            // Copying config.images through a list builds a fresh array, so the
                            // grid stops sharing the favorites array it may have been showing.
                            List<String> list = new ArrayList<String>(Arrays.asList(config.images));
                            imageUrls = list.toArray(new String[list.size()]);
                            adapter.setImages(imageUrls);
                        }

                        if (drawerItem.d() == 2) {
                            String[] favs = loadFavorites(MainActivity.this);
                            // When there are no favorites, the grid keeps its current list and
                            // only a snackbar appears.
                            if (favs.length > 0) {
                                imageUrls = favs;
                                adapter.setImages(favs);
                            } else
                                Snackbar.a(view, "No favorites found.", 0).a("Action", null).d();

                        }

                        if (drawerItem.d() == 3 || drawerItem.d() == 4) {
                            final String appPackageName = getPackageName();
                            // The market: scheme is tried first. If no installed app can handle
                            // it, ActivityNotFoundException falls back to the same listing over
                            // https in a browser.
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                            }
                        }


                        return false;
                    }
                })
                .a(savedInstanceState)
                .e();

        // Counts launches in "APP_PREFS" under "numRun". The first launch stores 1. commit()
        // writes the value synchronously before onCreate continues.
        SharedPreferences pref = getSharedPreferences("APP_PREFS", MODE_PRIVATE);
        // Increment launch counter
        int launchCount = pref.getInt("numRun", 0) + 1;

        pref.edit().putInt("numRun", launchCount).commit();

        // Precondition: the launching intent must carry a serialized AppConfig under "config", as
        // SplashActivity provides. The next lines and onCreateOptionsMenu dereference it without a
        // null check.
        config = (AppConfig) getIntent().getSerializableExtra("config");

        List<String> list = new ArrayList<String>(Arrays.asList(config.images));
        imageUrls = list.toArray(new String[list.size()]);

        // The launcher icon stands in while loading, for an empty URI and on failure. Bitmaps are
        // cached in memory and on disk. RGB_565 stores 2 bytes per pixel instead of the 4 bytes of
        // ARGB_8888, which halves memory per image.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.ic_launcher)
                .showImageForEmptyUri(R.mipmap.ic_launcher)
                .showImageOnFail(R.mipmap.ic_launcher)
                .resetViewBeforeLoading(false)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();


        adapter = new ImageAdapter();

        GridView gridView = findViewById(R.id.gridview);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openImagePager(position);
            }

        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Each optional menu entry is hidden when its config text is null and otherwise titled
        // with that text. More Apps follows moreAppsEnabled.
        if (!config.moreAppsEnabled)
            menu.findItem(R.id.MoreApps).setVisible(false);

        if (config.item1Text == null) {
            menu.findItem(R.id.item1).setVisible(false);
        } else {
            menu.findItem(R.id.item1).setTitle(config.item1Text);
        }
        if (config.item2Text == null) {
            menu.findItem(R.id.item2).setVisible(false);
        } else {
            menu.findItem(R.id.item2).setTitle(config.item2Text);
        }
        if (config.item3Text == null) {
            menu.findItem(R.id.item3).setVisible(false);
        } else {
            menu.findItem(R.id.item3).setTitle(config.item3Text);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each link is guarded by the same condition that decides its visibility, so a hidden
        // entry does nothing even if reached. The method returns true for every id, including ids
        // not listed here.
        switch (item.getItemId()) {
            case R.id.MoreApps:
                if (config.moreAppsEnabled) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.moreAppsUrl)));
                }
                break;
            case R.id.item1:
                if (config.item1Url != null) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.item1Url)));
                }
                break;
            case R.id.item2:
                if (config.item2Url != null) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.item2Url)));
                }
                break;
            case R.id.item3:
                if (config.item3Url != null) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.item3Url)));
                }
                break;
            case R.id.rate:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                break;
            case R.id.privacy:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://blog.example/p/privacy.html")));
                break;
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    @Override
    protected void onPause() {
        if (!isFinishing()) {
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Reads the outer activity's imageUrls directly, so getCount is that array's length. setImages
     * replaces the field and then calls notifyDataSetChanged so the grid rebinds every cell.
     */
    public class ImageAdapter extends BaseAdapter {
        public void setImages(String[] data) {
            imageUrls = data;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return imageUrls.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Holder pattern: a cell is inflated once, its views are stored in the tag, and
            // recycled cells reuse them without calling findViewById again.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_grid_image, parent, false);
                holder = new ViewHolder();
                assert convertView != null;
                holder.imageView = convertView.findViewById(R.id.image);
                holder.progressBar = convertView.findViewById(R.id.progress);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Runs on every bind, including recycled cells, so the listener resets the bar to 0
            // and shows it when loading starts. It hides the bar on both success and failure.
            imageLoader.displayImage(imageUrls[position], holder.imageView, displayOptions, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    holder.progressBar.setProgress(0);
                    holder.progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    holder.progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    holder.progressBar.setVisibility(View.GONE);
                }
            }, new ImageLoadingProgressListener() {
                @Override
                public void onProgressUpdate(String imageUri, View view, int current, int total) {
                    // Converts bytes into a percentage. For example, 512 of 2048 gives
                    // round(25.0f), which is 25.
                    holder.progressBar.setProgress(Math.round(100.0f * current / total));
                }
            });
            return convertView;
        }

        class ViewHolder {
            ImageView imageView;
            ProgressBar progressBar;
        }
    }
}
