/*
 * Holds process-wide static values that screens read and write instead of passing them in intents,
 * plus a connectivity check.
 */
package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * State shared between the screens.
 */
public class SharedState {

    /** Target size, in pixels, of the longer side of a picked photo. */
    public static int maxImageSize = 1024;
    /** The photo picked on the home screen, handed to the editor. */
    public static Bitmap selectedBitmap;

    /**
     * Returns false when there is no active network (getActiveNetworkInfo then gives null) or when
     * that network is not connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
