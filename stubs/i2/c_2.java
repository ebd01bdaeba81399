// Stand-in for the consent SDK's consent information, which no registry here serves: every
// update succeeds, with no network, and ads may be requested after it.
package i2;

import android.app.Activity;

public class c_2 {

    public interface ErrorListener {
        void a(e_2 error);
    }

    private boolean updated;

    /** Requests a consent information update. */
    public void a(Activity activity, d_2 parameters, Runnable onSuccess, ErrorListener onFailure) {
        updated = true;
        onSuccess.run();
    }

    /** Whether ads can be requested. */
    public boolean b() {
        return updated;
    }
}
