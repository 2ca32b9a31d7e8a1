package com.welsatec.util;

/**
 * Calls into the game's native library.
 */
public class g
{
	static {
		System.loadLibrary("game");
	}

	/**
	 * Hands the game a named value.
	 */
	public static native void OnConsole(String key, String value);

	/**
	 * Hands the game the text typed in an input dialog.
	 */
	public static native void OnInputText(String text, int length);

	/**
	 * Hands the game the result of purchase index.
	 */
	public static native void f(int index, int result);

	/**
	 * The game's value for id.
	 */
	public static native int i(int id);
}
