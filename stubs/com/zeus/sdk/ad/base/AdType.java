// Stand-in for the Ares ad SDK's ad types: only those Racer names.
package com.zeus.sdk.ad.base;

public enum AdType {
    NONE, BANNER, INTERSTITIAL, VIDEO, NATIVE
}
