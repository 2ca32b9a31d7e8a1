// Stand-in for the Ares ad SDK's init listener.
package com.zeus.sdk.ad.base;

public interface IAdListener {
    void onInitResult(int code, String data);

    void onAward(String data);
}
