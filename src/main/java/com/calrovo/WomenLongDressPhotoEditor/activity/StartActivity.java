/*
 * Hosts the start screen: a two-column grid of frame images listed from the "frames" asset folder,
 * a drawer menu, a banner ad and a consent check. Tapping a frame records its path and sets
 * pendingAction to 1, while opening creations sets it to 2. Both actions first call
 * hasStoragePermission; when permission is missing, checkStoragePermission asks for it under code
 * 333, and onRequestPermissionsResult resumes the remembered action once it is granted. The image
 * picker returns under code 100, where the photo is decoded into SharedState.selectedBitmap and
 * the editor starts with the frame path. Back opens ExitActivity under code 201, and its result
 * may close this screen.
 */
package com.calrovo.WomenLongDressPhotoEditor.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.material.navigation.NavigationView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.calrovo.WomenLongDressPhotoEditor.MainActivity;
import com.calrovo.WomenLongDressPhotoEditor.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import adapter.FrameAdapter;
import util.SharedState;

public class StartActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, FrameAdapter.FrameClickListener {

    private RecyclerView recyclerView;
    private ImageView menuButton;
    private DrawerLayout drawerLayout;
    /**
     * Asset path of the last tapped frame, kept until the image picker returns so it can be passed
     * to the editor as the "path" extra.
     */
    private String selectedPath;
    /**
     * Action to resume after a permission grant: 0 none, 1 open the image picker, 2 open
     * creations. It is never reset to 0, so a later grant repeats the last requested action.
     */
    private int pendingAction = 0;
    private ConsentInformation consentInformation;
    /**
     * Becomes true once the consent SDK reports that ads may be requested; nothing in this class
     * sets it back to false.
     */
    private final AtomicBoolean consentObtained = new AtomicBoolean(false);

    /**
     * Builds the developer page URL from the developer_id string resource.
     */
    private void openDeveloperPage() {
        String developerId = getString(R.string.developer_id);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + developerId));
        startActivity(intent);
    }

    private void openPlayStoreListing() {
        String packageName = getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(intent);
        }
    }

    /**
     * Asks for READ_MEDIA_IMAGES on API 33 and up, or for both external storage permissions below
     * that, under code 333, then returns at once so the answer arrives in
     * onRequestPermissionsResult.
     */
    private void checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 333);
                return;
            }
        } else {
            if (!(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"},
                        333
                );
                return;
            }
        }
        // Reached only when permission is already held, for example on a launch after an earlier
        // grant; the interstitial is then tried only with a network.
        if (SharedState.isNetworkAvailable(this)) {
            showSplashAd();
        }
    }

    /**
     * Divides the longest side by the target size and rounds, so a 4000x3000 image with a target
     * of 1000 gives 4. An image smaller than half the target gives 0, which BitmapFactory treats
     * like 1, meaning no scaling.
     */
    private int computeSampleSize(BitmapFactory.Options options, int i) {
        int i2 = options.outHeight;
        int i3 = options.outWidth;
        if (i3 < i2) {
            i3 = i2;
        }
        return Math.round(((float) i3) / ((float) i));
    }

    /**
     * Decodes in two passes: the first, with inJustDecodeBounds, reads only the size, and the
     * second decodes the pixels using the sample size derived from it. The stream is reopened
     * because the first pass has consumed it. An exception before the second decode completes
     * leaves the result null.
     */
    private Bitmap decodeSampledBitmap(Uri uri) {
        BitmapFactory.Options options;
        Bitmap decodeStream = null;
        try {
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream input = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(input, null, options);
            input.close();
            options.inSampleSize = computeSampleSize(options, SharedState.maxImageSize);
            options.inJustDecodeBounds = false;
            input = getContentResolver().openInputStream(uri);
            decodeStream = BitmapFactory.decodeStream(input, null, options);
            input.close();
        } catch (Exception e2) {
            System.out.println("LL.." + e2);
        }
        return decodeStream;
    }

    /**
     * Opens the system document picker for any openable image; the choice comes back in
     * onActivityResult under code 100.
     */
    private void openImagePicker() {
        Intent intent;
        intent = new Intent("android.intent.action.OPEN_DOCUMENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("image/*");
        startActivityForResult(intent, 100);
    }

    private void markConsentObtained() {
        this.consentObtained.getAndSet(true);
    }

    /**
     * Runs after the consent form closes or turns out not to be needed; the error is ignored, and
     * canRequestAds alone decides whether consent is marked.
     */
    private void onConsentInfoUpdated(FormError formError) {
        if (this.consentInformation.canRequestAds()) {
            markConsentObtained();
        }
    }

    /**
     * The consent form is shown only when the SDK requires one; afterwards control passes to
     * onConsentInfoUpdated.
     */
    private void loadConsentForm() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, error -> onConsentInfoUpdated(error));
    }

    /**
     * Failure callback for the consent info request; it does nothing, so the flag stays as the
     * canRequestAds check in onCreate left it.
     */
    private static void onConsentFormError(FormError formError) {
    }

    // Shows the interstitial loaded by SplashActivity when one is ready and allowed.
    private void showSplashAd() {
        // Shows only when an ad is loaded and either no ad has been shown yet or the shared timer
        // flag is set.
        if ((SplashActivity.interstitialAd != null) && ((SplashActivity.adTimerFinished) || (SplashActivity.adShowCount == 0))) {
            System.out.println("qqqqqqqqqqqqq    333333333     ");
            SplashActivity.interstitialAd.show(this);
            // Once the ad appears, the static reference is cleared so it cannot be shown again. On
            // dismissal the shared count grows and the timer restarts, so from then on the
            // condition above depends on adTimerFinished.
            SplashActivity.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    SplashActivity.adShowCount++;
                    SplashActivity.adTimer.start();
                    System.out.println("qqqqqqqqqqqqq    timer start...");
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {

                }

                @Override
                public void onAdShowedFullScreenContent() {
                    SplashActivity.interstitialAd = null;
                }
            });
        }
    }

    /**
     * Shares a plain-text store link for this package, using the share_msg string as the subject,
     * through a chooser titled with the activity title.
     */
    public void shareApp() {
        String shareBody = getString(R.string.share_msg);
        String packageName = getPackageName();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
        shareIntent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=" + packageName);
        startActivity(Intent.createChooser(shareIntent, getTitle()));
    }

    /**
     * Receives a frame's asset path from the adapter, stores it, and sets pendingAction to 1. The
     * picker then opens either right away or after the permission grant.
     */
    @Override
    public void onFrameSelected(String framePath) {
        this.selectedPath = framePath;
        System.out.println("vdhjscvfvfd     2222222222    " + framePath);
        pendingAction = 1;
        if (hasStoragePermission()) {
            openImagePicker();
        } else {
            checkStoragePermission();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Closes the drawer without animation, so it is already shut when the chosen screen opens.
        drawerLayout.closeDrawer(Gravity.LEFT, false);
        switch (menuItem.getItemId()) {
            case R.id.creations:
                openCreations();
                break;
            case R.id.rate_us:
                openPlayStoreListing();
                break;
            case R.id.other_apps:
                openDeveloperPage();
                break;
            case R.id.share:
                shareApp();
                break;
        }
        // Returns true for every item, including ids not handled above, which marks the item as
        // selected.
        return true;
    }

    /**
     * Lists the names under an asset folder and returns each as "folder/name", for example
     * "frames/a.png". An IOException is printed and leaves the list empty or only partly filled.
     */
    public ArrayList listAssetPaths(Context context, String folder) {
        ArrayList<String> pathList = new ArrayList<>();
        try {
            String[] files = getAssets().list(folder);
            for (String file : files) {
                pathList.add(folder + File.separator + file);
                System.out.println("pathList item" + (folder + File.separator + file));
                Log.e("pathList item", folder + File.separator + file);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return pathList;
    }

    /**
     * Checks the same permissions that checkStoragePermission requests: READ_MEDIA_IMAGES on API
     * 33 and up, or both read and write external storage below that.
     */
    public boolean hasStoragePermission() {
        int result, result1;
        if (Build.VERSION.SDK_INT >= 33) {
            result = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_MEDIA_IMAGES);
            return result == PackageManager.PERMISSION_GRANTED;
        } else {
            result = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            result1 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
            return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Sets pendingAction to 2 before the check, so a grant delivered to onRequestPermissionsResult
     * also opens creations.
     */
    public void openCreations() {
        pendingAction = 2;
        if (hasStoragePermission()) {

            Intent intent = new Intent(StartActivity.this, CreationsActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        } else {
            checkStoragePermission();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A cancelled picker or a missing URI does nothing.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && intent != null && intent.getData() != null) {
            System.out.println("qqqqqqqqqqqqqqqqqqqqqqqqqqq    aaaaaaaaaaa ");

            System.out.println("qqqqqqqqqqqqqqqqqqqqqqqqqqq     ");

            // The bitmap travels through the shared static rather than the intent; if decoding
            // failed it is null and the editor still starts. The frame path chosen in
            // onFrameSelected goes along as the "path" extra.
            try {
                SharedState.selectedBitmap = decodeSampledBitmap(intent.getData());
                Intent editorIntent = new Intent(StartActivity.this, MainActivity.class);
                editorIntent.putExtra("path", selectedPath);
                startActivity(editorIntent);
                overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
            } catch (Exception e) {
                System.out.println("qqqqqqqqqqqqqqqqqqqqqqqqqqq     222222222222222     " + e);
                e.printStackTrace();
            }

        } else if (requestCode == 201 &&
                resultCode == Activity.RESULT_OK) {
            // ExitActivity returns a "finish" flag: true closes this activity, while false or a
            // missing extra leaves it open.
            boolean isFinishRequired = intent.getBooleanExtra("finish", false);
            System.out.println("vsdjkds    " + isFinishRequired);
            if (isFinishRequired) finish();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never closes this screen directly;
        // ExitActivity opens under code 201 and its result decides.
        startActivityForResult(new Intent(StartActivity.this, ExitActivity.class), 201);
        overridePendingTransition(R.anim.activity_open_translate_anti_clockwise, R.anim.activity_close_translate_anti_clockwise);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start);

        // The immediate canRequestAds check uses the consent status the SDK already holds, and the
        // callbacks may update the flag later once the request completes.
        ConsentRequestParameters consentRequestParameters = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        this.consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(this, consentRequestParameters,
                () -> loadConsentForm(),
                formError -> onConsentFormError(formError));
        if (consentInformation.canRequestAds()) {
            markConsentObtained();
        }

        // The banner request is always sent; without a network the view is only hidden.
        AdView mAdView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setVisibility(SharedState.isNetworkAvailable(StartActivity.this) ? View.VISIBLE : View.GONE);

        // At launch this either prompts for permission or, if permission is held and a network is
        // available, shows the interstitial.
        checkStoragePermission();

        recyclerView = findViewById(R.id.recyclerView);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        drawerLayout = findViewById(R.id.drawerLayout);
        menuButton = findViewById(R.id.menuButton);
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        });

        // This activity implements FrameAdapter.FrameClickListener and is handed to the adapter
        // along with the frame paths for the two-column grid.
        ArrayList<String> framePaths = listAssetPaths(this, "frames");

        System.out.println("vdhjscvfvfd   " + framePaths.size());

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        FrameAdapter adapter = new FrameAdapter(this, this, framePaths);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Resumes the action in pendingAction once request 333 is granted; a denial does nothing and
     * leaves pendingAction unchanged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 333) {

            // On API 33 and up only READ_MEDIA_IMAGES was requested, so only index 0 is checked.
            if (Build.VERSION.SDK_INT >= 33) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (pendingAction == 1) {
                        openImagePicker();
                    } else if (pendingAction == 2) {
                        Intent intent = new Intent(StartActivity.this, CreationsActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
                    }

                }
            } else {

                // An empty result array, as when the request is interrupted, ends the handling
                // here.
                if (grantResults.length <= 0) {
                    return;
                }
                // Results follow the requested order: index 0 is WRITE_EXTERNAL_STORAGE and index
                // 1 is READ_EXTERNAL_STORAGE.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                    if (pendingAction == 1) {
                        openImagePicker();
                    } else if (pendingAction == 2) {
                        Intent intent = new Intent(StartActivity.this, CreationsActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
                    }
                }

            }
        }
    }

}
