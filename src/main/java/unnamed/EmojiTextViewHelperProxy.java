/*
 * Guards an EmojiTextViewHelper for one TextView. Each override forwards to the helper only when
 * EmojiCompatHolder.instance is set. Otherwise it returns its input unchanged, and setEnabled just
 * records the flag on the helper. This lets the text view make the same calls whether or not emoji
 * support has been set up.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.widget.TextView;

public final class EmojiTextViewHelperProxy extends Prefs {
    public final EmojiTextViewHelper helper;

    public EmojiTextViewHelperProxy(TextView textView) {
        this.helper = new EmojiTextViewHelper(textView);
    }

    @Override // unnamed.Prefs
    public final InputFilter[] applyInputFilters(InputFilter[] inputFilterArr) {
        if (EmojiCompatHolder.instance != null) {
            return this.helper.applyInputFilters(inputFilterArr);
        }
        return inputFilterArr;
    }

    @Override // unnamed.Prefs
    public final boolean isEnabled() {
        return this.helper.enabled;
    }

    @Override // unnamed.Prefs
    public final void setEnabled(boolean z) {
        if (EmojiCompatHolder.instance != null) {
            this.helper.setEnabled(z);
        } else {
            // The flag is still stored, so isEnabled reports the last requested value even without
            // an instance.
            this.helper.enabled = z;
        }
    }

    @Override // unnamed.Prefs
    public final TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
        if (EmojiCompatHolder.instance != null) {
            return this.helper.wrapTransformationMethod(transformationMethod);
        }
        return transformationMethod;
    }

    @Override // unnamed.Prefs
    public final void setAllCaps(boolean z) {
        if (EmojiCompatHolder.instance != null) {
            this.helper.setAllCaps(z);
        }
    }
}
