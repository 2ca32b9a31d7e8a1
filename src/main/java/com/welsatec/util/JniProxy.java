package com.welsatec.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Keeps the activity and the listener that the start hands over, so the game reaches the
 * listener, and serves the game's helpers on that activity.
 */
public class JniProxy
{
	private static Activity mActivity;
	private static OnJniListener mListener;

	public static void Init(Activity activity, OnJniListener listener)
	{
		mActivity = activity;
		mListener = listener;
	}

	/**
	 * The listener that serves the game's requests.
	 */
	public static OnJniListener GetListener()
	{
		return mListener;
	}

	/**
	 * The app's storage folder, ending in "/".
	 */
	public static String GetStoragePath()
	{
		return mActivity.getFilesDir().getAbsolutePath() + "/";
	}

	/**
	 * Opens the app's page in the store.
	 */
	public static void RateGame()
	{
		OpenURL("market://details?id=" + mActivity.getPackageName());
	}

	public static void OpenURL(String url)
	{
		mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
