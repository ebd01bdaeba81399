/*
 * Answers a yes-or-no question about leaving, always with RESULT_OK; a boolean extra carries the
 * choice, so the caller decides whether to close.
 */
package com.calrovo.WomenLongDressPhotoEditor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calrovo.WomenLongDressPhotoEditor.R;

/**
 * Asks whether to exit. The "finish" extra of its RESULT_OK tells the home screen whether to close.
 */
public class ExitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
    }

    /**
     * yes and no take a View so they can serve as click handlers.
     */
    public void yes(View view) {
        close(true);
    }

    public void no(View view) {
        close(false);
    }

    private void close(boolean finishHome) {
        // RESULT_OK is sent for both answers; only the "finish" extra tells them apart.
        setResult(RESULT_OK, new Intent().putExtra("finish", finishHome));
        finish();
        // Called after finish, so this animation replaces the default close.
        overridePendingTransition(R.anim.activity_open_translate_anti_clockwise, R.anim.activity_close_translate_anti_clockwise);
    }
}
