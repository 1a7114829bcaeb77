/*
 * Releases each shake sound player once its clip finishes, since playSound builds a fresh
 * MediaPlayer for every shake.
 */
package com.soltano.quickshake.fragment;

import android.media.MediaPlayer;

class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
	final ShakeFragment fragment;

	PlayerCompletionListener(ShakeFragment shakefragment) {
		fragment = shakefragment;
	}

	@Override
	public void onCompletion(MediaPlayer mediaplayer) {
		mediaplayer.release();
	}
}
