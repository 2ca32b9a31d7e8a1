/*
 * Starts the game by creating one Racer, registering it with JniProxy together with this activity,
 * and then forwarding every lifecycle, result and permission callback to it after the superclass
 * call. The activity sets no content view. Racer is the only state it holds, and the native game
 * reaches that same object through JniProxy.GetListener, so both sides share one instance.
 */
package com.welsatec.game;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.welsatec.util.JniProxy;

/**
 * The launcher: creates Racer, hands it to JniProxy for the game, and forwards the lifecycle to
 * it. It has no content view of its own; the game draws.
 */
public class RacerActivity extends Activity
{
	/**
	 * Set only in onCreate; every later callback dereferences it, relying on Android running
	 * onCreate first.
	 */
	private Racer mRacer;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		mRacer = new Racer(this);
		// Must come after Racer is built and before Racer.onCreate, so JniProxy already holds both
		// the activity and the listener when Racer's own setup runs.
		JniProxy.Init(this, mRacer);
		mRacer.onCreate(bundle);
	}

	@Override
	protected void onStart() {
		super.onStart();
		mRacer.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		mRacer.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mRacer.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mRacer.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mRacer.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mRacer.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		mRacer.onNewIntent(intent);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mRacer.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mRacer.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		mRacer.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
