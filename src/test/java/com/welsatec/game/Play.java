package com.welsatec.game;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.welsatec.util.JniProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches the app under Robolectric and, as the game, sends each request id given in
 * -Dplay=ID,ID,... to the listener that JniProxy holds.
 */
@RunWith(RobolectricTestRunner.class)
public class Play
{
	@Test
	public void play() {
		Activity activity = Robolectric.buildActivity(RacerActivity.class).setup().get();
		System.out.println("started " + activity.getLocalClassName());
		for (String id : System.getProperty("play", "").split(",")) {
			if (id.isBlank())
				continue;
			boolean answer = JniProxy.GetListener().onGameRequest(Integer.parseInt(id.trim()));
			shadowOf(getMainLooper()).idle();
			System.out.println("request " + id + " -> " + answer + (activity.isFinishing() ? " (activity finishing)" : ""));
		}
	}
}
