/*
 * Each instance carries a byte tag fixed at construction, and every multi-way method switches on
 * it. createKey turns key objects into signature verifiers, AEADs or digest sources. parseKey
 * turns stored key records (type URL, serialized value, output prefix type, id requirement) into
 * key objects after checking the type URL and that the version is 0. createPrimitive turns KMS key
 * objects back into such records, and getFlagValue reads one boolean or long flag. The
 * module-version methods, wrap, extractPrimitive and mergeMaps ignore the tag, so the same object
 * can serve each interface it implements.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.measurement.AppMeasurementReceiver;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyFactory;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.List;
import java.util.Objects;

import javax.crypto.Cipher;

/**
 * The switch methods send any tag without an explicit case to their default branch, so an instance
 * built for one method still gives the default behavior of the others. Callers pick behavior by
 * choosing one of the static instances below, not by subclassing.
 */
public final class KeySerialization implements
    ModuleVersionSource,
    ValueSupplier2,
    ModuleSelectionPolicy,
    PrimitiveFunction,
    KeyParserFunction,
    KeyFactory2,
    ConfigRef,
    KeySerializerFunction {

  public static final KeySerialization BOOLEAN_FLAG_PRIMARY;
  public static final KeySerialization BOOLEAN_FLAG_SECONDARY;
  public static final KeySerialization BOOLEAN_FLAG_TERTIARY;
  public static final KeySerialization LONG_FLAG;
  public static final KeySerialization RSA_PUBLIC;
  public static final KeySerialization KMS_AEAD;
  public static final KeySerialization CIPHER_WRAPPED;
  public static final KeySerialization KMS_ENVELOPE_AEAD;
  public static final KeySerialization TAG_14;
  public static final KeySerialization AES_CTR_HMAC_AEAD;
  public static final KeySerialization AES_EAX;
  public static final KeySerialization AES_GCM;
  public static final KeySerialization AES_GCM_SIV;
  public static final KeySerialization CHACHA20_POLY1305;
  public static final KeySerialization XAES_GCM;
  public static final KeySerialization XCHACHA20_POLY1305;
  public static final KeySerialization TAG_23;
  public static final KeySerialization DJ_PROTO;
  public static final KeySerialization AES_CMAC;
  public static final KeySerialization TAG_26;
  public static final KeySerialization EC_PUBLIC;
  public static final KeySerialization HPKE;
  public static final KeySerialization TAG_29;
  /**
   * Set once by a constructor and never changed. It selects the branch taken in createKey,
   * parseKey, getFlagValue and createPrimitive.
   */
  public final byte tag;

  /**
   * Callers use this constructor for the static instances; any byte is accepted and none is
   * checked against the cases.
   */
  public KeySerialization(final byte tag) {
    this.tag = tag;
  }

  /**
   * Always gives tag 15, which matches no explicit case, so each switch method takes its default
   * branch for this instance.
   */
  public KeySerialization(final AppMeasurementReceiver appMeasurementReceiver) {
    this.tag = 15;
  }

  /**
   * Builds a usable primitive from a parsed key object and casts the input to the key type
   * expected for the tag. A wrong pairing of tag and input fails with ClassCastException before
   * any crypto work. Tags 11, 12, 24, 27 and 28 have their own cases. Any other tag, for example
   * 6, reaches the RSA branch.
   */
  @Override
  public final Object createKey(final ProtoUtil protoUtil) throws GeneralSecurityException {
    switch (this.tag) {
      case 11: {
        return KeyPrimitiveFactory.create((PrimitiveKey) protoUtil);
      }
      case 12: {
        final ChaChaKeyData keyData = (ChaChaKeyData) protoUtil;
        final ClassPair chaChaKeyRegistry = ChaChaKeyRegistry.keyManager;
        try {
          // Probe call whose cipher is discarded. It only tests whether the JCE ChaCha cipher can
          // be created; if this throws, the catch below returns the portable implementation
          // instead.
          JceChaChaAead.newCipher();
        } catch (final GeneralSecurityException ex) {
          // no usable JCE cipher: use the portable implementation
          final PortableChaChaAead aead = new PortableChaChaAead(
              ((ImmutableBytes) keyData.secret.value).toByteArray(), keyData.outputPrefix.toByteArray(), (byte) 2);
          return aead;
        }
        // A second cipher is created after the probe succeeded, and its provider is handed to the
        // JCE implementation so the AEAD is tied to that provider.
        final Cipher cipher = JceChaChaAead.newCipher();
        return new JceChaChaAead(
            ((ImmutableBytes) keyData.secret.value).toByteArray(), keyData.outputPrefix.toByteArray(), cipher.getProvider());
      }
      case 24: {
        final MacKeyData keyData = (MacKeyData) protoUtil;
        return new MacPrimitive(keyData);
      }
      case 27: {
        final EcPublicKeyData keyData = (EcPublicKeyData) protoUtil;
        final byte[] emptySuffix = EcVerifier.EMPTY_SUFFIX;
        // The provider may be null. In that case the EC KeyFactory comes from the shared engine
        // factory instead of from the found provider.
        final Provider provider = Config.findProvider();
        // The curve enum stored in the key parameters is mapped through the CURVES table to a
        // curve type and then to the JCE parameter spec needed to rebuild the public point.
        final ECParameterSpec curveSpec = Preconditions2.toCurveSpec(
            (CurveType) EcVerifier.CURVES.lookup(keyData.parameters.curve));
        final ECPoint point = keyData.publicPoint;
        // The public key is rebuilt from the stored point plus curve spec. Hash and signature
        // encoding are mapped through their tables. Only the LEGACY variant passes LEGACY_SUFFIX
        // as the trailing argument; every other variant passes EMPTY_SUFFIX.
        return new EcVerifier(
            (ECPublicKey)
                (provider != null
                    ? KeyFactory.getInstance("EC", provider)
                    : (KeyFactory) CryptoEngineFactory.KEY_FACTORY.engine.getInstance("EC"))
                    .generatePublic(new ECPublicKeySpec(point, curveSpec)),
            (HashType) EcVerifier.HASH_TYPES.lookup(keyData.parameters.hashType),
            (SignatureEncoding) EcVerifier.ENCODINGS.lookup(keyData.parameters.encoding),
            keyData.outputPrefix.toByteArray(),
            (keyData.parameters.variant != SignatureVariant.LEGACY) ? EcVerifier.EMPTY_SUFFIX : EcVerifier.LEGACY_SUFFIX,
            provider);
      }
      case 28: {
        // The legacy key keeps its whole serialized record. The registry resolves a key manager by
        // the record's type URL and class, and that manager parses the raw value bytes into the
        // inner digest source.
        final AdInfo r = ((LegacyKeyData) protoUtil).serialization;
        final DigestSource digestSource = (DigestSource)
            KeyManagerRegistry.INSTANCE.getKeyManager(DigestSource.class, (String) r.typeUrl)
                .getPrimitive((ByteString2) r.value);
        final OutputPrefixType outputPrefixType = (OutputPrefixType) r.outputPrefixType;
        // The inner source is wrapped with the output prefix derived from prefix type and id
        // requirement. For LEGACY the last argument is a one-byte array holding 0; for any other
        // type it is an empty array.
        return new PrefixedDigestSource(
            digestSource,
            OutputPrefixUtil.getOutputPrefix(outputPrefixType, (Integer) r.idRequirement).toByteArray(),
            (outputPrefixType != OutputPrefixType.LEGACY) ? new byte[0] : new byte[] {0});
      }
      // The default branch also covers tags with no case of their own, such as 6, 14, 23, 26 and
      // 29.
      default: {
        final RsaPublicKeyData keyData = (RsaPublicKeyData) protoUtil;
        final DigestMappingPair digestMappings = DigestMappings.DIGEST_MAPPINGS;
        try {
          // Only NoSuchProviderException triggers the fallback below; any other
          // GeneralSecurityException from the factory leaves the method unchanged.
          return RsaVerifierFactory.create(keyData);
        } catch (final NoSuchProviderException ex) {
          // The fallback rebuilds the RSA public key from modulus and public exponent with an
          // engine-factory KeyFactory. It maps both the signature hash and the MGF1 hash through
          // the same digest table and passes the salt length straight through.
          return new RsaPssVerifier(
              (RSAPublicKey)
                  ((KeyFactory) (CryptoEngineFactory.KEY_FACTORY.engine.getInstance("RSA")))
                      .generatePublic(
                          new RSAPublicKeySpec(keyData.modulus, keyData.parameters.publicExponent)),
              (HashType) DigestMappings.DIGEST_MAPPINGS.lookup(keyData.parameters.signatureHash),
              (HashType) DigestMappings.DIGEST_MAPPINGS.lookup(keyData.parameters.mgf1Hash),
              keyData.parameters.saltLength,
              keyData.outputPrefix.toByteArray(),
              (keyData.parameters.variant != RsaVariant.LEGACY)
                  ? DigestMappings.EMPTY_BYTES : DigestMappings.SINGLE_ZERO_BYTE);
        }
      }
    }
  }

  /**
   * Delegates entirely to ModuleVersions; checkModuleVersion calls it with b set to true for the
   * remote lookup.
   */
  @Override
  public final int resolveLocal(final Context context, final String s, final boolean b) {
    return ModuleVersions.resolveVersion(context, s, b);
  }

  /**
   * Reads the current registry at each call, so a registry swapped in later is seen by the next
   * call. When no wrapper is registered for clazz, it throws, for example "No wrapper found for
   * interface Foo".
   */
  @Override
  public final Object wrap(final Policy policy, final Class clazz) throws GeneralSecurityException {
    final WrapperRegistry registry = (WrapperRegistry) WrapperRegistryHolder.INSTANCE.current.get();
    if (registry.wrappers.containsKey(clazz)) {
      final PrimitiveWrapperEntry wrapper = (PrimitiveWrapperEntry) registry.wrappers.get(clazz);
      // The wrapper receives the policy plus a helper holding both the registry and the wrapper
      // itself.
      return wrapper.wrap(policy, new DatabaseHelper(registry, wrapper, false, (byte) 28));
    }
    throw new GeneralSecurityException("No wrapper found for ".concat(clazz.toString()));
  }

  /**
   * Every case follows the same order: exact type-URL check, protobuf parse with an empty
   * extension registry, version check, parameter build, then key build. The return null after the
   * type-URL check only matters if that call returns normally. A protobuf parse failure is logged
   * and turned into a null result. The version and size checks throw GeneralSecurityException,
   * which is not caught, so those errors reach the caller.
   */
  @Override
  public final ProtoUtil parseKey(final AdInfo serialization) throws GeneralSecurityException {
    // Tags 16 to 22 and 25 have their own cases. Every other tag, including 23 and 24, is parsed
    // as an HMAC key by the default branch.
    switch (this.tag) {
      case 16: {
        final KeyTypeManager keyEntry = AesCtrHmacAeadKeyRegistry.keyEntry;
        // The comparison is exact and case-sensitive, and it runs before the try block. A mismatch
        // is therefore never swallowed by the catch below.
        if (!((String) serialization.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey")) {
          MultiPurposeHandler.throwIllegalArgument(
              "Wrong type URL in call to AesCtrHmacAeadProtoSerialization.parseKey");
          return null;
        }
        try {
          final ByteString2 value = (ByteString2) serialization.value;
          final ExtensionRegistry3 registry = ExtensionRegistry3.INSTANCE;
          final int runtimeMode = ProtoSupport.MODE;
          final AesCtrHmacAeadKeyProto keyProto = AesCtrHmacAeadKeyProto.parseFrom(value, ExtensionRegistry3.EMPTY);
          // Three version checks guard the outer key and both inner keys. A record whose inner
          // HMAC key has version 1 fails even if the outer version is 0.
          if (keyProto.getVersion() != 0) {
            throw new GeneralSecurityException("Only version 0 keys are accepted");
          }
          if (keyProto.getAesCtrKey().getVersion() != 0) {
            throw new GeneralSecurityException(
                "Only version 0 keys inner AES CTR keys are accepted");
          }
          if (keyProto.getHmacKey().getVersion() != 0) {
            throw new GeneralSecurityException("Only version 0 keys inner HMAC keys are accepted");
          }
          final CompressFileViews compressFileViews = new CompressFileViews(
              (byte) 18);
          // Sizes come from the actual byte lengths of the stored keys, not from a declared field.
          // For example, a 32-byte AES value and a 32-byte HMAC value give sizes 32 and 32.
          compressFileViews.setAesKeySize(keyProto.getAesCtrKey().getKeyValue().size());
          compressFileViews.setHmacKeySize(keyProto.getHmacKey().getKeyValue().size());
          compressFileViews.setIvSize(keyProto.getAesCtrKey().getParams().getIvSize());
          compressFileViews.setTagSize(keyProto.getHmacKey().getParams().getTagSize());
          // The stored hash enum is translated to the parameter hash type, and the record's output
          // prefix type becomes the variant.
          compressFileViews.hashType = AesCtrHmacAeadKeyRegistry.toHashType(keyProto.getHmacKey().getParams().getHash());
          compressFileViews.variant = AesCtrHmacAeadKeyRegistry.fromOutputPrefixType(
              (OutputPrefixType) serialization.outputPrefixType);
          final AesCtrHmacAeadParams params = compressFileViews.build();
          final EmojiCompatMetadataRepo emojiCompatMetadataRepo = new EmojiCompatMetadataRepo(
              (byte) 13);
          emojiCompatMetadataRepo.parameters = params;
          // Both key byte arrays are taken from the parsed proto. The idRequirement below comes
          // from the record, not from the serialized key.
          emojiCompatMetadataRepo.aesKeyBytes = new ValueHolder(
              ImmutableBytes.copyOf(keyProto.getAesCtrKey().getKeyValue().toByteArray()),
              (byte) 19);
          emojiCompatMetadataRepo.hmacKeyBytes = new ValueHolder(
              ImmutableBytes.copyOf(keyProto.getHmacKey().getKeyValue().toByteArray()),
              (byte) 19);
          emojiCompatMetadataRepo.idRequirement = (Integer) serialization.idRequirement;
          return emojiCompatMetadataRepo.build();
        } catch (final InvalidProtocolBufferException2 ex) {
          Logger4.report("Parsing AesCtrHmacAeadKey failed");
          return null;
        }
      }
      case 17: {
        final KeyTypeManager keyEntry = AesEaxKeyRegistry.keyEntry;
        if (!((String) serialization.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
          MultiPurposeHandler.throwIllegalArgument(
              "Wrong type URL in call to AesEaxProtoSerialization.parseKey");
          return null;
        }
        try {
          final ByteString2 value = (ByteString2) serialization.value;
          final ExtensionRegistry3 registry = ExtensionRegistry3.INSTANCE;
          final int runtimeMode = ProtoSupport.MODE;
          final AesEaxKeyProto keyProto = AesEaxKeyProto.parseFrom(value, ExtensionRegistry3.EMPTY);
          if (keyProto.getVersion() != 0) {
            throw new GeneralSecurityException("Only version 0 keys are accepted");
          }
          final ResponseStore responseStore = new ResponseStore();
          // Key size is the stored key's byte length, and IV size comes from the stored params.
          // The tag size is always the builder default, because this branch never reads a tag size
          // from the proto.
          responseStore.setKeySize(keyProto.getKeyValue().size());
          responseStore.setIvSize(keyProto.getParams().getIvSize());
          responseStore.setTagSizeDefault();
          responseStore.config = AesEaxKeyRegistry.fromOutputPrefixType((OutputPrefixType) serialization.outputPrefixType);
          final AesEaxParams buildCipherParams = responseStore.buildCipherParams();
          final ReportController reportController = new ReportController(
              false);
          reportController.parameters = buildCipherParams;
          reportController.keyBytes = new ValueHolder(
              ImmutableBytes.copyOf(keyProto.getKeyValue().toByteArray()),
              (byte) 19);
          reportController.idRequirement = (Integer) serialization.idRequirement;
          return reportController.buildEaxKey();
        } catch (final InvalidProtocolBufferException2 ex2) {
          Logger4.report("Parsing AesEaxKey failed");
          return null;
        }
      }
      case 18: {
        final KeyTypeManager aesGcmKeyEntry = OutputPrefixConverter.aesGcmKeyEntry;
        if (!((String) serialization.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
          MultiPurposeHandler.throwIllegalArgument(
              "Wrong type URL in call to AesGcmProtoSerialization.parseKey");
          return null;
        }
        try {
          final ByteString2 value = (ByteString2) serialization.value;
          final ExtensionRegistry3 registry = ExtensionRegistry3.INSTANCE;
          final int runtimeMode = ProtoSupport.MODE;
          // Only the version and key bytes are read from the GCM proto. IV and tag sizes always
          // use the builder defaults whatever the stored params hold.
          final AesGcmKeyProto keyProto = AesGcmKeyProto.parseFrom(
              value,
              ExtensionRegistry3.EMPTY);
          if (keyProto.getVersion() != 0) {
            throw new GeneralSecurityException("Only version 0 keys are accepted");
          }
          final ProviderPair providerPair = new ProviderPair(
              (byte) 14);
          providerPair.setKeySize(keyProto.getKeyValue().size());
          providerPair.useDefaultIvSize();
          providerPair.useDefaultTagSize();
          providerPair.variant = OutputPrefixConverter.fromOutputPrefixType((OutputPrefixType) serialization.outputPrefixType);
          final AesGcmParams params = providerPair.build();
          final ResourceHolder resourceHolder = new ResourceHolder(
              (byte) 12);
          resourceHolder.parameters = params;
          resourceHolder.keyBytes = new ValueHolder(
              ImmutableBytes.copyOf(keyProto.getKeyValue().toByteArray()),
              (byte) 19);
          resourceHolder.idRequirement = (Integer) serialization.idRequirement;
          return resourceHolder.buildGcmKey();
        } catch (final InvalidProtocolBufferException2 ex3) {
          Logger4.report("Parsing AesGcmKey failed");
          return null;
        }
      }
      case 19: {
        final KeyTypeManager keyEntry = AesGcmSivKeyRegistry.keyEntry;
        if (!((String) serialization.typeUrl)
            .equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
          MultiPurposeHandler.throwIllegalArgument(
              "Wrong type URL in call to AesGcmSivProtoSerialization.parseKey");
          return null;
        }
        try {
          final ByteString2 value = (ByteString2) serialization.value;
          final ExtensionRegistry3 registry = ExtensionRegistry3.INSTANCE;
          final int runtimeMode = ProtoSupport.MODE;
          final AesGcmSivKeyProto keyProto = AesGcmSivKeyProto.parseFrom(
              value,
              ExtensionRegistry3.EMPTY);
          if (keyProto.getVersion() != 0) {
            throw new GeneralSecurityException("Only version 0 keys are accepted");
          }
          // Only 16- or 32-byte keys pass. A 24-byte value throws
          // InvalidAlgorithmParameterException with "Invalid key size 24; …", a
          // GeneralSecurityException that escapes the catch below.
          final int k = keyProto.getKeyValue().size();
          if (k != 16 && k != 32) {
            throw new InvalidAlgorithmParameterException(
                String
                    .format(
                        "Invalid key size %d; only 16-byte and 32-byte AES keys are supported",
                        k));
          }
          final AesGcmSivParams params = new AesGcmSivParams(
              k,
              AesGcmSivKeyRegistry.fromOutputPrefixType((OutputPrefixType) serialization.outputPrefixType));
          final ParamsBuilder paramsBuilder = new ParamsBuilder(
              false);
          paramsBuilder.parameters = params;
          paramsBuilder.keyBytes = new ValueHolder(
              ImmutableBytes.copyOf(keyProto.getKeyValue().toByteArray()),
              (byte) 19);
          paramsBuilder.idOrVariant = (Integer) serialization.idRequirement;
          return paramsBuilder.buildSivKey();
        } catch (final InvalidProtocolBufferException2 ex4) {
          Logger4.report("Parsing AesGcmSivKey failed");
          return null;
        }
      }
      case 20: {
        final KeyTypeManager keyEntry = ChaCha20Poly1305KeyRegistry.keyEntry;
        if (!((String) serialization.typeUrl)
            .equals(
                "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
          MultiPurposeHandler.throwIllegalArgument(
              "Wrong type URL in call to ChaCha20Poly1305ProtoSerialization.parseKey");
          return null;
        }
        try {
          final ByteString2 value = (ByteString2) serialization.value;
          final ExtensionRegistry3 registry = ExtensionRegistry3.INSTANCE;
          final int runtimeMode = ProtoSupport.MODE;
          final ChaCha20Poly1305KeyProto keyProto = ChaCha20Poly1305KeyProto.parseFrom(
              value,
              ExtensionRegistry3.EMPTY);
          if (keyProto.getVersion() != 0) {
            throw new GeneralSecurityException("Only version 0 keys are accepted");
          }
          // This branch does no key-size check; the key object is built directly from variant, key
          // bytes and id requirement.
          return ChaChaKeyData.create(
              ChaCha20Poly1305KeyRegistry.fromOutputPrefixType((OutputPrefixType) serialization.outputPrefixType),
              new ValueHolder(
                  ImmutableBytes.copyOf(keyProto.getKeyValue().toByteArray()),
                  (byte) 19),
              (Integer) serialization.idRequirement);
        } catch (final InvalidProtocolBufferException2 ex5) {
          Logger4.report("Parsing ChaCha20Poly1305Key failed");
          return null;
        }
      }
      case 21: {
        final KeyTypeManager keyEntry = XAesGcmKeyRegistry.keyEntry;
        if (!((String) serialization.typeUrl).equals("type.googleapis.com/google.crypto.tink.XAesGcmKey")) {
          MultiPurposeHandler.throwIllegalArgument(
              "Wrong type URL in call to XAesGcmProtoSerialization.parseKey");
          return null;
        }
        try {
          final ByteString2 value = (ByteString2) serialization.value;
          final ExtensionRegistry3 registry = ExtensionRegistry3.INSTANCE;
          final int runtimeMode = ProtoSupport.MODE;
          final XAesGcmKeyProto keyProto = XAesGcmKeyProto.parseFrom(
              value,
              ExtensionRegistry3.EMPTY);
          if (keyProto.getVersion() != 0) {
            throw new GeneralSecurityException("Only version 0 keys are accepted");
          }
          // The key must be exactly 32 bytes. A 16-byte value fails here before the prefix type is
          // considered.
          if (keyProto.getKeyValue().size() != 32) {
            throw new GeneralSecurityException("Only 32 byte key size is accepted");
          }
          final OutputPrefixType outputPrefixType = (OutputPrefixType) serialization.outputPrefixType;
          // Only PREFIXED and RAW map to a variant, to PREFIXED and NO_PREFIX. Any other type,
          // such as LEGACY, leaves null and causes the exception below naming the type.
          final XAesGcmVariant variant = (outputPrefixType == OutputPrefixType.PREFIXED) ? XAesGcmVariant.PREFIXED
              : (outputPrefixType == OutputPrefixType.RAW) ? XAesGcmVariant.NO_PREFIX
                  : null;
          if (variant == null) {
            throw new GeneralSecurityException(
                "Unable to parse OutputPrefixType: ".concat(
                    ((String) outputPrefixType.name)));
          }
          // The salt size is read from the stored params, while the key size is already fixed at
          // 32 by the check above.
          return FirstClassHolder.create(XAesGcmParams.create(variant, keyProto.getParams().getSaltSize()), new ValueHolder(
              ImmutableBytes.copyOf(keyProto.getKeyValue().toByteArray()),
              (byte) 19), (Integer) serialization.idRequirement);
        } catch (final InvalidProtocolBufferException2 ex6) {
          Logger4.report("Parsing XAesGcmKey failed");
          return null;
        }
      }
      case 22: {
        final KeyTypeManager keyEntry = XChaCha20Poly1305KeyRegistry.keyEntry;
        if (!((String) serialization.typeUrl)
            .equals(
                "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
          MultiPurposeHandler.throwIllegalArgument(
              "Wrong type URL in call to XChaCha20Poly1305ProtoSerialization.parseKey");
          return null;
        }
        try {
          final ByteString2 value = (ByteString2) serialization.value;
          final ExtensionRegistry3 registry = ExtensionRegistry3.INSTANCE;
          final int runtimeMode = ProtoSupport.MODE;
          final XChaCha20Poly1305KeyProto keyProto = XChaCha20Poly1305KeyProto.parseFrom(
              value,
              ExtensionRegistry3.EMPTY);
          if (keyProto.getVersion() != 0) {
            throw new GeneralSecurityException("Only version 0 keys are accepted");
          }
          // Same shape as the ChaCha20Poly1305 branch: no size check, only version 0, then a
          // direct create from variant, bytes and id requirement.
          return XChaChaKeyData.create(
              XChaCha20Poly1305KeyRegistry.fromOutputPrefixType((OutputPrefixType) serialization.outputPrefixType),
              new ValueHolder(
                  ImmutableBytes.copyOf(keyProto.getKeyValue().toByteArray()),
                  (byte) 19),
              (Integer) serialization.idRequirement);
        } catch (final InvalidProtocolBufferException2 ex7) {
          Logger4.report("Parsing XChaCha20Poly1305Key failed");
          return null;
        }
      }
      case 25: {
        final KeyTypeManager keyEntry = AesCmacKeyRegistry.keyEntry;
        if (!((String) serialization.typeUrl)
            .equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
          MultiPurposeHandler.throwIllegalArgument(
              "Wrong type URL in call to AesCmacProtoSerialization.parseKey");
          return null;
        }
        try {
          final ByteString2 value = (ByteString2) serialization.value;
          final ExtensionRegistry3 registry = ExtensionRegistry3.INSTANCE;
          final int runtimeMode = ProtoSupport.MODE;
          // Here the payload holds the key bytes and the header holds the tag size. Key size is
          // the payload length.
          final HeaderMessage headerMessage = HeaderMessage.parseFrom(
              value,
              ExtensionRegistry3.EMPTY);
          if (headerMessage.getVersion() != 0) {
            throw new GeneralSecurityException("Only version 0 keys are accepted");
          }
          final ParamsBuilder paramsBuilder = new ParamsBuilder();
          paramsBuilder.setKeySize(headerMessage.getPayload().size());
          paramsBuilder.setTagSize(headerMessage.getHeader().getTagSize());
          paramsBuilder.idOrVariant = AesCmacKeyRegistry.fromOutputPrefixType((OutputPrefixType) serialization.outputPrefixType);
          final AesCmacParams params = paramsBuilder.buildCmacParams();
          final ResourceHolder resourceHolder2 = new ResourceHolder(
              (byte) 13);
          resourceHolder2.parameters = params;
          resourceHolder2.keyBytes = new ValueHolder(
              ImmutableBytes.copyOf(headerMessage.getPayload().toByteArray()),
              (byte) 19);
          resourceHolder2.idRequirement = (Integer) serialization.idRequirement;
          return resourceHolder2.buildCmacKey();
        } catch (final IllegalArgumentException | InvalidProtocolBufferException2 ex8) {
          Logger4.report("Parsing AesCmacKey failed");
          return null;
        }
      }
      default: {
        final DigestMappingPair hashTypes = HmacKeyRegistry.hashTypes;
        if (!((String) serialization.typeUrl)
            .equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
          MultiPurposeHandler.throwIllegalArgument(
              "Wrong type URL in call to HmacProtoSerialization.parseKey");
          return null;
        }
        try {
          final ByteString2 value = (ByteString2) serialization.value;
          final ExtensionRegistry3 registry = ExtensionRegistry3.INSTANCE;
          final int runtimeMode = ProtoSupport.MODE;
          final HmacKeyProto keyProto = HmacKeyProto.parseFrom(
              value,
              ExtensionRegistry3.EMPTY);
          if (keyProto.getVersion() != 0) {
            throw new GeneralSecurityException("Only version 0 keys are accepted");
          }
          final CallContext callContext = new CallContext();
          callContext.setKeySize(keyProto.getKeyValue().size());
          callContext.setTagSize(keyProto.getParams().getTagSize());
          // The stored hash enum is mapped back to the algorithm through the reverse side of the
          // hash table. Key size is the stored key's byte length.
          callContext.hashType = (HashAlgorithm) HmacKeyRegistry.hashTypes.reverseLookup(keyProto.getParams().getHash());
          callContext.variant = HmacKeyRegistry.fromOutputPrefixType((OutputPrefixType) serialization.outputPrefixType);
          final HmacParams params = callContext.build();
          final ReportController reportController2 = new ReportController(
              false);
          reportController2.parameters = params;
          reportController2.keyBytes = new ValueHolder(
              ImmutableBytes.copyOf(keyProto.getKeyValue().toByteArray()),
              (byte) 19);
          reportController2.idRequirement = (Integer) serialization.idRequirement;
          return reportController2.buildHmacKey();
        } catch (final IllegalArgumentException | InvalidProtocolBufferException2 ex9) {
          Logger4.report("Parsing HmacKey failed");
          return null;
        }
      }
    }
  }

  /**
   * Delegates to ModuleVersions; checkModuleVersion uses it only when the remote version is 0.
   */
  @Override
  public final int getLocalVersion(final Context context, final String s) {
    return ModuleVersions.localVersion(context, s);
  }

  /**
   * The remote version is asked for first, and any nonzero value wins with choice 1 without
   * querying the local version. Otherwise a nonzero local version gives choice -1. For example,
   * remote 0 and local 3 give choice -1 and localVersion 3. When both are 0, choice stays as the
   * new ModuleSelection holds it.
   */
  @Override
  public final ModuleSelection checkModuleVersion(final Context context, final String s, final ModuleVersionSource versions) {
    final ModuleSelection result = new ModuleSelection();
    result.remoteVersion = versions.resolveLocal(context, s, true);
    if (result.remoteVersion != 0) {
      result.choice = 1;
    } else {
      result.localVersion = versions.getLocalVersion(context, s);
      if (result.localVersion != 0) {
        result.choice = -1;
      }
    }
    return result;
  }

  /**
   * The input must be a WrappedParameterSet; any other ParameterSet fails with ClassCastException.
   * The stored builder is returned as it is.
   */
  @Override
  public final ParamsBuilder extractPrimitive(final ParameterSet parameterSet) {
    return ((WrappedParameterSet) parameterSet).builder;
  }

  /**
   * Tag 5 returns a Long; tags 1, 2 and 4 and the default return a Boolean. Each branch touches
   * its flags holder before reading the flag.
   */
  @Override
  public final Object getFlagValue() {
    final byte tag = this.tag;
    switch (tag) {
      case 1: {
        final List<?> flagList = FlagRegistry.FLAGS;
        final PrimaryFlags flags = (PrimaryFlags) SingletonSupplier.INSTANCE.supplier.value;
        final Boolean value = (Boolean) PrimaryFlags.FLAG.get();
        // A null flag value stops here with NullPointerException instead of returning null to the
        // caller; the same check follows in each explicit case.
        Objects.requireNonNull(value);
        return value;
      }
      case 2: {
        final List<?> flagList = FlagRegistry.FLAGS;
        SecondaryFlagsHolder.SUPPLIER.get();
        final Boolean value = (Boolean) SecondaryFlags.FLAG.get();
        Objects.requireNonNull(value);
        return value;
      }
      case 5: {
        final List<?> flagList = FlagRegistry.FLAGS;
        LongFlagsHolder.SUPPLIER.get();
        final Long value = (Long) LongFlags.FLAG.get();
        Objects.requireNonNull(value);
        return value;
      }
      case 4: {
        final List<?> flagList = FlagRegistry.FLAGS;
        final TertiaryFlags flags = (TertiaryFlags) SingletonSupplier2.instance.supplier.value;
        final Boolean value = (Boolean) TertiaryFlags.FLAG.get();
        Objects.requireNonNull(value);
        return value;
      }
      default: {
        final DefaultFlags flags = (DefaultFlags) DefaultFlagsHolder.INSTANCE.supplier.value;
        // The default branch unboxes the flag, so a null value throws NullPointerException at this
        // line. It then boxes again with new Boolean, which returns a fresh object rather than the
        // cached Boolean constant.
        final boolean booleanValue = (Boolean) DefaultFlags.FLAG.get();
        return new Boolean(booleanValue);
      }
    }
  }

  /**
   * Only tag 13 has its own case. Every other tag serializes a KMS envelope key through the
   * default branch. Both branches produce a record whose value is the serialized key proto, with
   * REMOTE key material and the key's id requirement.
   */
  @Override
  public final AdInfo createPrimitive(final ProtoUtil protoUtil) throws GeneralSecurityException {
    switch (this.tag) {
      case 13: {
        final KmsAeadKeyData keyData = (KmsAeadKeyData) protoUtil;
        final KeyTypeManager keyEntry = KmsAeadKeyRegistry.keyEntry;
        final CopyOnWriteMessageBuilder keyBuilder = KmsAeadKeyProto.newBuilder();
        final CopyOnWriteMessageBuilder formatBuilder = KmsAeadKeyFormatProto.newBuilder();
        final String keyUri = keyData.parameters.keyUri;
        // copyOnWrite is called immediately before each direct write to the builder's instance.
        // New setters added here need the same call in front of them.
        formatBuilder.copyOnWrite();
        ((KmsAeadKeyFormatProto) formatBuilder.instance).setKeyUri(keyUri);
        final KmsAeadKeyFormatProto format = (KmsAeadKeyFormatProto) formatBuilder.build();
        keyBuilder.copyOnWrite();
        ((KmsAeadKeyProto) keyBuilder.instance).setParams(format);
        final AbstractByteString keyValue = ((KmsAeadKeyProto) keyBuilder.build()).toByteString();
        final MatcherHolder h = MatcherHolder.REMOTE;
        // The parameters' variant is converted to the output prefix type through the registry
        // helper rather than inline as in the envelope branch.
        final OutputPrefixType outputPrefixType = KmsAeadKeyRegistry.toOutputPrefixType(keyData.parameters.variant);
        final Integer idRequirement = keyData.idRequirement;
        return AdInfo.create("type.googleapis.com/google.crypto.tink.KmsAeadKey", keyValue, h, outputPrefixType,
            idRequirement);
      }
      default: {
        final KmsEnvelopeKeyData keyData = (KmsEnvelopeKeyData) protoUtil;
        final KeyTypeManager keyEntry = KmsEnvelopeKeyRegistry.keyEntry;
        final CopyOnWriteMessageBuilder keyBuilder = KmsEnvelopeKeyProto.newBuilder();
        // Only the parameters go into the envelope proto; the parameters' variant is mapped
        // separately below to the record's prefix type.
        final KmsEnvelopeKeyFormatProto format = KmsEnvelopeKeyRegistry.toKeyFormat(keyData.parameters);
        keyBuilder.copyOnWrite();
        ((KmsEnvelopeKeyProto) keyBuilder.instance).setParams(format);
        final AbstractByteString keyValue = ((KmsEnvelopeKeyProto) keyBuilder.build()).toByteString();
        final KmsEnvelopeVariant variant = keyData.parameters.variant;
        OutputPrefixType outputPrefixType2;
        // PREFIXED maps to PREFIXED and NO_PREFIX maps to RAW. Any other value throws; for example
        // a null variant gives "Unable to serialize variant: null".
        if (variant == KmsEnvelopeVariant.PREFIXED) {
          outputPrefixType2 = OutputPrefixType.PREFIXED;
        } else {
          if (variant != KmsEnvelopeVariant.NO_PREFIX) {
            throw new GeneralSecurityException("Unable to serialize variant: ".concat(String.valueOf(variant)));
          }
          outputPrefixType2 = OutputPrefixType.RAW;
        }
        final Integer idRequirement = keyData.idRequirement;
        final MatcherHolder h2 = MatcherHolder.REMOTE;
        return AdInfo.create("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey", keyValue, h2,
            outputPrefixType2, idRequirement);
      }
    }
  }
  static {
    // Tags 6, 14, 23, 26 and 29 appear in no explicit case of any switch, so every switch method
    // gives those instances its default branch.
    BOOLEAN_FLAG_PRIMARY = new KeySerialization((byte) 1);
    BOOLEAN_FLAG_SECONDARY = new KeySerialization((byte) 2);
    BOOLEAN_FLAG_TERTIARY = new KeySerialization((byte) 4);
    LONG_FLAG = new KeySerialization((byte) 5);
    RSA_PUBLIC = new KeySerialization((byte) 6);
    KMS_AEAD = new KeySerialization((byte) 11);
    CIPHER_WRAPPED = new KeySerialization((byte) 12);
    KMS_ENVELOPE_AEAD = new KeySerialization((byte) 13);
    TAG_14 = new KeySerialization((byte) 14);
    AES_CTR_HMAC_AEAD = new KeySerialization((byte) 16);
    AES_EAX = new KeySerialization((byte) 17);
    AES_GCM = new KeySerialization((byte) 18);
    AES_GCM_SIV = new KeySerialization((byte) 19);
    CHACHA20_POLY1305 = new KeySerialization((byte) 20);
    XAES_GCM = new KeySerialization((byte) 21);
    XCHACHA20_POLY1305 = new KeySerialization((byte) 22);
    TAG_23 = new KeySerialization((byte) 23);
    DJ_PROTO = new KeySerialization((byte) 24);
    AES_CMAC = new KeySerialization((byte) 25);
    TAG_26 = new KeySerialization((byte) 26);
    EC_PUBLIC = new KeySerialization((byte) 27);
    HPKE = new KeySerialization((byte) 28);
    TAG_29 = new KeySerialization((byte) 29);
  }

  /**
   * Merges the second map into the first and returns the result, which callers must use in place
   * of value1. When value2 is empty the original value1 comes back as is, even if it is immutable.
   * When value1 is immutable, a mutable copy is made first, so the returned object differs from
   * value1 and value1 itself is left unchanged.
   */
  public static final MutableMapField mergeMaps(Object value1, Object value2) {
    MutableMapField target = (MutableMapField) value1;
    final MutableMapField other = (MutableMapField) value2;
    if (!other.isEmpty()) {
      if (!target.isMutable) {
        target = target.mutableCopy();
      }
      // ensureMutable runs on the possibly copied target just before putAll, so the write only
      // happens after the mutable check.
      target.ensureMutable();
      if (!other.isEmpty()) {
        target.putAll(other);
      }
    }
    return target;
  }
}
