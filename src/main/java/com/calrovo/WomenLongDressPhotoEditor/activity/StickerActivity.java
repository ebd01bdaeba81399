/*
 * Shows the assets of the "sticker" folder in a three-column grid, with a banner and, when online,
 * the shared interstitial as the screen opens. finishWithSticker closes the screen with RESULT_OK
 * and the chosen path in a "path" extra. Both back and the back key close it with the reverse
 * slide animation and no result set.
 */
package com.calrovo.WomenLongDressPhotoEditor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.calrovo.WomenLongDressPhotoEditor.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import adapter.StickerAdapter;
import util.SharedState;

public class StickerActivity extends AppCompatActivity {

    private Typeface typeface;
    private TextView titleView;
    private RecyclerView recyclerView;
    /**
     * Asset paths such as "sticker/name.png", handed to StickerAdapter.
     */
    private ArrayList stickerPaths;

    // Shows the interstitial loaded by SplashActivity when one is ready and allowed.
    private void showSplashAd() {
        // Requires a loaded ad and either no ad shown so far or the shared timer flag set.
        if ((SplashActivity.interstitialAd != null) && ((SplashActivity.adTimerFinished) || (SplashActivity.adShowCount == 0))) {
            System.out.println("qqqqqqqqqqqqq    333333333     ");
            SplashActivity.interstitialAd.show(this);
            // Clears the static ad once it is on screen; on dismissal it counts the showing and
            // restarts the shared timer.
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
     * Each entry becomes "folder/name"; an IOException is printed and leaves the list empty or
     * only partly filled.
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
     * Returns a sticker path to the caller as RESULT_OK with a "path" extra, then closes with the
     * reverse animation.
     */
    public void finishWithSticker(String f) {
        Intent returnIntent = new Intent();
        setResult(Activity.RESULT_OK, returnIntent);
        returnIntent.putExtra("path", f);
        finish();
        overridePendingTransition(R.anim.activity_open_translate_anti_clockwise, R.anim.activity_close_translate_anti_clockwise);
    }

    /**
     * Closes like the back key, with the same reverse animation and no result set.
     */
    public void back(View view) {
        finish();
        overridePendingTransition(R.anim.activity_open_translate_anti_clockwise, R.anim.activity_close_translate_anti_clockwise);
    }

    @Override
    public void onBackPressed() {
        // Calling super lets the back key close the screen, and the reverse animation then matches
        // back().
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_open_translate_anti_clockwise, R.anim.activity_close_translate_anti_clockwise);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sticker);

        AdView mAdView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The ad request is sent either way; offline, the banner is hidden and no interstitial is
        // tried.
        if (SharedState.isNetworkAvailable(StickerActivity.this)) {
            mAdView.setVisibility(View.VISIBLE);
            showSplashAd();
        } else {
            mAdView.setVisibility(View.GONE);
        }

        stickerPaths = listAssetPaths(this, "sticker");
        // The title font is loaded from the aqua.otf asset.
        typeface = Typeface.createFromAsset(getAssets(), "aqua.otf");
        titleView = findViewById(R.id.titleView);
        titleView.setTypeface(typeface);
        recyclerView = findViewById(R.id.recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        StickerAdapter adapter = new StickerAdapter(this, stickerPaths);
        recyclerView.setAdapter(adapter);
    }
}
