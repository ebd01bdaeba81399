/*
 * Drives the editor end to end. Each test gets its own home screen, with storage granted, and an
 * editor opened on frame 0 with a freshly picked photo. The tests add a sticker, add styled text
 * or save, each time going out to the other screen through AppRunner and handing its result back.
 * They then check the edit area's children: the photo at index 0, the frame at 1 and added views
 * from 2.
 */
package com.calrovo.WomenLongDressPhotoEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calrovo.WomenLongDressPhotoEditor.activity.CreationsActivity;
import com.calrovo.WomenLongDressPhotoEditor.activity.StartActivity;
import com.calrovo.WomenLongDressPhotoEditor.activity.StickerActivity;
import com.calrovo.WomenLongDressPhotoEditor.activity.TextActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import pager.ColorFragment;
import pager.FontFragment;
import util.SharedState;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * Field initializers run before the constructor body, so home exists when the constructor
     * picks the frame; JUnit creates a new instance per test, so each test starts from a new home
     * and editor.
     */
    private final StartActivity home = HomeTest.launchWithStorage();
    private final MainActivity editor;
    private final FrameLayout editArea;

    public EditorTest() throws IOException {
        editor = HomeTest.pickFrame(home, 0);
        editArea = editor.findViewById(R.id.editArea);
    }

    /**
     * Finds the page fragment of the given type among the text screen's fragments; the page must
     * already have been created, or this fails.
     */
    private static ViewGroup page(TextActivity screen, Class<? extends Fragment> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (ViewGroup) fragment.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /**
     * Reads the bitmap an ImageView shows; it fails if the view shows anything other than a bitmap
     * drawable.
     */
    private static Bitmap shown(View image) {
        return ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap();
    }

    @Test
    public void editorShowsFrameOverPhoto() {
        // Checks for the same object, not just equal pixels: the editor shows the very bitmap left
        // in SharedState.
        assertSame(SharedState.selectedBitmap, shown(editArea.getChildAt(0)));
        assertNotNull(shown(editArea.getChildAt(1)));
    }

    @Test
    public void pickedStickerLandsInEditAreaAndBackAddsNone() {
        AppRunner.click(editor, "Sticker");
        StickerActivity stickers = AppRunner.follow(editor);
        AppRunner.click(stickers, "Back");
        // Back leaves the result at cancelled, so the editor keeps its two children.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(stickers).getResultCode());
        AppRunner.returnResult(editor, stickers);
        assertEquals(2, editArea.getChildCount());

        AppRunner.click(editor, "Sticker");
        // This opens a second sticker screen; a click on its grid's child 1, the second cell,
        // finishes it with that sticker's path.
        stickers = AppRunner.follow(editor);
        ((RecyclerView) stickers.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        AppRunner.returnResult(editor, stickers);
        // The three children are the photo, the frame and now the sticker.
        assertEquals(3, editArea.getChildCount());
        assertNotNull(shown(editArea.getChildAt(2)));
    }

    @Test
    public void typedTextWithChosenFontAndColorLandsInEditArea() {
        AppRunner.click(editor, "Text");
        TextActivity text = AppRunner.follow(editor);
        AppRunner.click(text, "Done");
        // Done with nothing typed only shows a toast and keeps the screen open.
        assertEquals("please enter ", ShadowToast.getTextOfLatestToast());
        assertFalse(text.isFinishing());

        TextActivity.textInput.setText("Hello");
        // Text typed into the input is mirrored to the static preview that the editor copies from.
        assertEquals("Hello", TextActivity.previewText.getText().toString());
        // Child 3 of the font list is MONOSPACE, after the asset face, SERIF and SANS_SERIF.
        page(text, FontFragment.class).getChildAt(3).performClick();
        ((TabLayout) text.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Selecting tab 1 just before makes the colour page current. Its child 2 is BLUE, after
        // BLACK and RED.
        page(text, ColorFragment.class).getChildAt(2).performClick();
        AppRunner.click(text, "Done");
        AppRunner.returnResult(editor, text);

        // Index 2 is the first added view, since the photo and frame take 0 and 1.
        TextView added = (TextView) editArea.getChildAt(2);
        assertEquals("Hello", added.getText().toString());
        assertSame(Typeface.MONOSPACE, added.getTypeface());
        assertEquals(Color.BLUE, added.getCurrentTextColor());
    }

    @Test
    public void savedPictureShowsInCreations() {
        AppRunner.click(editor, "Save");
        File[] saved = CreationsActivity.creationsFolder().listFiles();
        // Exactly one file is expected, which holds only while the folder starts empty for this
        // test.
        assertEquals(1, saved.length);
        // The saved picture has the edit area's width, because save renders the area at its own
        // size.
        assertEquals(editArea.getWidth(), BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Saved"));

        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.creations, 0);
        // Storage was granted at launch, so the creations item opens its screen without a
        // permission request.
        CreationsActivity creations = AppRunner.follow(home);
        RecyclerView grid = creations.findViewById(R.id.recyclerView);
        // One saved file gives one grid cell, decoded from its absolute path.
        assertEquals(1, grid.getChildCount());
        assertNotNull(shown(grid.getChildAt(0)));
    }
}
