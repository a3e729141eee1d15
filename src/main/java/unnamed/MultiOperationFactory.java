package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.KeyAgreement;
import javax.crypto.Mac;

/**
 * One class serving many interfaces: kind picks the branch each method takes. An instance used
 * through an interface whose branch casts to another type throws ClassCastException.
 */
public final class MultiOperationFactory implements KeyFactory2, MacEngineFactory, ParametersEncoder, ModuleVersionPolicy, BinderConverter, EventConsumer, ClassResolver, MessageInfoSource, SchemaInfoSource {
    /**
     * Shared instances for common kinds. The kind is fixed at construction and never changes.
     */
    public static final MultiOperationFactory ZERO_CODE = new MultiOperationFactory((byte) 0);
    public static final MultiOperationFactory ONE_CODE = new MultiOperationFactory((byte) 1);
    public static final MultiOperationFactory TWO_CODE = new MultiOperationFactory((byte) 2);
    public static final MultiOperationFactory THREE_CODE = new MultiOperationFactory((byte) 3);
    public static final MultiOperationFactory FOUR_CODE = new MultiOperationFactory((byte) 4);
    public static final MultiOperationFactory EIGHT_CODE = new MultiOperationFactory((byte) 8);
    public static final MultiOperationFactory TWENTY_THREE_CODE = new MultiOperationFactory((byte) 23);
    public static final MultiOperationFactory TWENTY_FOUR_CODE = new MultiOperationFactory((byte) 24);
    public final byte kind;

    /**
     * Always yields kind 9, whatever the argument.
     */
    public MultiOperationFactory(int i) {
        this.kind = (byte) 9;
    }

    @Override
    public AdInfo createPrimitive(Object protoUtil) throws GeneralSecurityException {
        byte b = this.kind;
        MatcherHolder matcherHolder = MatcherHolder.ASYMMETRIC_PRIVATE;
        switch (b) {
            case 1: {
                Ed25519PrivateKeyInfo privateKey = (Ed25519PrivateKeyInfo) protoUtil;
                KeySerializationEntry serialization = Ed25519ProtoSerialization.SERIALIZATION;
                CopyOnWriteMessageBuilder builder = ConfigMessage6.newBuilder();
                Ed25519PublicKeyProto publicKeyProto = Ed25519ProtoSerialization.toPublicKeyProto(privateKey.publicKey);
                // Every setter on builder.instance follows a copyOnWrite call. Keep that pairing
                // when adding or reordering fields.
                builder.copyOnWrite();
                ((ConfigMessage6) builder.instance).setConfig(publicKeyProto);
                byte[] keyBytes = ((SecretByteArray) privateKey.keyBytes.value).toByteArray();
                // Copies the whole key array, from offset 0 to its full length.
                ByteString keyData = ByteString.copyFrom(0, keyBytes.length, keyBytes);
                builder.copyOnWrite();
                ((ConfigMessage6) builder.instance).setBytes(keyData);
                ByteString serialized = ((ConfigMessage6) builder.build()).toByteData();
                Ed25519PublicKeyInfo publicKey = privateKey.publicKey;
                // Private keys are tagged ASYMMETRIC_PRIVATE. The output prefix and id requirement
                // are taken from the embedded public key.
                return AdInfo.create("type.googleapis.com/google.crypto.tink.Ed25519PrivateKey", serialized, matcherHolder, Ed25519ProtoSerialization.toOutputPrefix(publicKey.parameters.variant), publicKey.idRequirement);
            }
            case 2: {
                RsaPkcs1PublicKeyInfo publicKey = (RsaPkcs1PublicKeyInfo) protoUtil;
                ByteString serialized = RsaPkcs1ProtoSerialization.toPublicKeyProto(publicKey).toByteData();
                OutputPrefixType prefix = RsaPkcs1ProtoSerialization.toOutputPrefix(publicKey.parameters.variant);
                Integer idRequirement = publicKey.idRequirement;
                // Public keys are tagged ASYMMETRIC_PUBLIC. Prefix and id requirement come from
                // the key itself.
                return AdInfo.create("type.googleapis.com/google.crypto.tink.RsaSsaPkcs1PublicKey", serialized, MatcherHolder.ASYMMETRIC_PUBLIC, prefix, idRequirement);
            }
            default: {
                RsaPssPrivateKeyInfo privateKey = (RsaPssPrivateKeyInfo) protoUtil;
                KeySerializationEntry serialization = RsaPssProtoSerialization.SERIALIZATION;
                CopyOnWriteMessageBuilder builder = RsaPssPrivateKeyProto.newBuilder();
                builder.copyOnWrite();
                ((RsaPssPrivateKeyProto) builder.instance).setVersion(0);
                RsaPssPublicKeyProto publicKeyProto = RsaPssProtoSerialization.toPublicKeyProto(privateKey.publicKey);
                builder.copyOnWrite();
                ((RsaPssPrivateKeyProto) builder.instance).setPublicKey(publicKeyProto);
                // All five private components go through the same unsigned-bytes conversion and
                // full-length copy. Change them together.
                byte[] exponentBytes = AppIconLoader.toUnsignedBytes((BigInteger) privateKey.privateExponent.value);
                ByteString empty = ByteString.EMPTY;
                ByteString exponentData = ByteString.copyFrom(0, exponentBytes.length, exponentBytes);
                builder.copyOnWrite();
                ((RsaPssPrivateKeyProto) builder.instance).setPrivateExponent(exponentData);
                byte[] primePBytes = AppIconLoader.toUnsignedBytes((BigInteger) privateKey.primeP.value);
                ByteString primePData = ByteString.copyFrom(0, primePBytes.length, primePBytes);
                builder.copyOnWrite();
                ((RsaPssPrivateKeyProto) builder.instance).setPrimeP(primePData);
                byte[] primeQBytes = AppIconLoader.toUnsignedBytes((BigInteger) privateKey.primeQ.value);
                ByteString primeQData = ByteString.copyFrom(0, primeQBytes.length, primeQBytes);
                builder.copyOnWrite();
                ((RsaPssPrivateKeyProto) builder.instance).setPrimeQ(primeQData);
                byte[] primeExponentPBytes = AppIconLoader.toUnsignedBytes((BigInteger) privateKey.primeExponentP.value);
                ByteString primeExponentPData = ByteString.copyFrom(0, primeExponentPBytes.length, primeExponentPBytes);
                builder.copyOnWrite();
                ((RsaPssPrivateKeyProto) builder.instance).setPrimeExponentP(primeExponentPData);
                byte[] primeExponentQBytes = AppIconLoader.toUnsignedBytes((BigInteger) privateKey.primeExponentQ.value);
                ByteString primeExponentQData = ByteString.copyFrom(0, primeExponentQBytes.length, primeExponentQBytes);
                builder.copyOnWrite();
                ((RsaPssPrivateKeyProto) builder.instance).setPrimeExponentQ(primeExponentQData);
                byte[] crtCoefficientBytes = AppIconLoader.toUnsignedBytes((BigInteger) privateKey.crtCoefficient.value);
                ByteString crtCoefficientData = ByteString.copyFrom(0, crtCoefficientBytes.length, crtCoefficientBytes);
                builder.copyOnWrite();
                ((RsaPssPrivateKeyProto) builder.instance).setCrtCoefficient(crtCoefficientData);
                ByteString serialized = ((RsaPssPrivateKeyProto) builder.build()).toByteData();
                RsaPssPublicKeyInfo publicKey = privateKey.publicKey;
                return AdInfo.create("type.googleapis.com/google.crypto.tink.RsaSsaPssPrivateKey", serialized, matcherHolder, RsaPssProtoSerialization.toOutputPrefix(publicKey.parameters.variant), publicKey.idRequirement);
            }
        }
    }

    @Override
    public RawMessageInfo messageInfoFor(Class cls) {
        // Always throws. Message lookups must not be routed through this class.
        throw new IllegalStateException("This should never be called.");
    }

    @Override
    public RawMessageInfo getAdapter(Class cls) {
        throw new IllegalStateException("This should never be called.");
    }

    @Override
    public Object asHsdpInterface(IBinder iBinder) {
        int i = HsdpBinderHelper.defaultValue;
        // A null binder yields null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.play.core.hsdp.protocol.IHsdpService");
        // A binder in the same process returns its local interface directly. Any other binder is
        // wrapped in a proxy under the same descriptor.
        if (queryLocalInterface instanceof MessageLiteInterface) {
            return (MessageLiteInterface) queryLocalInterface;
        }
        return new HsdpServiceProxy(iBinder, "com.google.android.play.core.hsdp.protocol.IHsdpService", (byte) 1);
    }

    @Override
    public Object getMacInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        // Kind 5 returns a KeyAgreement, every other kind a Mac. A null provider falls back to the
        // default provider lookup.
        switch (this.kind) {
            case 5:
                return provider == null ? KeyAgreement.getInstance(algorithm) : KeyAgreement.getInstance(algorithm, provider);
            default:
                return provider == null ? Mac.getInstance(algorithm) : Mac.getInstance(algorithm, provider);
        }
    }

    /**
     * The flags are ignored, and every dispatch notifies the callback.
     */
    @Override
    public void dispatch(Object listener, EventFlags flags) {
        ((ListenerCallback) listener).notifyEvent();
    }

    @Override
    public ModuleSelection selectModule(Context context, String moduleId, ModuleVersions versions) {
        int localVersion;
        ModuleSelection selection = new ModuleSelection();
        localVersion = versions.getLocalVersion(context, moduleId);
        selection.localVersion = localVersion;
        int remoteVersion = versions.getRemoteVersion(context, moduleId, true);
        selection.remoteVersion = remoteVersion;
        int i = selection.localVersion;
        // Selection is 0 when both versions are 0, -1 when local is at least remote, and 1
        // otherwise. For example, local 3 and remote 5 give 1, local 5 and remote 5 give -1, and
        // local 0 and remote 0 give 0.
        selection.selection = (i == 0 && remoteVersion == 0) ? 0 : i >= remoteVersion ? -1 : 1;
        return selection;
    }

    @Override
    public ParametersRecord createPrivateKey(ParameterSet parameters) throws GeneralSecurityException {
        // Kind 0 builds an ECDSA key format and any other kind an RSA PKCS1 key format. The output
        // prefix comes from the parameters' variant.
        switch (this.kind) {
            case 0: {
                EcdsaParams ecdsaParams = (EcdsaParams) parameters;
                KeySerializationEntry serialization = EcdsaProtoSerialization.SERIALIZATION;
                OutputPrefixType prefix = EcdsaProtoSerialization.toOutputPrefix(ecdsaParams.variant);
                CopyOnWriteMessageBuilder builder = EcdsaKeyFormatProto.newBuilder();
                EcdsaParamsProto paramsProto = EcdsaProtoSerialization.toParamsProto(ecdsaParams);
                builder.copyOnWrite();
                ((EcdsaKeyFormatProto) builder.instance).setParams(paramsProto);
                return ParametersRecord.create("type.googleapis.com/google.crypto.tink.EcdsaPrivateKey", prefix, ((EcdsaKeyFormatProto) builder.build()).toByteData());
            }
            default: {
                RsaPkcs1Params rsaParams = (RsaPkcs1Params) parameters;
                KeySerializationEntry serialization = RsaPkcs1ProtoSerialization.SERIALIZATION;
                OutputPrefixType prefix = RsaPkcs1ProtoSerialization.toOutputPrefix(rsaParams.variant);
                CopyOnWriteMessageBuilder builder = RsaPkcs1KeyFormatProto.newBuilder();
                CopyOnWriteMessageBuilder paramsBuilder = RsaPkcs1ParamsProto.newBuilder();
                // The hash type is converted to its proto enum before the params message is built.
                HashTypeProto hashType = (HashTypeProto) RsaPkcs1ProtoSerialization.HASH_TYPE_CONVERTER.toProto(rsaParams.hashType);
                paramsBuilder.copyOnWrite();
                ((RsaPkcs1ParamsProto) paramsBuilder.instance).setHashType(hashType);
                RsaPkcs1ParamsProto paramsProto = (RsaPkcs1ParamsProto) paramsBuilder.build();
                // The params message is built on its own builder, then set on the outer format
                // builder.
                builder.copyOnWrite();
                ((RsaPkcs1KeyFormatProto) builder.instance).setParams(paramsProto);
                int modulusSize = rsaParams.modulusSizeBits;
                builder.copyOnWrite();
                ((RsaPkcs1KeyFormatProto) builder.instance).setModulusSizeInBits(modulusSize);
                // The public exponent is stored as unsigned bytes and copied at full length.
                byte[] exponentBytes = AppIconLoader.toUnsignedBytes(rsaParams.publicExponent);
                ByteString empty = ByteString.EMPTY;
                ByteString exponentData = ByteString.copyFrom(0, exponentBytes.length, exponentBytes);
                builder.copyOnWrite();
                ((RsaPkcs1KeyFormatProto) builder.instance).setPublicExponent(exponentData);
                return ParametersRecord.create("type.googleapis.com/google.crypto.tink.RsaSsaPkcs1PrivateKey", prefix, ((RsaPkcs1KeyFormatProto) builder.build()).toByteData());
            }
        }
    }

    @Override
    public void accept(Object value) {
        // Kinds 8 and 12 to 21 only cast the argument, so a wrong type throws ClassCastException.
        // Apart from that they do nothing.
        switch (this.kind) {
            case 8: {
                ListenerCallback callback = (ListenerCallback) value;
                return;
            }
            case 9: {
                ListenerCallback callback = (ListenerCallback) value;
                int count = SessionHost.sessionCount;
                callback.notifyReset();
                return;
            }
            case 12: {
                EventPayload payload = (EventPayload) value;
                return;
            }
            case 13: {
                EventPayload payload = (EventPayload) value;
                return;
            }
            case 15: {
                EventPayload payload = (EventPayload) value;
                return;
            }
            case 16: {
                EventPayload payload = (EventPayload) value;
                return;
            }
            case 17: {
                EventPayload payload = (EventPayload) value;
                return;
            }
            case 18: {
                EventPayload payload = (EventPayload) value;
                return;
            }
            case 19: {
                EventPayload payload = (EventPayload) value;
                return;
            }
            case 20: {
                EventPayload payload = (EventPayload) value;
                return;
            }
            case 21: {
                EventPayload payload = (EventPayload) value;
                return;
            }
            case 23: {
                MatcherHolder matcherHolder = ((ComponentEvent) value).component.listenerHolder;
                // With no listener holder, nothing is posted.
                if (matcherHolder != null) {
                    EventAction action = new EventAction((byte) 23);
                    HandlerRef handlerRef = ((ListenerTarget) matcherHolder.target).handlerRef;
                    Handler handler = (Handler) handlerRef.handler;
                    // The report task is posted only if a handler exists. It then runs later on
                    // that handler's thread, not on the caller's.
                    if (handler != null) {
                        handler.post(new ReportTask(handlerRef, action, (byte) 1));
                    }
                }
                return;
            }
            default: {
                ComponentEvent event = (ComponentEvent) value;
                PlaybackComponent component = event.component;
                // only the component's current event may notify its listener
                if (event == component.currentEvent) {
                    MatcherHolder matcherHolder = component.listenerHolder;
                    // The listener is told only while the component is active and has a state
                    // callback.
                    if (matcherHolder != null && component.active) {
                        StateCallback stateCallback = ((ListenerTarget) matcherHolder.target).stateCallback;
                        if (stateCallback != null) {
                            stateCallback.onStateChanged();
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Main constructor. The kind selects the branch for every method.
     */
    public MultiOperationFactory(byte b) {
        this.kind = b;
    }

    @Override
    public boolean isSupported(Class cls) {
        // No class is supported, whatever the kind.
        return false;
    }

    @Override
    public boolean supportsType(Class cls) {
        return false;
    }

    public MultiOperationFactory(SessionHost session) {
        // The session argument is not kept, and the kind is always 10.
        this.kind = (byte) 10;
    }
}
