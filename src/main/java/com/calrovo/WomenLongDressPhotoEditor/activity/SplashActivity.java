/*
 * Sets up ad state in static fields so later screens share it, starts loading the interstitial,
 * then hands over to StartActivity and finishes at once. The timer is built here but not started,
 * and adTimerFinished changes only once something runs it.
 */
package com.calrovo.WomenLongDressPhotoEditor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * The launcher: loads the interstitial that the other screens show, then opens the home screen.
 */
public class SplashActivity extends AppCompatActivity {

    public static InterstitialAd interstitialAd;
    /** Set once the timer started after a show has run out; an ad may then show again. */
    public static boolean adTimerFinished;
    public static int adShowCount;
    public static CountDownTimer adTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs 30 seconds in one-second ticks; each tick holds the flag at false until onFinish
        // sets it to true.
        adTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                adTimerFinished = false;
            }

            @Override
            public void onFinish() {
                adTimerFinished = true;
            }
        };
        // The load completes asynchronously, so interstitialAd stays null until the callback
        // stores the loaded ad.
        InterstitialAd.load(this, new AdRequest.Builder().build(), ad -> interstitialAd = ad);
        startActivity(new Intent(this, StartActivity.class));
        // Finishing keeps the splash out of the back stack.
        finish();
    }
}
