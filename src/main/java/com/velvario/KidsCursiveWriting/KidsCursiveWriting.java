/*
 * Hosts the Cocos2d-x game: it loads the native library, shows a top-centred AdMob banner, and
 * falls back to an AppLovin banner whenever the AdMob load fails. Static methods give the rest of
 * the program ad requests, which they pass as fixed keys to openURL, and image export, which
 * copies ImageSave.png from internal storage to external storage for sharing or the gallery. Those
 * static methods reach the activity only through me, so they depend on onCreate having run first.
 */
package com.velvario.KidsCursiveWriting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAdSize;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.cocos2dx.lib.Cocos2dxActivity;

public class KidsCursiveWriting extends Cocos2dxActivity {
    /**
     * Set in onCreate; every static method dereferences it, so calling one earlier throws
     * NullPointerException.
     */
    static KidsCursiveWriting me;
    public AdView mAdView;
    /**
     * Shared by both ad listeners, which reassign it: first as wrap-content, top-aligned params
     * for the banner, then as full-width params for the container.
     */
    RelativeLayout.LayoutParams params;

    public AppLovinAdView bAdView;

    static {
        // Loads libgame.so when the class loads, before onCreate runs.
        System.loadLibrary("game");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        me = this;
        mAdView = new AdView(this);
        // Banner ad unit
        mAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        // SMART_BANNER takes its width from the screen.
        mAdView.setAdSize(AdSize.SMART_BANNER);

        final AppLovinAdView adView = new AppLovinAdView(AppLovinAdSize.BANNER, this);
        final RelativeLayout appLovinLayout = new RelativeLayout(this);
        final RelativeLayout layout = new RelativeLayout(this);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        Bundle extras = new Bundle();
        // Sent to the AdMob adapter together with the child-directed tag on the request.
        extras.putBoolean("is_designed_for_families", true);
        AdRequest adRequest = new AdRequest.Builder()
                .tagForChildDirectedTreatment(true)
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .addTestDevice("YOUR_TEST_DEVICE_ID_1")
                .addTestDevice("YOUR_TEST_DEVICE_ID_2")
                .build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                // Only the first successful load attaches the container; later loads just redraw
                // it.
                if (layout.getChildCount() == 0) {
                    layout.addView(mAdView, params);
                    // The banner keeps the earlier top-aligned params, while these full-width
                    // params size the container that addContentView lays over the game view.
                    params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    addContentView(layout, params);
                }
                layout.invalidate();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

                Log.e("Ad Failed", "Ad Failed");
                // Fall back to an AppLovin banner
                params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                appLovinLayout.setGravity(Gravity.CENTER_HORIZONTAL);

                // Requested on every failure, even when the container is already attached.
                adView.loadNextAd();

                // Only the first failure attaches the AppLovin container, as onAdLoaded does.
                if (appLovinLayout.getChildCount() == 0) {
                    appLovinLayout.addView(adView, params);
                    params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    addContentView(appLovinLayout, params);
                }
            }

        });
    }

    /**
     * Each of the four ad methods below only logs and passes a fixed key to openURL, keeping no
     * state of its own.
     */
    public static void showInterstitial(){
        Log.e("Full Ads","Full Ads");
        openURL("Admob_Intertitial");
    }
    public static void cacheInterstitial(){
        Log.e("cacheInterstitial", "cache");
        openURL("YOUR_INTERSTITIAL_AD_UNIT_ID");
    }
    public static void ApplovinInterstitial()
    {
        openURL("Applovin_Inter");
    }
    public static void ShowVideo()
    {
        openURL("Applovin_Video");
    }

    public static void Open_Share_Sheet() {
        // The image must already exist in internal storage.
        String path = me.getFilesDir() + "/ImageSave.png";
        System.out.println("Path to check --" + path);
        File imgFile = new File(path);
        // decodeFile returns null for a missing or unreadable file. The exception that follows in
        // compress is caught and printed, and nothing is shared.
        Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
        File filepath = Environment.getExternalStorageDirectory();
        // Create a new folder in SD Card
        File dir = new File(filepath.getAbsolutePath()
                + "/Pet birthday party/");
        // The result of mkdirs is ignored; if the folder is missing, FileOutputStream throws, and
        // the catch returns without sharing.
        dir.mkdirs();
        // Create a name for the saved image
        File file = new File(dir, "ImageSave.png");
        System.out.println("Paht to check dir --" + dir);

        // Reuses one fixed name, so each share overwrites the previous copy.
        try (OutputStream output = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
            output.flush();

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        String imagepath = file.getPath();
        System.out.println("imagepath --" + imagepath);

        // Points the share intent at the external copy rather than the internal file.
        Uri imageUri = Uri.parse("file://" + imagepath);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        intent.setType("image/png");

        // Started without a chooser; if no app handles ACTION_SEND, startActivity throws
        // ActivityNotFoundException.
        me.startActivity(intent);
    }

    public static void SaveImageAndroidJNI(boolean visible) {
        Log.v("main", "made it to method writeElement");

        String path = me.getFilesDir() + "/ImageSave.png";
        System.out.println("Path to check --" + path);
        File imgFile = new File(path);

        Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
        File filepath = Environment.getExternalStorageDirectory();

        // Create a new folder in SD Card
        File dir = new File(filepath.getAbsolutePath()
                + "/Pet birthday party/");
        dir.mkdirs();

        // Create a name for the saved image
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        // The pattern yields 8 date digits and 6 time digits, so each second gets its own file
        // name, while two saves in the same second overwrite one file.
        String timeStamp = sdf.format(new Date());
        String imageFileName = "ImageSave" + timeStamp + ".png";
        File file = new File(dir, imageFileName);
        System.out.println("Path to check dir --" + dir);

        boolean saved = false;
        try (OutputStream output = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
            output.flush();
            saved = true;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even when the file write failed, so the toast reports only the outcome of the
        // external file write.
        MediaStore.Images.Media.insertImage(me.getContentResolver(), bitmap, "ImageSave", "ImageSave");

        final String message = saved ? "Image Saved Successfully" : "Image could not be saved";
        // A Toast must be shown from the UI thread, so it is posted there in case this method runs
        // on another thread.
        me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(me, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only the AdMob banner, in step with the activity.
        mAdView.resume();
    }

    @Override
    public void onPause() {
        // Pauses the banner before the superclass pauses the activity.
        mAdView.pause();
        super.onPause();
    }

    @Override
    public void onStop() {

        super.onStop();
    }
    @Override
    public void onDestroy() {
        // Releases the AdMob banner before the activity is torn down.
        mAdView.destroy();
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
