// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdError): the error an ad callback gets.
package com.google.android.gms.ads;

public class AdError {
    public static final String UNDEFINED_DOMAIN = "undefined";
    private final int code;
    private final String message;
    private final String domain;
    private final AdError cause;

    public AdError(int code, String message, String domain) {
        this(code, message, domain, null);
    }

    public AdError(int code, String message, String domain, AdError cause) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
    }

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public String getDomain() { return domain; }
    public AdError getCause() { return cause; }

    /** The error in the parcel form the ads internals pass on. */
    public com.google.android.gms.ads.internal.client.zze zza() { return new com.google.android.gms.ads.internal.client.zze(code, message, domain); }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + ", domain=" + domain + "}";
    }
}
