// A plain stand-in for AppLovin's ad sizes, an ad service that is not rebuilt here.
package com.applovin.sdk;

public final class AppLovinAdSize {
    public static final AppLovinAdSize BANNER = new AppLovinAdSize();
}
