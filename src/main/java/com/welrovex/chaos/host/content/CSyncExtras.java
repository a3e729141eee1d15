/*
 * Pairs a user id with a sync extras bundle to form a map key; a null bundle becomes an empty one,
 * so equals and hashCode never see null.
 */
package com.welrovex.chaos.host.content;

import android.os.Bundle;

import java.util.Objects;

/** The extras of a sync request with its user; equal extras name the same periodic sync. */
public class CSyncExtras {

    public final int userId;
    public final Bundle extras;

    public CSyncExtras(int userId, Bundle extras) {
        this.userId = userId;
        this.extras = extras == null ? new Bundle() : extras;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CSyncExtras)) {
            return false;
        }
        CSyncExtras other = (CSyncExtras) o;
        if (userId != other.userId || !extras.keySet().equals(other.extras.keySet())) {
            return false;
        }
        for (String key : extras.keySet()) {
            if (!Objects.equals(extras.get(key), other.extras.get(key))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Only the key names go into the hash, so extras that differ only in their values share a
        // bucket, while equals still tells them apart.
        return userId * 31 + extras.keySet().hashCode();
    }
}
