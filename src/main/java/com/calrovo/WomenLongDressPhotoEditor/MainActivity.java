/*
 * Builds the editor from two inputs: the photo left in SharedState by the home screen and the
 * frame path in the "path" extra. The sticker and text screens are started for a result. When one
 * returns OK, onActivityResult makes a new view and stacks it, centred, on top of the edit area.
 * save renders the whole area (photo, frame and added views, in stacking order) into one PNG file.
 */
package com.calrovo.WomenLongDressPhotoEditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calrovo.WomenLongDressPhotoEditor.activity.CreationsActivity;
import com.calrovo.WomenLongDressPhotoEditor.activity.StickerActivity;
import com.calrovo.WomenLongDressPhotoEditor.activity.TextActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import adapter.FrameAdapter;
import util.SharedState;

/**
 * The editor: the picked photo under the chosen frame, with stickers and text added on top, saved
 * as one picture into the creations folder.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Request codes that tell onActivityResult which screen answered.
     */
    private static final int STICKER = 1;
    private static final int TEXT = 2;

    /**
     * Holds the photo and the frame, then every added sticker or text in order of addition, with
     * the last on top.
     */
    private FrameLayout editArea;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // SharedState.selectedBitmap must be set before this screen starts. The frame path may be
        // an asset path or an absolute file path, since loadBitmap accepts both.
        editArea = findViewById(R.id.editArea);
        ((ImageView) findViewById(R.id.photoView)).setImageBitmap(SharedState.selectedBitmap);
        ((ImageView) findViewById(R.id.frameView)).setImageBitmap(FrameAdapter.loadBitmap(this, getIntent().getStringExtra("path")));
    }

    public void addSticker(View view) {
        startActivityForResult(new Intent(this, StickerActivity.class), STICKER);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
    }

    public void addText(View view) {
        startActivityForResult(new Intent(this, TextActivity.class), TEXT);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
    }

    /** Draws the editing area into a PNG in the creations folder. */
    public void save(View view) {
        // createBitmap throws when the area has zero width or height, so save works only once the
        // area has been laid out.
        Bitmap picture = Bitmap.createBitmap(editArea.getWidth(), editArea.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the container paints its children in order, so the saved picture matches what is
        // on screen.
        editArea.draw(new Canvas(picture));
        File folder = CreationsActivity.creationsFolder();
        // The result is ignored: mkdirs also returns false when the folder already exists, and a
        // real failure shows up as the IOException below.
        folder.mkdirs();
        // The millisecond timestamp gives each save its own file name.
        File file = new File(folder, "creation_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            Toast.makeText(this, "Saved to " + file.getPath(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, "Could not save: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen, such as a sticker screen left with Back, adds nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        View added;
        // Any request code other than STICKER is treated as text.
        if (requestCode == STICKER) {
            ImageView sticker = new ImageView(this);
            // data must be present on RESULT_OK here; the sticker path goes through the same
            // loader as the frames.
            sticker.setImageBitmap(FrameAdapter.loadBitmap(this, data.getStringExtra("path")));
            added = sticker;
        } else {
            TextView text = new TextView(this);
            // The text screen's static preview still holds the typed text, typeface and colour
            // chosen there, so they are copied from it rather than from the result intent.
            text.setText(TextActivity.previewText.getText());
            text.setTypeface(TextActivity.previewText.getTypeface());
            text.setTextColor(TextActivity.previewText.getCurrentTextColor());
            // 32 is read as scaled pixels, the unit setTextSize uses when no unit is given.
            text.setTextSize(32);
            added = text;
        }
        // WRAP_CONTENT with CENTER places each new view in the middle at its natural size; addView
        // appends, so the view draws above everything added before it.
        editArea.addView(added, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
