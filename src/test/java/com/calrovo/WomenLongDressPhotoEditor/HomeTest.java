/*
 * Checks the home screen: its frame grid, a frame tap leading through the photo picker to the
 * editor, the storage permission flow, the drawer's items, the exit question on Back and when ads
 * show. The helpers stand in for the system: they grant or answer the permission request, answer
 * the picker with a generated photo and select drawer items by id. EditorTest also uses
 * launchWithStorage and pickFrame to reach the editor.
 */
package com.calrovo.WomenLongDressPhotoEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calrovo.WomenLongDressPhotoEditor.activity.CreationsActivity;
import com.calrovo.WomenLongDressPhotoEditor.activity.ExitActivity;
import com.calrovo.WomenLongDressPhotoEditor.activity.SplashActivity;
import com.calrovo.WomenLongDressPhotoEditor.activity.StartActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import util.SharedState;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The permission that launchWithStorage grants up front and that answer names in its simulated
     * reply.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_MEDIA_IMAGES};

    /**
     * Granting before launch means the home screen never asks, so tests that use this see no
     * permission intent.
     */
    static StartActivity launchWithStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        return (StartActivity) AppRunner.launch();
    }

    /** Taps a frame, answers the picker with a photo twice the decode size, and returns the editor that opens. */
    static MainActivity pickFrame(StartActivity home, int frame) throws IOException {
        ((RecyclerView) home.findViewById(R.id.recyclerView)).getChildAt(frame).performClick();
        // A frame tap must start the document picker for result with request code 100.
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        assertEquals(100, picker.requestCode);
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // With the default size of 1024 the photo is 2048 by 1024 pixels, twice the target
            // along its longer side, so decoding must scale it.
            Bitmap.createBitmap(2 * SharedState.maxImageSize, SharedState.maxImageSize, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Feeds the file's URI back as the picker's answer; the home screen then starts the
        // editor, which follow returns.
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        return AppRunner.follow(home);
    }

    /**
     * Performs the menu item's action as a tap on that drawer item would.
     */
    private static void select(StartActivity home, int item) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
    }

    @Test
    public void launcherOpensHomeWithEveryFrame() throws IOException {
        Activity home = AppRunner.launch();
        assertTrue(home instanceof StartActivity);
        RecyclerView grid = home.findViewById(R.id.recyclerView);
        // getChildCount counts laid-out cells, so this also requires every frame in the assets
        // folder to fit on screen.
        assertEquals(home.getAssets().list("frames").length, grid.getChildCount());
    }

    @Test
    public void frameTapOpensEditorWithPhotoDecodedToSize() throws IOException {
        MainActivity editor = pickFrame(launchWithStorage(), 1);
        // The cell at index 1 carries the green frame's asset path.
        assertEquals("frames/frame_green.png", editor.getIntent().getStringExtra("path"));
        // The 2048-pixel-wide photo arrives 1024 wide, its longer side brought down to
        // maxImageSize.
        assertEquals(SharedState.maxImageSize, SharedState.selectedBitmap.getWidth());
    }

    /** What the app opened last: an intent's action, or else the screen it names; null for nothing. */
    private static String opened(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Prefers the action, so system intents such as the picker read as their action and the
        // app's own screens as their class name.
        return next == null ? null : next.getAction() != null ? next.getAction() : next.getComponent().getClassName();
    }

    /** Answers the permission request that the app opened last, as the system's dialog does. */
    private static void answer(Activity activity, int result) {
        Intent ask = shadowOf(activity).getNextStartedActivity();
        // The permission request shows up as a started intent with this action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
        // The reply carries the permission names and one result per name, as the system dialog's
        // result does. A result of 0 grants and -1 denies, matching PackageManager's
        // PERMISSION_GRANTED and PERMISSION_DENIED.
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", STORAGE)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
    }

    @Test
    public void storagePermissionIsAskedAndAGrantResumesThePendingAction() {
        StartActivity home = (StartActivity) AppRunner.launch();
        // Without an earlier grant the home screen asks at launch; a grant with nothing pending
        // opens nothing.
        answer(home, 0);
        assertNull(opened(home));
        ((RecyclerView) home.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // A frame tap asks again, and a denial leaves the tap with no effect.
        answer(home, -1);
        assertNull(opened(home));
        ((RecyclerView) home.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // A grant after a tap resumes that tap and opens the picker.
        answer(home, 0);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, opened(home));

        select(home, R.id.creations);
        // The creations item also goes through the request, and the grant opens that screen.
        answer(home, 0);
        assertEquals(CreationsActivity.class.getName(), opened(home));
    }

    @Test
    public void drawerOpensAndItsItemsLeadOut() {
        StartActivity home = launchWithStorage();
        DrawerLayout drawer = home.findViewById(R.id.drawerLayout);
        home.findViewById(R.id.menuButton).performClick();
        // The drawer slides open by animation. This loop steps the clock 16 ms at a time, up to
        // 100 steps or 1.6 seconds, calling computeScroll so each step advances the slide.
        for (int i = 0; i < 100 && !drawer.isDrawerOpen(Gravity.LEFT); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        select(home, R.id.creations);
        // Choosing an item closes the drawer as it leaves.
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
        assertEquals(CreationsActivity.class.getName(), opened(home));

        // The other-apps item opens the store's developer page, built from the developer_id
        // string.
        select(home, R.id.other_apps);
        assertEquals("https://play.google.com/store/apps/developer?id=" + home.getString(R.string.developer_id),
                shadowOf(home).getNextStartedActivity().getDataString());

        select(home, R.id.share);
        // Share goes through a chooser, so the plain-text intent is read from its EXTRA_INTENT.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals(home.getString(R.string.share_msg), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://play.google.com/store/apps/details?id=" + home.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));

        // No store app answers market:// here, only a browser the web listing.
        String web = "http://play.google.com/store/apps/details?id=" + home.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registers the browser as the only resolver of the web listing.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // Makes starting an intent that nothing resolves throw, so the app must fall back from its
        // first choice to the web address.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        select(home, R.id.rate_us);
        assertEquals(web, shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void backAsksAndOnlyYesClosesHome() {
        StartActivity home = (StartActivity) AppRunner.launch();
        // No comes first, so one home screen can check both answers: No must leave it running
        // before Yes closes it.
        for (String answer : new String[]{"No", "Yes"}) {
            home.onBackPressed();
            ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
            // The exit question is started for result with request code 201.
            assertEquals(201, asked.requestCode);
            ExitActivity exit = AppRunner.start(asked.intent);
            AppRunner.click(exit, answer);
            AppRunner.returnResult(home, exit);
            // Only Yes finishes the home screen.
            assertEquals(answer.equals("Yes"), home.isFinishing());
        }
    }

    @Test
    public void adsShowOnlyOnlineAndWhenAllowed() {
        // The counter is static and outlives single launches, so it is reset first.
        SplashActivity.adShowCount = 0;
        StartActivity home = launchWithStorage();
        // Online, the home screen shows its banner, and the show count reaches 1 before any
        // interstitial has loaded.
        assertEquals(View.VISIBLE, home.findViewById(R.id.ad_view).getVisibility());
        assertEquals(1, SplashActivity.adShowCount);
        assertNull(SplashActivity.interstitialAd);

        // A second launch right away adds no show, although an interstitial has loaded by now.
        AppRunner.launch();
        assertEquals(1, SplashActivity.adShowCount);
        assertNotNull(SplashActivity.interstitialAd);
        // Moving the clock past the 30-second timer lets the next launch show again, taking the
        // count to 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        AppRunner.launch();
        assertEquals(2, SplashActivity.adShowCount);

        Context app = RuntimeEnvironment.getApplication();
        // With no active network, isNetworkAvailable is false: the banner is hidden and no show is
        // counted.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        home = (StartActivity) AppRunner.launch();
        assertEquals(View.GONE, home.findViewById(R.id.ad_view).getVisibility());
        assertEquals(2, SplashActivity.adShowCount);
        assertNotNull(SplashActivity.interstitialAd);
    }
}
