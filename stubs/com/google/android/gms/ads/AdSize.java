// A plain stand-in for AdMob's banner sizes, an ad service that is not rebuilt here.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
