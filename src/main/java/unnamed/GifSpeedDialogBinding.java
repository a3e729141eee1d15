/*
 * Builds the option picker's layout in code rather than from XML: a vertical column with a title
 * on top and an empty column of options below. The screen adds its size, frame-rate or speed
 * choices to optionContainer after inflating.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The option picker of the GIF screen (size, frame rate, speed): a title over a column of options
 * the screen fills in.
 */
public final class GifSpeedDialogBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView title;
    public final LinearLayout optionContainer;

    public GifSpeedDialogBinding(LinearLayout root, TextView title, LinearLayout optionContainer) {
        this.root = root;
        this.title = title;
        this.optionContainer = optionContainer;
    }

    public static GifSpeedDialogBinding inflate(LayoutInflater inflater) {
        Context context = inflater.getContext();
        // 16dp is converted to pixels with the display's density, for example 32 pixels at density
        // 2.0, and cast down to an int.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        // Text size in sp follows the user's font scale.
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Adding order sets the layout: the title first, the options below it.
        root.addView(title);
        LinearLayout options = new LinearLayout(context);
        options.setOrientation(LinearLayout.VERTICAL);
        // The options column starts empty; the caller fills it.
        root.addView(options);
        return new GifSpeedDialogBinding(root, title, options);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
