/*
 * Runs the KidsCursiveWriting activity under Robolectric with native graphics, against plain ad
 * and engine classes, and checks where the banner sits, the AppLovin fallback when AdMob has no
 * fill, the static ad calls, and the sharing and saving of a drawing. Every test launches through
 * start(), which resolves the package's launch intent, sets up the activity and drains the main
 * looper, so the AdView's posted load answer has already run. AdView.hasAdToServe is static state
 * shared by all tests, so serveAdsAgain resets it after each one. The drawing tests first write
 * ImageSave.png into the app's files folder and then call the static share and save methods.
 */
package com.velvario.KidsCursiveWriting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinAdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KidsCursiveWritingTest {
    /**
     * Folder on external storage where the share call copies the drawing and the save call leaves
     * a timestamped copy; the tests look for the files there by name.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "Pet birthday party");

    private ActivityController<KidsCursiveWriting> start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.velvario.KidsCursiveWriting");
        // Fails early if the launcher entry in the manifest names some other activity.
        assertEquals(KidsCursiveWriting.class.getName(), launch.getComponent().getClassName());
        ActivityController<KidsCursiveWriting> controller =
                Robolectric.buildActivity(KidsCursiveWriting.class, launch).setup();
        // setup() runs the activity from onCreate through onResume; idling then runs the load
        // answer that AdView.loadAd posted, so the banner listener has reacted before any
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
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
        // The banner must sit inside a container, and that container must be a direct child of the
        // content view.
        ViewGroup container = (ViewGroup) activity.mAdView.getParent();
        assertSame(content(activity), container.getParent());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.mAdView.getLayoutParams();
        // RelativeLayout stores TRUE, which is -1, in the rule slot when the rule is set without
        // an anchor view.
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
        // Runs the rest of the lifecycle so the pause, stop and destroy paths run after a normal
        // start.
        controller.pause().stop().destroy();
    }

    @Test
    public void aLaterLoadAddsNoSecondBanner() {
        KidsCursiveWriting activity = start().get();
        // A second load calls onAdLoaded again; the counts below show it neither adds a second
        // container nor puts the banner in twice.
        activity.mAdView.loadAd(new AdRequest.Builder().build());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, content(activity).getChildCount());
        assertEquals(1, ((ViewGroup) content(activity).getChildAt(0)).getChildCount());
    }

    @Test
    public void withNoAdMobAdTheAppLovinBannerStandsInstead() {
        // Every AdMob load now fails with no fill, including the one during startup, until
        // serveAdsAgain puts it back.
        AdView.hasAdToServe = false;
        KidsCursiveWriting activity = start().get();
        // A second failure, as an offline refresh gives, keeps the one AppLovin banner.
        activity.mAdView.loadAd(new AdRequest.Builder().build());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, content(activity).getChildCount());
        ViewGroup container = (ViewGroup) content(activity).getChildAt(0);
        assertEquals(1, container.getChildCount());
        // The exact class shows that the AppLovin view took the AdView's place, not a place beside
        // it.
        assertEquals(AppLovinAdView.class, container.getChildAt(0).getClass());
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
            // The intents come back in reverse call order: ShowVideo gives Applovin_Video,
            // ApplovinInterstitial gives Applovin_Inter, cacheInterstitial gives the ad unit key,
            // and showInterstitial gives Admob_Intertitial last.
            assertEquals(key, shadowOf(activity).getNextStartedActivity().getDataString());
        }
    }

    /** Writes the drawing where the game writes it, a solid 7 x 5 image. */
    private static void writeDrawing(KidsCursiveWriting activity) throws IOException {
        Bitmap drawing = Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888);
        drawing.eraseColor(Color.BLUE);
        try (OutputStream out = new FileOutputStream(new File(activity.getFilesDir(), "ImageSave.png"))) {
            drawing.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void assertHoldsTheDrawing(File file) {
        // decodeFile returns null when the file is missing or can't be read, so a missing copy
        // fails here with a NullPointerException, not an assertion message.
        Bitmap image = BitmapFactory.decodeFile(file.getPath());
        // 7 x 5 is the size that writeDrawing produced, so matching both sides shows this file is
        // a copy of that drawing.
        assertEquals(7, image.getWidth());
        assertEquals(5, image.getHeight());
    }

    @Test
    public void sharesTheDrawingAndOpensNoSheetWithoutOne() throws IOException {
        KidsCursiveWriting activity = start().get();
        File shared = new File(folder, "ImageSave.png");
        // No ImageSave.png exists yet, so no share intent may start.
        KidsCursiveWriting.Open_Share_Sheet();
        assertNull(shadowOf(activity).getNextStartedActivity());

        writeDrawing(activity);
        KidsCursiveWriting.Open_Share_Sheet();
        assertHoldsTheDrawing(shared);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        assertEquals(Uri.parse("file://" + shared.getPath()), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void savesTheDrawingToTheFolderAndTheGalleryAndSaysSoOnlyThen() throws IOException {
        KidsCursiveWriting activity = start().get();
        writeDrawing(activity);
        KidsCursiveWriting.SaveImageAndroidJNI(true);
        // Matches ImageSave, then eight digits, an underscore, six digits and .png; exactly one
        // match means a single save left exactly one file.
        File[] saved = folder.listFiles((dir, name) -> name.matches("ImageSave\\d{8}_\\d{6}\\.png"));
        assertEquals(1, saved.length);
        assertHoldsTheDrawing(saved[0]);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getUri());
        assertEquals("Image Saved Successfully", ShadowToast.getTextOfLatestToast());

        // With the source drawing gone, the same call must show the failure toast instead.
        new File(activity.getFilesDir(), "ImageSave.png").delete();
        KidsCursiveWriting.SaveImageAndroidJNI(true);
        assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());
    }
}
