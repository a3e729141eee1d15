package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import java.util.WeakHashMap;

public final class DropdownAdapter extends ArrayAdapter {
    public ColorStateList rippleColors;
    public ColorStateList textColors;
    public final MaterialAutoCompleteTextView textView;

    public DropdownAdapter(MaterialAutoCompleteTextView textComplete, Context context, int n, String[] array) {
        super(context, n, array);
        this.textView = textComplete;
        updateColors();
    }

    public final void updateColors() {
        ColorStateList selectedRipple = this.textView.k;
        this.rippleColors = null;
        if (selectedRipple != null) {
            this.rippleColors = new ColorStateList(new int[][]{{16842919}, new int[0]}, new int[]{selectedRipple.getColorForState(new int[]{16842919}, 0), 0});
        }
        this.textColors = null;
        if (this.textView.j != 0 && this.textView.k != null) {
            int[] hoveredState = {16843623, -16842919};
            int[] selectedState = {16842913, -16842919};
            int selectedColor = this.textView.k.getColorForState(selectedState, 0);
            int hoveredColor = this.textView.k.getColorForState(hoveredState, 0);
            this.textColors = new ColorStateList(new int[][]{selectedState, hoveredState, new int[0]}, new int[]{ColorCompositor.composite(selectedColor, this.textView.j), ColorCompositor.composite(hoveredColor, this.textView.j), this.textView.j});
        }
    }

    @Override
    public final View getView(int n, View view, ViewGroup viewGroup) {
        View itemView = super.getView(n, view, viewGroup);
        if (itemView instanceof TextView) {
            TextView textItem = (TextView) itemView;
            boolean selected = this.textView.getText().toString().contentEquals(textItem.getText());
            Drawable drawable = null;
            if (selected && this.textView.j != 0) {
                ColorDrawable background = new ColorDrawable(this.textView.j);
                if (this.rippleColors != null) {
                    TintUtils.setTintList(background, this.textColors);
                    drawable = new RippleDrawable(this.rippleColors, background, null);
                } else {
                    drawable = background;
                }
            }
            WeakHashMap propertyMap = ViewSupport.propertyMap;
            textItem.setBackground(drawable);
        }
        return itemView;
    }
}
