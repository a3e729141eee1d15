/*
 * Holds the views of the password screen: a FrameLayout root, ten digit keys key0 to key9 as
 * TextViews, a LinearLayout keyX, the password area, an ad container, forget, tip and title
 * labels, and four dot views. The constructor stores each argument in the field of the same name
 * and getRoot returns the FrameLayout.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** The views of AppLock_Pwd_Activity, found by its inflateBinding. */
public final class AppLockPwdBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView key0;
    public final TextView key1;
    public final TextView key2;
    public final TextView key3;
    public final TextView key4;
    public final TextView key5;
    public final TextView key6;
    public final TextView key7;
    public final TextView key8;
    public final TextView key9;
    /**
     * keyX is a LinearLayout, unlike the ten TextView digit keys, so it cannot be handled through
     * the same type.
     */
    public final LinearLayout keyX;
    public final LinearLayout llPwdArea;
    public final FrameLayout nativeAdContainer;
    public final TextView tvBtnForget;
    public final TextView tvTip;
    public final TextView tvTitle;
    public final View dot1;
    public final View dot2;
    public final View dot3;
    public final View dot4;

    /**
     * Many arguments share the TextView type, so swapping two in a call compiles but binds each
     * name to the other view.
     */
    public AppLockPwdBinding(FrameLayout rootView, TextView key0, TextView key1, TextView key2, TextView key3, TextView key4, TextView key5, TextView key6, TextView key7, TextView key8, TextView key9, LinearLayout keyX, LinearLayout llPwdArea, FrameLayout nativeAdContainer, TextView tvBtnForget, TextView tvTip, TextView tvTitle, View dot1, View dot2, View dot3, View dot4) {
        this.rootView = rootView;
        this.key0 = key0;
        this.key1 = key1;
        this.key2 = key2;
        this.key3 = key3;
        this.key4 = key4;
        this.key5 = key5;
        this.key6 = key6;
        this.key7 = key7;
        this.key8 = key8;
        this.key9 = key9;
        this.keyX = keyX;
        this.llPwdArea = llPwdArea;
        this.nativeAdContainer = nativeAdContainer;
        this.tvBtnForget = tvBtnForget;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
        this.dot1 = dot1;
        this.dot2 = dot2;
        this.dot3 = dot3;
        this.dot4 = dot4;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
