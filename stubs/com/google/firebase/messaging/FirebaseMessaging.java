// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging.FirebaseMessaging). There is no
// Firebase project and no Play services here, so no registration token can be had: asking for one
// fails with SERVICE_NOT_AVAILABLE. Field names are the ones the app's code reads (a: the app, f: the
// executor its token work runs on).
package com.google.firebase.messaging;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import unnamed.AppInstance;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    public AppInstance a;
    public final Executor f = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "Firebase-Messaging-Init");
        t.setDaemon(true);
        return t;
    });

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    /** The app passes its Firebase app object; the stand-in keeps one instance for all of them. */
    public static synchronized FirebaseMessaging getInstance(Object firebaseApp) {
        FirebaseMessaging messaging = getInstance();
        if (firebaseApp instanceof AppInstance) messaging.a = (AppInstance) firebaseApp;
        return messaging;
    }

    /** The registration token, as the token task (run on f) asks for it: there is none here. */
    public String blockingGetToken() throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
