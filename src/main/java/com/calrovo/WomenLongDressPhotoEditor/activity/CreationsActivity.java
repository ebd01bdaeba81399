/*
 * Lists every file in the creations folder as a two-column grid of images, using the frame adapter
 * with a listener that ignores taps. creationsFolder is the one place where the editor's save and
 * this grid agree on where pictures live.
 */
package com.calrovo.WomenLongDressPhotoEditor.activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrovo.WomenLongDressPhotoEditor.R;

import java.io.File;
import java.util.ArrayList;

import adapter.FrameAdapter;

/**
 * Grid of the pictures that the editor saved into the creations folder.
 */
public class CreationsActivity extends AppCompatActivity {

    /** Where the editor saves its pictures: the app's folder under the shared Pictures directory. */
    public static File creationsFolder() {
        // Resolves to a subfolder named "PhotoEditor" under the public Pictures directory; the
        // folder is not created here.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "PhotoEditor");
    }

    /**
     * Routes the on-screen back button through onBackPressed, so both ways out play the same
     * animation.
     */
    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super has finished the screen, so this pair replaces the default exit
        // transition.
        overridePendingTransition(R.anim.activity_open_translate_anti_clockwise, R.anim.activity_close_translate_anti_clockwise);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creations);
        ArrayList<String> paths = new ArrayList<>();
        // listFiles gives null when the folder doesn't exist or can't be read, which leaves the
        // grid empty; the order of the files is not defined.
        File[] files = creationsFolder().listFiles();
        if (files != null) {
            for (File file : files) {
                // Absolute paths start with a slash, so the adapter decodes them from disk rather
                // than from assets.
                paths.add(file.getAbsolutePath());
            }
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new FrameAdapter(this, path -> { }, paths));
    }
}
