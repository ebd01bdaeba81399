/*
 * Test helper that moves through the app the way the system would. launch resolves the launcher
 * from the manifest and follows the screen it starts. start builds and shows any named activity,
 * and follow takes the next intent a screen started. click and returnResult act on the screens,
 * and every step idles the main looper so posted work has run before the caller checks state.
 */
package com.calrovo.WomenLongDressPhotoEditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/**
 * Drives the app as Android would: from the manifest's launcher, and from screen to screen
 * through the intents the screens start and the results they return.
 */
public class AppRunner {

    /** Starts the launcher activity and returns the screen that it hands over to. */
    public static Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        // setPackage limits the lookup to this app's own launcher.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        // The launcher starts the next screen in onCreate, so following it returns that screen,
        // not the launcher.
        return follow(start(main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name)));
    }

    /** Starts the activity that an intent names, and shows it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            // The intent must name a class; an intent carrying only an action, like the photo
            // picker's, cannot be started here. The unchecked cast means the caller's type must
            // match that class.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup runs create, start and resume, and visible attaches the window so the views
            // get laid out.
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup().visible();
            shadowOf(Looper.getMainLooper()).idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            // Turns a bad class name into a test failure.
            throw new AssertionError(e);
        }
    }

    /** Starts the screen that the given one opened last. */
    public static <T extends Activity> T follow(Activity from) {
        // Consumes the next started intent, so calling it twice follows two different starts.
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** Clicks the first view that shows the given word, as a user would. */
    public static void click(Activity activity, String word) {
        ArrayList<View> found = new ArrayList<>();
        // Matching is case-insensitive containment, so the word may be part of a longer label. The
        // first match in tree order wins, and no match makes get(0) throw.
        activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the result that a finished screen set back to the screen that opened it. */
    public static void returnResult(Activity caller, Activity callee) {
        // The callee's launching intent is the key receiveResult uses to find the request code, so
        // the callee must have been started for result by the caller.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
