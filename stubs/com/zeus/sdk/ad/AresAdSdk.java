// Stand-in for the Ares ad SDK, which can't be had here: calls are logged, an ad is always
// loaded, a shown reward or video ad rewards at once, and nothing is paid.
package com.zeus.sdk.ad;

import android.app.Activity;
import android.util.Log;

import com.zeus.sdk.ad.base.AdCallbackType;
import com.zeus.sdk.ad.base.AdType;
import com.zeus.sdk.ad.base.IAdCallbackListener;
import com.zeus.sdk.ad.base.IAdListener;

public class AresAdSdk {
    private static final String TAG = "AresAdSdk";
    private static final AresAdSdk INSTANCE = new AresAdSdk();
    private IAdCallbackListener mCallbackListener;

    public static AresAdSdk getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, IAdListener listener) {
        Log.d(TAG, "init");
    }

    public void setAdCallbackListener(IAdCallbackListener listener) {
        mCallbackListener = listener;
    }

    /**
     * The listener kept by setAdCallbackListener.
     */
    public IAdCallbackListener getAdCallbackListener() {
        return mCallbackListener;
    }

    public void setCurrentActivity(Activity activity) {
        Log.d(TAG, "setCurrentActivity " + activity.getClass().getSimpleName());
    }

    public boolean isIncludeAd() {
        return true;
    }

    public boolean hasInterstitialAd(Activity activity, String type) {
        return true;
    }

    public AdType hasRewardAd(Activity activity, String type) {
        return AdType.VIDEO;
    }

    public void showInterstitialAd(Activity activity, String type) {
        Log.d(TAG, "showInterstitialAd " + type);
    }

    public void showBannerAd(Activity activity, int gravity, String type) {
        Log.d(TAG, "showBannerAd " + gravity + " " + type);
    }

    public void showRewardAd(Activity activity, String type) {
        Log.d(TAG, "showRewardAd " + type);
        mCallbackListener.onAdCallback(AdType.VIDEO, AdCallbackType.ON_REWARD, type);
    }

    public void showVideoAd(Activity activity, String type) {
        Log.d(TAG, "showVideoAd " + type);
        mCallbackListener.onAdCallback(AdType.VIDEO, AdCallbackType.ON_REWARD, type);
    }

    public void closeAd(AdType type) {
        Log.d(TAG, "closeAd " + type);
    }

    public boolean onBackPressed() {
        return false;
    }

    public int getNoAdAmount() {
        return 0;
    }

    public int getPayAmount() {
        return 0;
    }

    public void exit() {
        Log.d(TAG, "exit");
    }
}
