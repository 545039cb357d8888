/*
 * Shows the image URLs passed in the intent as a horizontal gallery that opens on the passed
 * position, and lets the menu's favorite item append the selected URL to the favorites
 * preferences. Each cell is inflated fresh and its image is fetched through imageLoader. That
 * cell's listener toggles the cell's own progress bar, so a cell counts as done once the bar is
 * gone, whether the load succeeded or failed.
 */
package com.telrinor.telrinor;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows the images MainActivity passes, from the tapped position, and adds the shown one to the
 * favorites that MainActivity.loadFavorites reads.
 */
public class ImagePagerActivity extends ImageLoaderActivity {
    Gallery pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(findViewById(R.id.toolbar));
        final DisplayImageOptions options = new DisplayImageOptions.Builder().build();
        String[] imageUrls = getIntent().getStringArrayExtra("com.nostra13.example.universalimageloader.IMAGES");

        pager = findViewById(R.id.pager);
        // The layout id 0 is never inflated, since getView is overridden and builds every cell
        // itself; the adapter only supplies the URL for each position.
        pager.setAdapter(new ArrayAdapter<String>(this, 0, imageUrls) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A new cell per call means each listener below captures the progress bar of
                // exactly the cell it loads into.
                View view = getLayoutInflater().inflate(R.layout.item_grid_image, parent, false);
                final ProgressBar progressBar = view.findViewById(R.id.progress);
                imageLoader.displayImage(getItem(position), (ImageView) view.findViewById(R.id.image), options, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // Failure hides the bar too, so the bar alone cannot tell success from
                        // failure.
                        progressBar.setVisibility(View.GONE);
                    }
                }, null);
                return view;
            }
        });
        // With no position extra the gallery opens on the first image; a tap on the second grid
        // cell passes 1.
        pager.setSelection(getIntent().getIntExtra("com.nostra13.example.universalimageloader.IMAGE_POSITION", 0));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.pager, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.favorite) {
            // Appended as loadFavorites reads them: favs_<size>, then favs_size + 1.
            SharedPreferences prefs = getSharedPreferences("favorites", MODE_PRIVATE);
            int size = prefs.getInt("favs_size", 0);
            // commit writes before returning, so a favorites list read right after sees the new
            // entry. Two adds leave favs_0 and favs_1 with favs_size 2, and the same URL added
            // twice is stored twice.
            prefs.edit().putString("favs_" + size, (String) pager.getSelectedItem()).putInt("favs_size", size + 1).commit();
            Toast.makeText(this, "Added to favorites", Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
