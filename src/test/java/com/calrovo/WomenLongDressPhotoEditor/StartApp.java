/*
 * Runs the app from its launcher under Robolectric's native graphics, so drawing yields real
 * pixels. It then reports which screen came up and how many frames its grid holds, and writes a
 * picture of the whole window to disk.
 */
package com.calrovo.WomenLongDressPhotoEditor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Not a test: starts the app in Robolectric from its launcher, prints the screen that shows and
 * saves a picture of it as target/screen.png. Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity screen = AppRunner.launch();
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        System.out.println("Showing " + screen.getClass().getSimpleName() + " with "
                + grid.getAdapter().getItemCount() + " frames in its grid");
        View root = screen.getWindow().getDecorView();
        // The decor view's size is that of the whole laid-out window; a zero size would make
        // createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(picture));
        // The path is relative to the working directory, and the target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved a picture of it to target/screen.png");
    }
}
