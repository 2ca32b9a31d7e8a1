// Stand-in for the Ares ad SDK's callback types: only the one Racer names.
package com.zeus.sdk.ad.base;

public enum AdCallbackType {
    ON_REWARD
}
