/*
 * Declares a package-private inner holder pairing a Rect with a readable toString.
 */
package com.welrovex.chaos.host.notification;

import android.graphics.Rect;

class PendIntentCompat {

    class RectInfo {
        Rect rect;

        @Override
        public String toString() {
            return "RectInfo{" +
                    "rect=" + rect +
                    '}';
        }
    }
}
