// Stand-in for the Ares platform's sign-in, pay and init listener.
package com.zeus.sdk.base;

import com.zeus.sdk.param.AresToken;

public interface AresInitListener {
    void onLoginResult(int code, AresToken token);

    void onSwitchAccount(AresToken token);

    void onLogout();

    void onPayResult(int code, String msg);

    void onInitResult(int code, String msg);
}
