/*
 * Robolectric tests that drive the app through its screens on the main looper. launch runs the
 * splash and idles the looper so the posted ad load lands, start opens MainActivity from the
 * intent the splash fired, tap clicks a row and reads the recognizer request it started, and say
 * feeds a recognizer result back. Ad state lives in SplashActivity's static fields, so it carries
 * across tests unless reset.
 */
package com.cynero.voice.assistant.search.byvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynero.voice.assistant.search.byvoice.Activities.MainActivity;
import com.cynero.voice.assistant.search.byvoice.Activities.SplashActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The tall h1200dp screen keeps all fourteen rows laid out, which row needs because it reads them
 * as RecyclerView children by position.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class AppTest {

    private static final String[] LABELS = {"Youtube", "Whatsapp", "Google", "Wikipedia", "Message",
            "Maps", "Yahoo", "Amazon", "Alibaba", "Aliexpress", "eBay", "Play Store", "Bing", "Call"};
    /**
     * Parallel to LABELS: CODES[i] is the request code row i must use, e.g. Call at index 13
     * expects 1400, the tel: prefix.
     */
    private static final int[] CODES = {100, 600, 200, 700, 800, 300, 500, 400, 900, 1000, 1100,
            1200, 1300, 1400};

    /**
     * Static fields outlive a single test, so a loaded ad or a partial tap count would leak into
     * the next one.
     */
    @Before
    public void resetAds() {
        SplashActivity.adShowCounter = 0;
        SplashActivity.mInterstitialAd = null;
    }

    /**
     * InterstitialAd.load posts onAdLoaded to the main looper, so idle() must run before
     * mInterstitialAd is set.
     */
    private SplashActivity launch() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    /**
     * Uses the very intent the splash started, so the ad is already loaded when the main screen
     * opens.
     */
    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class,
                shadowOf(launch()).getNextStartedActivity()).setup().get();
    }

    private View row(MainActivity activity, int index) {
        return ((ViewGroup) activity.findViewById(R.id.main_recycler_view)).getChildAt(index);
    }

    /**
     * Idling lets posted ad callbacks run first; the result is null when the tap started nothing
     * for result.
     */
    private IntentForResult tap(MainActivity activity, int index) {
        row(activity, index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void splashRequestsAnAdAndOpensTheMainScreen() {
        SplashActivity splash = launch();

        assertNotNull(SplashActivity.mInterstitialAd);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainScreenShowsEachServiceWithItsIcon() {
        MainActivity activity = start();

        for (int i = 0; i < LABELS.length; i++) {
            TextView name = row(activity, i).findViewById(R.id.main_item_name);
            ImageView icon = row(activity, i).findViewById(R.id.main_image_view);
            // The icon's drawable name derives from the label, so "Play Store" becomes playstore.
            int drawable = activity.getResources().getIdentifier(
                    LABELS[i].toLowerCase().replace(" ", ""), "drawable", activity.getPackageName());
            assertEquals(LABELS[i], name.getText());
            // Each getDrawable call yields a fresh instance, so the shared ConstantState is
            // compared instead.
            assertEquals(activity.getDrawable(drawable).getConstantState(), icon.getDrawable().getConstantState());
        }
    }

    @Test
    public void eachTapStartsTheRecogniserWithItsServiceCodeWhenNoAdIsLoaded() {
        // Built without the splash, so mInterstitialAd stays null from the reset and no ad is
        // shown.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        for (int i = 0; i < LABELS.length; i++) {
            IntentForResult started = tap(activity, i);
            assertEquals(LABELS[i], CODES[i], started.requestCode);
            assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started.intent.getAction());
            assertEquals(RecognizerIntent.LANGUAGE_MODEL_FREE_FORM,
                    started.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL));
            assertEquals("en", started.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        }
    }

    @Test
    public void everyThirdTapShowsTheAdThenTheRecogniserAndRequestsAFreshAd() {
        MainActivity activity = start();
        InterstitialAd shown = SplashActivity.mInterstitialAd;

        tap(activity, 0);
        tap(activity, 1);
        // The third tap shows the ad; show posts its shown and dismissed callbacks, tap idles them
        // through, and only then is Google's code 200 started.
        assertEquals(200, tap(activity, 2).requestCode);
        assertEquals(0, SplashActivity.adShowCounter);
        assertNotNull(SplashActivity.mInterstitialAd);
        // Showing an ad must request a fresh one rather than keep the used instance.
        assertNotSame(shown, SplashActivity.mInterstitialAd);
    }

    @Test
    public void anAdThatFailsToShowStillOpensTheRecogniser() {
        MainActivity activity = start();
        // A count of 2 makes the next tap the third; this ad reports failure as soon as its
        // callback is registered.
        SplashActivity.adShowCounter = 2;
        SplashActivity.mInterstitialAd = new InterstitialAd() {
            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                callback.onAdFailedToShowFullScreenContent(new AdError());
            }
        };

        assertEquals(1400, tap(activity, 13).requestCode);
        assertNotNull(SplashActivity.mInterstitialAd);
    }

    private Intent say(MainActivity activity, int index, int resultCode, String words) {
        Intent request = tap(activity, index).intent;
        // Clearing the queue leaves only what onActivityResult starts to be read back.
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(activity).receiveResult(request, resultCode, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(words))));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void spokenWordsOpenTheChosenService() {
        MainActivity activity = start();

        Intent opened = say(activity, 0, Activity.RESULT_OK, "cute cats");
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://www.youtube.com/results?search_query=cute%20cats", opened.getDataString());
        // Uri.encode turns the space into %20 for the tel: prefix too.
        assertEquals("tel:555%201234", say(activity, 13, Activity.RESULT_OK, "555 1234").getDataString());
    }

    @Test
    public void aCancelledResultOpensNothing() {
        // RESULT_CANCELED makes onActivityResult return early, so nothing is started and the
        // helper yields null.
        assertNull(say(start(), 0, Activity.RESULT_CANCELED, "cute cats"));
    }
}
