// Stand-in for the Ares platform's sign-in token; nothing signs in here.
package com.zeus.sdk.param;

public class AresToken {
}
