/*
 * Reuses the frame grid and passes the sticker screen's finishWithSticker as the listener, so a
 * tap hands it the sticker's path.
 */
package adapter;

import com.calrovo.WomenLongDressPhotoEditor.activity.StickerActivity;

import java.util.ArrayList;

/**
 * The sticker grid: a tap finishes the sticker screen with the sticker's path.
 */
public class StickerAdapter extends FrameAdapter {

    public StickerAdapter(StickerActivity activity, ArrayList<String> paths) {
        super(activity, activity::finishWithSticker, paths);
    }
}
