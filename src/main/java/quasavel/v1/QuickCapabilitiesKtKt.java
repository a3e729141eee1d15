/*
 * Builds and copies QuickCapabilities protobuf messages and their Android and Ios sub-messages
 * through a builder-wrapping DSL, and reads optional sub-messages as null when they are unset.
 * Each builder method takes a protobuf builder, either fresh or from toBuilder on an existing
 * message, and wraps it in the matching Dsl through its Companion._create. It then runs the
 * caller's block against that Dsl and returns what _build produces. Because copy starts from
 * toBuilder, fields the block does not touch keep the source message's values, and the source
 * message itself stays unchanged since protobuf messages are immutable.
 */
package quasavel.v1;

import unnamed.DslBlock;

public final class QuickCapabilitiesKtKt {
    /**
     * Starts from an empty builder, so every field the block does not set keeps its protobuf
     * default.
     */
    public static final InitializationRequestOuterClass.QuickCapabilities _initializequickCapabilities(DslBlock block) {
        QuickCapabilitiesKt.Dsl.Companion companion = QuickCapabilitiesKt.Dsl.Companion;
        InitializationRequestOuterClass.QuickCapabilities.Builder newBuilder = InitializationRequestOuterClass.QuickCapabilities.newBuilder();
        QuickCapabilitiesKt.Dsl _create = companion._create(newBuilder);
        // The block changes the wrapped builder in place, and _build then produces the message
        // from whatever the block set.
        block.invoke(_create);
        return _create._build();
    }

    public static final InitializationRequestOuterClass.QuickCapabilities.Android copy(InitializationRequestOuterClass.QuickCapabilities.Android android, DslBlock block) {
        QuickCapabilitiesKt.AndroidKt.Dsl.Companion companion = QuickCapabilitiesKt.AndroidKt.Dsl.Companion;
        InitializationRequestOuterClass.QuickCapabilities.Android.Builder builder = android.toBuilder();
        QuickCapabilitiesKt.AndroidKt.Dsl _create = companion._create(builder);
        block.invoke(_create);
        return _create._build();
    }

    public static final InitializationRequestOuterClass.QuickCapabilities.Ios copy(InitializationRequestOuterClass.QuickCapabilities.Ios ios, DslBlock block) {
        QuickCapabilitiesKt.IosKt.Dsl.Companion companion = QuickCapabilitiesKt.IosKt.Dsl.Companion;
        InitializationRequestOuterClass.QuickCapabilities.Ios.Builder builder = ios.toBuilder();
        QuickCapabilitiesKt.IosKt.Dsl _create = companion._create(builder);
        block.invoke(_create);
        return _create._build();
    }

    public static final InitializationRequestOuterClass.QuickCapabilities copy(InitializationRequestOuterClass.QuickCapabilities quickCapabilities, DslBlock block) {
        QuickCapabilitiesKt.Dsl.Companion companion = QuickCapabilitiesKt.Dsl.Companion;
        InitializationRequestOuterClass.QuickCapabilities.Builder builder = quickCapabilities.toBuilder();
        QuickCapabilitiesKt.Dsl _create = companion._create(builder);
        block.invoke(_create);
        return _create._build();
    }

    /**
     * Checks hasAndroid first because a protobuf getter on an unset message field returns the
     * default instance rather than null, so callers can tell an unset field from one that is set
     * but empty.
     */
    public static final InitializationRequestOuterClass.QuickCapabilities.Android getAndroidOrNull(InitializationRequestOuterClass.QuickCapabilitiesOrBuilder quickCapabilitiesOrBuilder) {
        if (quickCapabilitiesOrBuilder.hasAndroid()) {
            return quickCapabilitiesOrBuilder.getAndroid();
        }
        return null;
    }

    /**
     * Same presence check as getAndroidOrNull, applied to the Ios field.
     */
    public static final InitializationRequestOuterClass.QuickCapabilities.Ios getIosOrNull(InitializationRequestOuterClass.QuickCapabilitiesOrBuilder quickCapabilitiesOrBuilder) {
        if (quickCapabilitiesOrBuilder.hasIos()) {
            return quickCapabilitiesOrBuilder.getIos();
        }
        return null;
    }
}
