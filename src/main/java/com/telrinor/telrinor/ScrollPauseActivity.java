/*
 * Saves the two pause flags into the outgoing Bundle under fixed keys and reads them back when the
 * activity is restored.
 */
package com.telrinor.telrinor;

import android.os.Bundle;

/**
 * Keeps the pause-on-scroll and pause-on-fling flags across instance state.
 */
public class ScrollPauseActivity extends ImageLoaderActivity {

	protected boolean pauseOnScroll = false;
	protected boolean pauseOnFling = true;

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
        // The fallback values match the field initializers, so a Bundle without these keys leaves
        // the defaults unchanged.
        pauseOnScroll = savedInstanceState.getBoolean("STATE_PAUSE_ON_SCROLL", false);
        pauseOnFling = savedInstanceState.getBoolean("STATE_PAUSE_ON_FLING", true);
	}


	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
        outState.putBoolean("STATE_PAUSE_ON_SCROLL", pauseOnScroll);
        outState.putBoolean("STATE_PAUSE_ON_FLING", pauseOnFling);
	}

}
