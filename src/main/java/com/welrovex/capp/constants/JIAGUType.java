package com.welrovex.capp.constants;

/** The packer (jiagu) a plugin app's dex comes wrapped in, as read by the native hook. */
public enum JIAGUType {
    NONE, BANGBANG
}
