package com.telrinor.telrinor;

import android.os.Bundle;
import android.support.v7.app.e;
import android.view.Menu;

import com.a.a.b.d_2;

/**
 * Base activity holding the shared image loader.
 */
public abstract class ImageLoaderActivity extends e{


	/**
	 * One shared instance from d_2.a(), used by all subclasses.
	 */
	protected d_2 imageLoader = d_2.a();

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
