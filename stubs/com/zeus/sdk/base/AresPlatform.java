// Stand-in for the Ares platform (sign-in and billing), which can't be had here. It never pays:
// checkPay answers unpaid unless a test's own call set it paid, and only a test drives the kept
// listener's onPayResult.
package com.zeus.sdk.base;

import android.app.Activity;
import android.util.Log;

public class AresPlatform {
    private static final String TAG = "AresPlatform";
    private static final AresPlatform INSTANCE = new AresPlatform();
    private Activity mActivity;
    private AresInitListener mListener;
    private boolean mPaid;

    public static AresPlatform getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, AresInitListener listener) {
        mActivity = activity;
        mListener = listener;
        Log.d(TAG, "init");
        listener.onInitResult(1, "init stand-in");
    }

    /**
     * The listener kept by init.
     */
    public AresInitListener getInitListener() {
        return mListener;
    }

    /**
     * For tests only.
     */
    public void setPaid(boolean paid) {
        mPaid = paid;
    }

    public void checkPay(AresPayListener listener) {
        listener.onResult(mPaid ? 10 : 11, mPaid ? "paid" : "unpaid");
    }

    public void exitSDK() {
        Log.d(TAG, "exitSDK");
        mActivity.finish();
    }
}
