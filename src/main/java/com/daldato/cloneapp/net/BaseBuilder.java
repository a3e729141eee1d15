/*
 * Self-typed base for fluent request builders. T is the concrete subclass, so url() returns it for
 * chaining, and the URL is passed through HttpRequest.resolve before it is stored.
 */
package com.daldato.cloneapp.net;

import okhttp3.Request;

public abstract class BaseBuilder<T extends BaseBuilder<T>> {
    protected String url;
    protected Object tag;
    protected int priority;

    public T url(String url) {
        this.url = unnamed.HttpRequest.resolve(url);
        return self();
    }

    protected Request.Builder applyTag(Request.Builder builder) {
        if (tag != null) builder.tag(tag);
        return builder;
    }

    protected T self() {
        return (T) this;
    }
}
