// Stand-in for the User Messaging Platform consent SDK (com.google.android.ump.ConsentRequestParameters).
package com.google.android.ump;

public class ConsentRequestParameters {
    ConsentRequestParameters(Builder builder) {
    }

    public static class Builder {
        public ConsentRequestParameters build() { return new ConsentRequestParameters(this); }
    }
}
