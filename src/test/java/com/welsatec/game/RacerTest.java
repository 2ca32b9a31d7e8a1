/*
 * Robolectric tests that start RacerActivity and drive the listener JniProxy then holds, as the
 * native game would. Effects are read from ShadowG.HANDED (values handed to the game), ShadowLog
 * entries per SDK tag, and Robolectric's records of started activities, dialogs and toasts.
 * HANDED, the system properties and the AresPlatform instance are shared by the whole JVM, so
 * setUp and tearDown reset them around each test.
 */
package com.welsatec.game;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.EditText;

import com.mingya.speedrider.R;
import com.welsatec.util.JniProxy;
import com.welsatec.util.OnJniListener;
import com.welsatec.util.ShadowG;
import com.zeus.sdk.ad.AresAdSdk;
import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.IAdCallbackListener;
import com.zeus.sdk.base.AresInitListener;
import com.zeus.sdk.base.AresPlatform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Sends requests as the game does: through the listener that JniProxy holds after the launcher
 * activity starts.
 */
@RunWith(RobolectricTestRunner.class)
public class RacerTest
{
	private ActivityController<RacerActivity> mController;
	private RacerActivity mActivity;
	private OnJniListener mGame;

	@Before
	public void setUp() {
		// HANDED is static and outlives each test; it is cleared before the activity starts so
		// only this test's values appear.
		ShadowG.HANDED.clear();
		mController = Robolectric.buildActivity(RacerActivity.class).setup();
		mActivity = mController.get();
		// Read after setup because JniProxy.Init runs inside the activity's onCreate.
		mGame = JniProxy.GetListener();
	}

	@After
	public void tearDown() {
		// SdkTools.swichState reads these through Boolean.getBoolean, so a property left set would
		// switch a feature on in later tests.
		System.clearProperty("ares.incentive_ad_2");
		System.clearProperty("ares.removead");
		System.clearProperty("ares.share");
		System.clearProperty("ares.channel");
		AresPlatform.getInstance().setPaid(false);
	}

	private static List<String> Logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	/**
	 * Asserts that every id is accepted, then idles the main looper so anything posted to the main
	 * thread runs before the caller checks results.
	 */
	private void Request(int... ids) {
		for (int id : ids)
			assertTrue(mGame.onGameRequest(id));
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void startForwardsLifecycleToTheSdks() {
		assertTrue(mGame instanceof Racer);
		assertEquals(asList("init"), Logs("AresPlatform"));
		mController.pause().stop().restart().resume().newIntent(new Intent());
		mActivity.onConfigurationChanged(new Configuration());
		mActivity.onActivityResult(1, 2, null);
		mActivity.onRequestPermissionsResult(3, new String[0], new int[0]);
		mController.pause().stop().destroy();
		// Each forwarded callback is logged once and in order, including the second onStart and
		// onResume after restart; the activity result logs only its two codes and the permission
		// result only its request code.
		assertEquals(asList("onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart",
				"onStart", "onResume", "onNewIntent", "onConfigurationChanged",
				"onActivityResult 1 2", "onRequestPermissionResult 3", "onPause", "onStop", "onDestroy"),
				Logs("AresSDK"));
		assertEquals(asList("init", "setCurrentActivity RacerActivity", "setCurrentActivity RacerActivity",
				"closeAd NONE", "exit"), Logs("AresAdSdk"));
		// unpaid: checkPay hands nothing
		assertEquals(Collections.emptyList(), ShadowG.HANDED);
	}

	@Test
	public void checkPayHandsCheckPayOkOnlyWhenPaid() {
		// With paid set, AresPlatform.checkPay reports code 10 with "paid", which reaches the game
		// as CheckPayOK=paid.
		AresPlatform.getInstance().setPaid(true);
		((Racer) mGame).checkPay();
		assertEquals(asList("OnConsole CheckPayOK=paid"), ShadowG.HANDED);
	}

	@Test
	public void gameStartHandsSwitchesChannelAndVersion() {
		// Only these two properties are set, so IfShare turns on and Publish_channel carries
		// "test", while every other switch stays off.
		System.setProperty("ares.share", "true");
		System.setProperty("ares.channel", "test");
		Request(10);
		assertEquals(asList("OnConsole GameTest=off", "OnConsole Frame=off", "OnConsole GameIAP=off",
				"OnConsole LittleGame=off", "OnConsole IfShowMarket=off", "OnConsole IfAboutUs=off",
				"OnConsole Publish_channel=test", "OnConsole Version_code=1.0.0", "OnConsole IfShare=on",
				"OnConsole IfRemovead =off", "OnConsole IfIncentive_ad=off"), ShadowG.HANDED);
	}

	@Test
	public void interstitialUsesTheLastTypeSet() {
		// Request 20 shows an interstitial of the last type set: "end" from 16 is used twice, 1022
		// changes it to "pause_inter", and onShowInterstitial passes "menu" straight through.
		Request(16, 20, 20, 1022, 20);
		assertTrue(mGame.onHasInterstitial("any"));
		mGame.onShowInterstitial("menu");
		// subList skips the first two entries, init and setCurrentActivity, which are logged at
		// start.
		assertEquals(asList("showInterstitialAd end", "showInterstitialAd end",
				"showInterstitialAd pause_inter", "showInterstitialAd menu"), Logs("AresAdSdk").subList(2, 6));
	}

	@Test
	public void bannerShowsAtTheBottomAndAdsClose() {
		// 80 is Gravity.BOTTOM. The first banner has an empty type, 11 sets "pause" and 1021 sets
		// "settlement"; 22 closes the banner, and 25 and 26 each close native ads.
		Request(21, 11, 21, 1021, 21, 22, 25, 26);
		assertEquals(asList("showBannerAd 80 ", "showBannerAd 80 pause", "showBannerAd 80 settlement",
				"closeAd BANNER", "closeAd NATIVE", "closeAd NATIVE"), Logs("AresAdSdk").subList(2, 8));
	}

	@Test
	public void rewardedVideoRewardsThePlacement() {
		Request(1003);
		// Answers false while the incentive_ad_2 switch is off and true once the property is set.
		assertFalse(mGame.onGameRequest(23));
		System.setProperty("ares.incentive_ad_2", "true");
		assertTrue(mGame.onGameRequest(23));
		Request(24);
		assertTrue(mGame.onHasVideo("any"));
		mGame.onShowVideo("revive");
		IAdCallbackListener ads = AresAdSdk.getInstance().getAdCallbackListener();
		ads.onAdCallback(AdType.INTERSTITIAL, AdCallbackType.ON_REWARD, "inter");
		ads.onAdCallback(AdType.BANNER, AdCallbackType.ON_REWARD, "banner");
		// The banner reward is not handed, while the interstitial reward is handed as Video=inter
		// just like video rewards.
		assertEquals(asList("OnConsole Video=free_reward", "OnConsole Video=revive", "OnConsole Video=inter"),
				ShadowG.HANDED);
	}

	/**
	 * Issues the request, then types into the prompt of the newest dialog and returns that dialog
	 * so the caller picks the button.
	 */
	private AlertDialog Input(int id, String text) {
		Request(id);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.editText_prompt)).setText(text);
		return dialog;
	}

	@Test
	public void inputDialogHandsTheTrimmedText() {
		// Ids 3 and 4 have their own titles; 60 to 62 share input_message.
		int[] ids = {3, 4, 60, 61, 62};
		int[] titles = {R.string.exchange, R.string.rename, R.string.input_message, R.string.input_message,
				R.string.input_message};
		for (int n = 0; n < ids.length; n++) {
			AlertDialog dialog = Input(ids[n], " code" + n + " ");
			assertEquals(mActivity.getString(titles[n]), shadowOf(dialog).getTitle().toString());
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		}
		Input(3, "   ").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Input(3, "kept").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(getMainLooper()).idle();
		// " code0 " is trimmed to "code0", so the handed length is 5. The blank text and the
		// cancelled dialog hand nothing.
		assertEquals(asList("OnInputText code0 5", "OnInputText code1 5", "OnInputText code2 5",
				"OnInputText code3 5", "OnInputText code4 5"), ShadowG.HANDED);
	}

	@Test
	public void exitIgnoresASecondRequestWithinASecond() throws InterruptedException {
		// Two requests back to back log exitSDK once, and that call finishes the activity.
		Request(0, 0);
		assertTrue(mActivity.isFinishing());
		assertEquals(asList("init", "exitSDK"), Logs("AresPlatform"));
		// 1.5 s is longer than the one second the test name gives, so the next exit request is
		// taken again.
		Thread.sleep(1500);
		Request(0);
		assertEquals(asList("init", "exitSDK", "exitSDK"), Logs("AresPlatform"));
	}

	@Test
	public void rateMoreGamesAndMarket() {
		Request(1);
		// Request 1 starts a market URL built from the app's package name.
		assertEquals("market://details?id=com.mingya.speedrider",
				shadowOf(mActivity).getNextStartedActivity().getDataString());
		Request(2, 9);
		Intent more = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("http://moregames.example/games/", more.getDataString());
		// Together, requests 2 and 9 start one VIEW intent and hand OnMarket with an empty value.
		assertEquals(asList("OnConsole OnMarket="), ShadowG.HANDED);
	}

	@Test
	public void removeAdStoreAnswersSwitchAndAmounts() {
		assertFalse(mGame.onGameRequest(27));
		System.setProperty("ares.removead", "true");
		assertTrue(mGame.onGameRequest(27));
		Request(28, 29);
		// Both amounts come from AresAdSdk getters that return 0 here.
		assertEquals(asList("OnConsole DISABLE_AD_COST=0", "OnConsole COST_TOTAL=0"), ShadowG.HANDED);
	}

	@Test
	public void purchaseResultsReachTheGameForTheLatestIndex() {
		mGame.onStartIap(4);
		// Results are handed for the index of the latest onStartIap, 5, not 4.
		mGame.onStartIap(5);
		shadowOf(getMainLooper()).idle();
		assertEquals("计费暂不可用", ShadowToast.getTextOfLatestToast());
		AresInitListener platform = AresPlatform.getInstance().getInitListener();
		platform.onPayResult(10, "{\"orderID\":\"o1\",\"productId\":\"p1\"}");
		for (int code : new int[] {11, 33, 34, 12})
			platform.onPayResult(code, "");
		assertEquals(asList("gameReceivePayResultEvent o1 p1"), Logs("SdkTools"));
		// Code 10 parses orderID and productId, reports them to SdkTools and hands 7; codes 11,
		// 33, 34 and 12 each hand 8.
		assertEquals(asList("f 5 7", "f 5 8", "f 5 8", "f 5 8"), ShadowG.HANDED);
	}

	@Test
	public void otherRequestsAreAcceptedAndDoNothing() {
		Request(-1, 5, 6, 7, 8, 12, 13, 14, 15, 30, 31, 32, 33, 34, 35, 36, 45);
		assertEquals(Collections.emptyList(), ShadowG.HANDED);
		assertEquals(null, shadowOf(mActivity).getNextStartedActivity());
		// Only the two start entries remain, so none of these ids touches ads.
		assertEquals(2, Logs("AresAdSdk").size());
	}
}
