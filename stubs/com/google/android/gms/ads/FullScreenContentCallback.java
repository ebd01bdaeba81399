// Stand-in for the ad SDK's full screen content callback, which no registry here serves.
package com.google.android.gms.ads;

/**
 * An interface here, unlike the SDK's abstract class.
 */
public interface FullScreenContentCallback {
    void onAdDismissedFullScreenContent();

    void onAdFailedToShowFullScreenContent(AdError adError);

    void onAdShowedFullScreenContent();
}
