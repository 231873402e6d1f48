/*
 * Keeps the app's ad state in static fields and starts loading an interstitial before handing over
 * to the main screen. Loading is asynchronous: onCreate opens MainActivity at once, and
 * mInterstitialAd stays null until the load callback sets it, so readers must treat null as no ad
 * ready.
 */
package com.cynero.voice.assistant.search.byvoice.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.cynero.voice.assistant.search.byvoice.Ads.AdIds;

/**
 * The launcher: requests the interstitial that MainAdapter shows, then opens the main screen.
 */
public class SplashActivity extends Activity {

    public static int adShowCounter = 0;
    public static InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadInterstitialAd(this);

        startActivity(new Intent(this, MainActivity.class));
        // Finishing drops the splash, so Back from the main screen does not return to it.
        finish();
    }

    /**
     * Static so other classes can request a replacement ad; each call overwrites mInterstitialAd
     * when its callback fires, with null on failure.
     */
    public static void loadInterstitialAd(Context context) {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(context, AdIds.interstitialId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });
    }
}
