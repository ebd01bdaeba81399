// Stand-in for the consent SDK's consent information, which no registry here serves: every
// update succeeds, with no network, and ads may be requested after it.
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {

    public interface ErrorListener {
        void onError(FormError error);
    }

    private boolean updated;

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters, Runnable onSuccess, ErrorListener onFailure) {
        // Succeeds at once, ignoring the arguments; the SDK asks a server.
        updated = true;
        onSuccess.run();
    }

    public boolean canRequestAds() {
        return updated;
    }
}
