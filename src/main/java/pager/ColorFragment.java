/*
 * Builds the colour page of the text screen in code, with one square swatch per colour. Each tap
 * writes its colour straight into TextActivity's static preview, which must exist when the swatch
 * is tapped.
 */
package pager;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.calrovo.WomenLongDressPhotoEditor.activity.TextActivity;

/**
 * A row of colour swatches; a tap sets the text screen's preview in that colour.
 */
public class ColorFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout row = new LinearLayout(getContext());
        // The array order fixes each swatch's index; child 2, for example, is BLUE.
        int[] colors = {Color.BLACK, Color.RED, Color.BLUE, Color.GREEN, Color.MAGENTA};
        for (int color : colors) {
            View swatch = new View(getContext());
            swatch.setBackgroundColor(color);
            // Sizes and margins are raw pixels, not density-independent units.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(96, 96);
            params.setMargins(8, 8, 8, 8);
            row.addView(swatch, params);
            // The lambda captures this iteration's colour, so every swatch keeps its own.
            swatch.setOnClickListener(view -> TextActivity.previewText.setTextColor(color));
        }
        return row;
    }
}
