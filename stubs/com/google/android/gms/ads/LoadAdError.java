// Stand-in for the Google Mobile Ads SDK (not served here): no ad network behind it.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
