// A plain stand-in for AppLovin's banner view, an ad service that is not rebuilt here. It shows nothing.
package com.applovin.adview;

import android.content.Context;
import android.view.View;

import com.applovin.sdk.AppLovinAdSize;

public class AppLovinAdView extends View {
    public AppLovinAdView(AppLovinAdSize size, Context context) {
        super(context);
    }

    /**
     * Empty here, unlike AppLovin's view, which fetches an ad.
     */
    public void loadNextAd() {
    }
}
