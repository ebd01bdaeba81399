// Stand-in for the consent SDK's entry point, which no registry here serves.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public class UserMessagingPlatform {

    public static ConsentInformation getConsentInformation(Context context) {
        // A fresh object per call, so earlier updates are lost.
        return new ConsentInformation();
    }

    /** Loads and shows the consent form if one is required; here none is, and no error comes. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentInformation.ErrorListener onDismissed) {
        onDismissed.onError(null);
    }
}
