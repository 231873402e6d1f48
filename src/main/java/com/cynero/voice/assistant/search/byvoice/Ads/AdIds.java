/*
 * Holds the interstitial ad unit identifier as a shared constant.
 */
package com.cynero.voice.assistant.search.byvoice.Ads;

public class AdIds {

    public static final String interstitialId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
}
