package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

/** The state of a badge (count indicator) on a view: colours, text, number, placement and visibility. */
public final class IndicatorState implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreatorImpl((byte) 5);
    public int sourceResId;
    public Integer backgroundColor;
    public Integer textColor;
    public Integer textAppearanceResId;
    public Integer shapeAppearanceResId;
    public Integer shapeAppearanceOverlayResId;
    public Integer textShapeAppearanceResId;
    public Integer textShapeAppearanceOverlayResId;
    public int alpha = 255;
    public int number = -2;
    public int maxCharacterCount = -2;
    public String text;
    public int descriptionResId;
    public Integer gravity;
    public Integer horizontalOffset;
    public Integer verticalOffset;
    public Integer textHorizontalOffset;
    public Integer textVerticalOffset;
    public Integer extraHorizontalOffset;
    public Integer extraVerticalOffset;
    public Boolean visible = Boolean.TRUE;
    public Locale numberLocale;

    public IndicatorState(int sourceResId) {
        this.sourceResId = sourceResId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sourceResId);
        dest.writeSerializable(backgroundColor);
        dest.writeSerializable(textColor);
        dest.writeSerializable(textAppearanceResId);
        dest.writeSerializable(shapeAppearanceResId);
        dest.writeSerializable(shapeAppearanceOverlayResId);
        dest.writeSerializable(textShapeAppearanceResId);
        dest.writeSerializable(textShapeAppearanceOverlayResId);
        dest.writeInt(alpha);
        dest.writeInt(number);
        dest.writeInt(maxCharacterCount);
        dest.writeString(text);
        dest.writeInt(descriptionResId);
        dest.writeSerializable(gravity);
        dest.writeSerializable(horizontalOffset);
        dest.writeSerializable(verticalOffset);
        dest.writeSerializable(textHorizontalOffset);
        dest.writeSerializable(textVerticalOffset);
        dest.writeSerializable(extraHorizontalOffset);
        dest.writeSerializable(extraVerticalOffset);
        dest.writeSerializable(visible);
        dest.writeSerializable(numberLocale);
    }
}
