// A plain stand-in for AdMob's mediation adapter, used only as the key of its extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
