/*
 * Collects a line of text, showing a live preview and two tabs, Font and Color, whose pages come
 * from TabPagerAdapter. The input and preview views are public static fields, so code outside this
 * activity can reach them, and each onCreate points them at the new views. done returns RESULT_OK
 * with no extras only for non-empty text, so the entered text itself stays in textInput. An
 * interstitial may show as the screen opens when a network is available.
 */
package com.calrovo.WomenLongDressPhotoEditor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.material.tabs.TabLayout;
import com.calrovo.WomenLongDressPhotoEditor.R;

import pager.TabPagerAdapter;
import util.SharedState;

public class TextActivity extends AppCompatActivity {

    private Typeface typeface;
    /**
     * Being static, it can be read from other classes; it holds the view from the most recent
     * onCreate.
     */
    public static EditText textInput;
    /**
     * Mirrors the whole content of textInput after every change.
     */
    public static TextView previewText;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    // Shows the interstitial loaded by SplashActivity when one is ready and allowed.
    private void showSplashAd() {
        // Shows only when an ad is loaded and either none has been shown yet or the shared timer
        // flag is set.
        if ((SplashActivity.interstitialAd != null) && ((SplashActivity.adTimerFinished) || (SplashActivity.adShowCount == 0))) {
            System.out.println("qqqqqqqqqqqqq    333333333     ");
            SplashActivity.interstitialAd.show(this);
            // After the ad appears the static reference is cleared; on dismissal the shared count
            // grows and the timer restarts.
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
     * Empty input shows a toast and keeps the screen open. Otherwise composing text is cleared and
     * the input background removed, then the screen closes with RESULT_OK and an empty intent.
     */
    public void done(View view) {
        System.out.println("cvsad    1111111     " + textInput.getText().toString());
        if ((textInput.getText().toString() != null) && (!textInput.getText().toString().isEmpty())) {
            System.out.println("cvsad    2222222222");
            textInput.clearComposingText();
            textInput.setBackgroundDrawable(null);
            Intent returnIntent = new Intent();
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
            overridePendingTransition(R.anim.activity_open_translate_anti_clockwise, R.anim.activity_close_translate_anti_clockwise);
        } else {
            System.out.println("cvsad    333333333333         ");
            Toast.makeText(this, "please enter ", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_text);

        // The interstitial is only tried with a network.
        if (SharedState.isNetworkAvailable(TextActivity.this)) {
            showSplashAd();
        }

        typeface = Typeface.createFromAsset(getAssets(), "aqua.otf");
        textInput = findViewById(R.id.textInput);
        previewText = findViewById(R.id.previewText);
        previewText.setBackgroundResource(android.R.color.transparent);
        textInput.setBackgroundResource(android.R.color.transparent);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorHeight(4);
        // The second setupWithViewPager after setAdapter creates one tab per adapter page, and the
        // indicator height of 6 set afterwards replaces the 4 set above.
        final TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(tabPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorHeight(6);
        tabLayout.setSelectedTabIndicatorColor(Color.BLACK);
        // Custom views replace tabs 0 and 1, so the adapter must supply at least two pages;
        // otherwise getTabAt returns null.
        TextView tabOne = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tab_text_icon, null);
        tabOne.setText("Font");
        tabOne.setTextColor(Color.parseColor("#13850d"));
        tabOne.setTypeface(typeface);
        tabOne.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.framesdr,0, 0);
        tabLayout.getTabAt(0).setCustomView(tabOne);
        TextView tabTwo = (TextView) LayoutInflater.from(getApplicationContext()).inflate(R.layout.tab_text_icon, null);
        tabTwo.setText(R.string.color);
        tabTwo.setTypeface(typeface);
        tabTwo.setTextColor(Color.parseColor("#c32424"));
        tabTwo.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_color_16, 0, 0);
        tabLayout.getTabAt(1).setCustomView(tabTwo);

        // Only onTextChanged acts, copying the full input into the preview on each change.
        textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                previewText.setText(textInput.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

    }

}
