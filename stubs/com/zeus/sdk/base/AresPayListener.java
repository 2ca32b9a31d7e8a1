// Stand-in for the Ares SDK's pay check listener.
package com.zeus.sdk.base;

public interface AresPayListener {
    void onResult(int code, String msg);
}
