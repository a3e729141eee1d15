/*
 * Unpacks the extras of a launch intent into fields: the wrapped intent, the activity info, the
 * caller, the caller's binder token and a user id.
 */
package com.welrovex.capp.parcel;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.IBinder;

import core.client.app.env.ChaosConstants;

import com.welrovex.capp.helper.compat.BuildCompat;

public class StubActivityRecord {
		/** 当前意图 */
	    public Intent intent;
	    /** activity的Info */
	    public ActivityInfo info;
	    /** 调用者 */
	    public ComponentName caller;
	    public IBinder callingToken;
	    /** 用户id */
	    public int userId;

	    /**
	     * Reads every value from the given intent's extras. A missing parcelable extra leaves its
	     * field null, and a missing user id gives 0.
	     */
	    public StubActivityRecord(Intent intent) {
	        this.intent = intent.getParcelableExtra(ChaosConstants.EXTRA_INTENT);
	        this.info = intent.getParcelableExtra(ChaosConstants.EXTRA_ACTIVITY_INFO);
	        this.caller = intent.getParcelableExtra(ChaosConstants.EXTRA_CALLER);
	        // The binder extra is read through BuildCompat, not through a plain getter on the
	        // intent.
	        this.callingToken = BuildCompat.getBinderExtra (intent, ChaosConstants.EXTRA_CALLING_TOKEN);
	        this.userId = intent.getIntExtra(ChaosConstants.EXTRA_USER_ID, ((int)0));
	    }

	    @Override
	    public String toString() {
	        return intent + ","
	                + info + ","
	                + caller + ","
	                + callingToken;
	    }
}
