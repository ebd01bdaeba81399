// Stand-in for the consent SDK's entry point, which no registry here serves.
package i2;

import android.app.Activity;
import android.content.Context;

public class f_2 {

    /** The consent information of this app. */
    public static c_2 a(Context context) {
        return new c_2();
    }

    /** Loads and shows the consent form if one is required; here none is, and no error comes. */
    public static void b(Activity activity, c_2.ErrorListener onDismissed) {
        onDismissed.a(null);
    }
}
