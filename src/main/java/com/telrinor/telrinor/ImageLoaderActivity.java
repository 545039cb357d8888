package com.telrinor.telrinor;

import android.os.Bundle;
import android.support.v7.app.e;
import android.view.Menu;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Base activity holding the shared image loader.
 */
public abstract class ImageLoaderActivity extends e{


	/**
	 * One shared instance from ImageLoader.getInstance(), used by all subclasses.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subclasses that call setContentView after super replace this layout.
		setContentView(R.layout.widget);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds no items. Subclasses inflate their own menu.
		return true;
	}

}
