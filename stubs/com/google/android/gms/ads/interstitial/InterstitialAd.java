// Stand-in for the ad SDK's interstitial, which no registry here serves: loading hands over a
// placeholder ad at once, and showing it reports "shown" and then "dismissed", with no network.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import Q0.f_2;
import Q0.j_2;

public class InterstitialAd {

    public interface LoadCallback {
        void onAdLoaded(InterstitialAd ad);
    }

    private j_2 callback;

    public static void load(Context context, f_2 request, LoadCallback loadCallback) {
        loadCallback.onAdLoaded(new InterstitialAd());
    }

    /** Sets the callback of the full screen content. */
    public void c(j_2 callback) {
        this.callback = callback;
    }

    /** Shows the ad; the callback set right after this call receives the events. */
    public void e(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.e();
                callback.b();
            }
        });
    }
}
