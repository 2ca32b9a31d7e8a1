package com.welsatec.util;

/**
 * Requests the native game sends to its Java shell.
 */
public interface OnJniListener
{
	/**
	 * Serves request id msg; the answer goes back to the game.
	 */
	boolean onGameRequest(int msg);

	void onStartIap(int index);

	void onEventRecord(String name, String key, String value, int count);

	void onEventRecord(String action, String name, String count);

	void onEventRecord(String name);

	boolean onHasInterstitial(String type);

	boolean onHasVideo(String type);

	void onShowInterstitial(String type);

	void onShowVideo(String type);
}
