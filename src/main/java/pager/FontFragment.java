/*
 * Builds the font page of the text screen in code: a vertical list of "Abc" samples, each drawn in
 * its own typeface. A tap sets that typeface on TextActivity's static preview.
 */
package pager;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calrovo.WomenLongDressPhotoEditor.activity.TextActivity;

/**
 * A list of typefaces; a tap sets the text screen's preview in that typeface.
 */
public class FontFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        // The first typeface is loaded from the asset file each time the page's view is created;
        // the others are system faces. The array order fixes each sample's index, so child 3 is
        // MONOSPACE.
        Typeface[] typefaces = {Typeface.createFromAsset(getContext().getAssets(), "aqua.otf"),
                Typeface.SERIF, Typeface.SANS_SERIF, Typeface.MONOSPACE};
        for (Typeface typeface : typefaces) {
            TextView option = new TextView(getContext());
            option.setText("Abc");
            // The text size is 24 scaled pixels; the padding values are raw pixels.
            option.setTextSize(24);
            option.setPadding(24, 16, 24, 16);
            option.setTypeface(typeface);
            // Captures this iteration's typeface, so each sample applies exactly the face it is
            // drawn in.
            option.setOnClickListener(view -> TextActivity.previewText.setTypeface(typeface));
            list.addView(option);
        }
        return list;
    }
}
