package com.velvario.KidsCursiveWriting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class KidsCursiveWritingTest {

    private ActivityController<KidsCursiveWriting> start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.velvario.KidsCursiveWriting");
        assertEquals(KidsCursiveWriting.class.getName(), launch.getComponent().getClassName());
        ActivityController<KidsCursiveWriting> controller =
                Robolectric.buildActivity(KidsCursiveWriting.class, launch).setup();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return controller;
    }

    private static ViewGroup content(KidsCursiveWriting activity) {
        return activity.findViewById(android.R.id.content);
    }

    @After
    public void serveAdsAgain() {
        AdView.hasAdToServe = true;
    }

    @Test
    public void startsFromTheLauncherWithTheBannerPinnedToTheTop() {
        ActivityController<KidsCursiveWriting> controller = start();
        KidsCursiveWriting activity = controller.get();
        ViewGroup container = (ViewGroup) activity.mAdView.getParent();
        assertSame(content(activity), container.getParent());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.mAdView.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
        controller.pause().stop().destroy();
    }

    @Test
    public void aLaterLoadAddsNoSecondBanner() {
        KidsCursiveWriting activity = start().get();
        activity.mAdView.loadAd(new AdRequest.Builder().build());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, content(activity).getChildCount());
        assertEquals(1, ((ViewGroup) content(activity).getChildAt(0)).getChildCount());
    }

    @Test
    public void withNoAdMobAdTheAppLovinBannerStandsInstead() {
        AdView.hasAdToServe = false;
        KidsCursiveWriting activity = start().get();
        assertEquals(1, content(activity).getChildCount());
        ViewGroup container = (ViewGroup) content(activity).getChildAt(0);
        assertEquals(1, container.getChildCount());
        assertEquals(com.applovin.adview.AppLovinAdView.class, container.getChildAt(0).getClass());
    }

    @Test
    public void theGamesAdCallsReachTheEngine() {
        KidsCursiveWriting activity = start().get();
        KidsCursiveWriting.showInterstitial();
        KidsCursiveWriting.cacheInterstitial();
        KidsCursiveWriting.ApplovinInterstitial();
        KidsCursiveWriting.ShowVideo();
        // The started intents come back newest first.
        for (String key : new String[] {"Applovin_Video", "Applovin_Inter", "YOUR_INTERSTITIAL_AD_UNIT_ID", "Admob_Intertitial"}) {
            assertEquals(key, shadowOf(activity).getNextStartedActivity().getDataString());
        }
    }
}
