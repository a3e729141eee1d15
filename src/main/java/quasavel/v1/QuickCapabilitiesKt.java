/*
 * Supplies DSL wrappers for building QuickCapabilities messages and their Android and Ios
 * sub-messages. Each Dsl owns one protobuf builder, is obtained through its Companion's _create,
 * forwards every setter, clear and has call straight to that builder, and produces the message
 * with _build. The outer Dsl fills the platformSpecific oneof with either an Android or an Ios
 * value. The Android Dsl edits the repeated capabilities field through DslList-typed methods.
 * _initializeandroid and _initializeios run that create, block, build sequence on a fresh builder.
 */
package quasavel.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.kotlin.DslList;
import com.google.protobuf.kotlin.DslProxy;
import com.google.protobuf.kotlin.ProtoDslMarker;

import java.util.List;

import unnamed.ConstructorMarker;
import unnamed.DslBlock;

public final class QuickCapabilitiesKt {
    public static final QuickCapabilitiesKt INSTANCE = new QuickCapabilitiesKt();

    /**
     * Each call starts from a new empty Android builder, so nothing carries over between calls;
     * whatever the block leaves in the builder is what gets built.
     */
    public final InitializationRequestOuterClass.QuickCapabilities.Android _initializeandroid(DslBlock block) {
        AndroidKt.Dsl.Companion companion = AndroidKt.Dsl.Companion;
        InitializationRequestOuterClass.QuickCapabilities.Android.Builder builder = InitializationRequestOuterClass.QuickCapabilities.Android.newBuilder();
        AndroidKt.Dsl dsl = companion._create(builder);
        block.invoke(dsl);
        return dsl._build();
    }

    /**
     * Same create, invoke, build sequence as _initializeandroid, on a fresh Ios builder.
     */
    public final InitializationRequestOuterClass.QuickCapabilities.Ios _initializeios(DslBlock block) {
        IosKt.Dsl.Companion companion = IosKt.Dsl.Companion;
        InitializationRequestOuterClass.QuickCapabilities.Ios.Builder builder = InitializationRequestOuterClass.QuickCapabilities.Ios.newBuilder();
        IosKt.Dsl dsl = companion._create(builder);
        block.invoke(dsl);
        return dsl._build();
    }

    /**
     * Namespace for the Android sub-message DSL; its only instance is INSTANCE because the
     * constructor is private.
     */
    public static final class AndroidKt {
        public static final AndroidKt INSTANCE = new AndroidKt();

        @ProtoDslMarker
        public static final class Dsl {
            public static final Companion Companion = new Companion(null);
            /**
             * The builder every method of this Dsl mutates; _build reads its state at the moment
             * of the call.
             */
            private final InitializationRequestOuterClass.QuickCapabilities.Android.Builder _builder;

            private Dsl(InitializationRequestOuterClass.QuickCapabilities.Android.Builder _builder) {
                this._builder = _builder;
            }

            // The marker parameter only exposes the private constructor to the companion.
            public Dsl(InitializationRequestOuterClass.QuickCapabilities.Android.Builder builder, ConstructorMarker constructorMarker) {
                this(builder);
            }

            public final InitializationRequestOuterClass.QuickCapabilities.Android _build() {
                // build returns the static type GeneratedMessageLite, and the cast restores the
                // concrete type; it holds because _builder is an Android builder.
                GeneratedMessageLite build = this._builder.build();
                return (InitializationRequestOuterClass.QuickCapabilities.Android) build;
            }

            /**
             * The dslList argument is never read; it only selects this overload so calls read like
             * capabilities.addAll(values). Values are appended in iteration order after any
             * existing entries.
             */
            public final void addAllCapabilities(DslList<InitializationRequestOuterClass.QuickCapabilities.Android.Capability, CapabilitiesProxy> dslList,
                    Iterable<? extends InitializationRequestOuterClass.QuickCapabilities.Android.Capability> values) {
                this._builder.addAllCapabilities(values);
            }

            public final void addCapabilities(DslList<InitializationRequestOuterClass.QuickCapabilities.Android.Capability, CapabilitiesProxy> dslList,
                    InitializationRequestOuterClass.QuickCapabilities.Android.Capability capability) {
                this._builder.addCapabilities(capability);
            }

            /**
             * Empties the whole repeated field; later adds start again at index 0.
             */
            public final void clearCapabilities(DslList<InitializationRequestOuterClass.QuickCapabilities.Android.Capability, CapabilitiesProxy> dslList) {
                this._builder.clearCapabilities();
            }

            /**
             * Wraps the builder's current capabilities list for reading; all writes go through the
             * add, set and clear methods on this Dsl rather than through the returned DslList.
             */
            public final DslList<InitializationRequestOuterClass.QuickCapabilities.Android.Capability, CapabilitiesProxy> getCapabilities() {
                List<InitializationRequestOuterClass.QuickCapabilities.Android.Capability> capabilitiesList = this._builder.getCapabilitiesList();
                return new DslList<>(capabilitiesList);
            }

            /**
             * Delegates to addAllCapabilities, so += with an Iterable and addAll behave
             * identically.
             */
            public final void plusAssignAllCapabilities(DslList<InitializationRequestOuterClass.QuickCapabilities.Android.Capability, CapabilitiesProxy> dslList,
                    Iterable<? extends InitializationRequestOuterClass.QuickCapabilities.Android.Capability> values) {
                addAllCapabilities(dslList, values);
            }

            /**
             * Delegates to addCapabilities, so += with one value appends it to the end of the
             * list.
             */
            public final void plusAssignCapabilities(DslList<InitializationRequestOuterClass.QuickCapabilities.Android.Capability, CapabilitiesProxy> dslList,
                    InitializationRequestOuterClass.QuickCapabilities.Android.Capability capability) {
                addCapabilities(dslList, capability);
            }

            /**
             * Replaces the entry at index i, which must lie in 0..size-1; for example, with the
             * list [A, B], setting index 1 to C gives [A, C], while index 2 is out of range.
             */
            public final void setCapabilities(DslList<InitializationRequestOuterClass.QuickCapabilities.Android.Capability, CapabilitiesProxy> dslList, int i,
                    InitializationRequestOuterClass.QuickCapabilities.Android.Capability capability) {
                this._builder.setCapabilities(i, capability);
            }

            /**
             * Never instantiated, since its constructor is private; it serves only as the type tag
             * in the DslList generics that binds the list methods above to the capabilities field.
             */
            public static final class CapabilitiesProxy extends DslProxy {
                private CapabilitiesProxy() {
                }
            }

            /**
             * The only way outside code gets a Dsl; _create passes a null marker to reach the
             * private constructor.
             */
            public static final class Companion {
                private Companion() {
                }

                public Companion(ConstructorMarker constructorMarker) {
                    this();
                }

                /**
                 * The Dsl writes into the given builder rather than a copy, so the caller's
                 * builder sees every change.
                 */
                public final Dsl _create(InitializationRequestOuterClass.QuickCapabilities.Android.Builder builder) {
                    return new Dsl(builder, null);
                }
            }
        }

        private AndroidKt() {
        }
    }

    /**
     * Namespace for the Ios sub-message DSL, which exposes only building and no field accessors.
     */
    public static final class IosKt {
        public static final IosKt INSTANCE = new IosKt();

        @ProtoDslMarker
        public static final class Dsl {
            public static final Companion Companion = new Companion(null);
            private final InitializationRequestOuterClass.QuickCapabilities.Ios.Builder _builder;

            private Dsl(InitializationRequestOuterClass.QuickCapabilities.Ios.Builder _builder) {
                this._builder = _builder;
            }

            public Dsl(InitializationRequestOuterClass.QuickCapabilities.Ios.Builder builder, ConstructorMarker constructorMarker) {
                this(builder);
            }

            public final InitializationRequestOuterClass.QuickCapabilities.Ios _build() {
                // The cast restores the concrete Ios type from the GeneratedMessageLite that build
                // returns.
                GeneratedMessageLite build = this._builder.build();
                return (InitializationRequestOuterClass.QuickCapabilities.Ios) build;
            }

            public static final class Companion {
                private Companion() {
                }

                public Companion(ConstructorMarker constructorMarker) {
                    this();
                }

                public final Dsl _create(InitializationRequestOuterClass.QuickCapabilities.Ios.Builder builder) {
                    return new Dsl(builder, null);
                }
            }
        }

        private IosKt() {
        }
    }

    /**
     * Top-level DSL for QuickCapabilities; the android and ios fields share the platformSpecific
     * oneof, so at most one of them is set at a time.
     */
    @ProtoDslMarker
    public static final class Dsl {
        public static final Companion Companion = new Companion(null);
        private final InitializationRequestOuterClass.QuickCapabilities.Builder _builder;

        private Dsl(InitializationRequestOuterClass.QuickCapabilities.Builder _builder) {
            this._builder = _builder;
        }

        public Dsl(InitializationRequestOuterClass.QuickCapabilities.Builder builder, ConstructorMarker constructorMarker) {
            this(builder);
        }

        public final InitializationRequestOuterClass.QuickCapabilities _build() {
            GeneratedMessageLite build = this._builder.build();
            return (InitializationRequestOuterClass.QuickCapabilities) build;
        }

        public final void clearAndroid() {
            this._builder.clearAndroid();
        }

        public final void clearIos() {
            this._builder.clearIos();
        }

        /**
         * Clears whichever of android or ios is currently set, leaving neither set.
         */
        public final void clearPlatformSpecific() {
            this._builder.clearPlatformSpecific();
        }

        /**
         * When android is not set, the protobuf getter returns the default Android instance rather
         * than null; use hasAndroid to tell these cases apart.
         */
        public final InitializationRequestOuterClass.QuickCapabilities.Android getAndroid() {
            InitializationRequestOuterClass.QuickCapabilities.Android android = this._builder.getAndroid();
            return android;
        }

        public final InitializationRequestOuterClass.QuickCapabilities.Ios getIos() {
            InitializationRequestOuterClass.QuickCapabilities.Ios ios = this._builder.getIos();
            return ios;
        }

        /**
         * Reports which oneof member is set, or that none is, so callers can branch without
         * calling both has methods.
         */
        public final InitializationRequestOuterClass.QuickCapabilities.PlatformSpecificCase getPlatformSpecificCase() {
            InitializationRequestOuterClass.QuickCapabilities.PlatformSpecificCase platformSpecificCase = this._builder.getPlatformSpecificCase();
            return platformSpecificCase;
        }

        public final boolean hasAndroid() {
            return this._builder.hasAndroid();
        }

        public final boolean hasIos() {
            return this._builder.hasIos();
        }

        /**
         * Setting android displaces ios: after setIos(x) then setAndroid(y), hasIos is false and
         * the case reports android.
         */
        public final void setAndroid(InitializationRequestOuterClass.QuickCapabilities.Android value) {
            this._builder.setAndroid(value);
        }

        /**
         * Likewise, setting ios clears any android value held in the oneof.
         */
        public final void setIos(InitializationRequestOuterClass.QuickCapabilities.Ios value) {
            this._builder.setIos(value);
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(ConstructorMarker constructorMarker) {
                this();
            }

            public final Dsl _create(InitializationRequestOuterClass.QuickCapabilities.Builder builder) {
                return new Dsl(builder, null);
            }
        }
    }

    /**
     * Private, so INSTANCE is the only instance.
     */
    private QuickCapabilitiesKt() {
    }
}
