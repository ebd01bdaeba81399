/*
 * Shows a list of picture paths as a grid of images and reports taps. Each bound cell decodes its
 * picture through loadBitmap, which picks between the file system and the app's assets by the
 * path's first character. Each cell also gets a click handler that passes its path to the listener
 * given at construction. Other screens call loadBitmap directly to decode the same kinds of path.
 */
package adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrovo.WomenLongDressPhotoEditor.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Grid of pictures named by path: an asset path such as "frames/<name>", or an absolute file path.
 * A tap hands the path to the listener.
 */
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.Holder> {

    /**
     * Receives the path of the tapped cell exactly as it sits in the list.
     */
    public interface FrameClickListener {
        void onFrameSelected(String framePath);
    }

    /**
     * The item view is itself the ImageView, so no child lookups are needed.
     */
    static class Holder extends RecyclerView.ViewHolder {
        Holder(ImageView view) {
            super(view);
        }
    }

    private final Context context;
    private final FrameClickListener listener;
    /**
     * Kept by reference, not copied, so the item count always follows this list.
     */
    private final ArrayList<String> paths;

    public FrameAdapter(Context context, FrameClickListener listener, ArrayList<String> paths) {
        this.context = context;
        this.listener = listener;
        this.paths = paths;
    }

    /** Decodes the picture at an absolute file path or an asset path; null when it can't be read. */
    public static Bitmap loadBitmap(Context context, String path) {
        // Absolute file paths start with a slash and are decoded straight from disk; asset paths
        // such as "frames/frame_green.png" never do. decodeFile returns null when the file is
        // missing or is not a picture.
        if (path.startsWith("/")) {
            return BitmapFactory.decodeFile(path);
        }
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // An asset that can't be opened gives null, as an unreadable file does, and the cell
            // is then left without an image.
            return null;
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item layout's root must be an ImageView, or this cast fails.
        return new Holder((ImageView) LayoutInflater.from(context).inflate(R.layout.item_frame, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        String path = paths.get(position);
        ((ImageView) holder.itemView).setImageBitmap(loadBitmap(context, path));
        // The lambda captures this binding's path, so a recycled holder always reports the path it
        // was last bound to.
        holder.itemView.setOnClickListener(view -> listener.onFrameSelected(path));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }
}
