/*
 * Forwards key and parameter conversion to the SerializationRegistry that Registry.INSTANCE holds,
 * reading it from registryRef on each call. Both parse methods first check whether a parser is
 * registered for the input's type key. When none is, they wrap the raw input in a fallback object
 * rather than calling the registry. Both serialize methods forward without any check.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class RegistryWrapper implements ParametersParser {
    @Override
    public final AdInfo serializeKey(SerializedKey serializedKey) throws GeneralSecurityException {
        return ((SerializationRegistry) Registry.INSTANCE.registryRef.get()).serializeKey(serializedKey);
    }

    @Override
    public final ParameterSet parseParameters(KeyTemplate keyTemplate) throws GeneralSecurityException {
        Registry registry = Registry.INSTANCE;
        // Example: a template whose typeKey has no entry in parametersParsers comes back as a
        // ParameterSetWrapper around that same template.
        if (!((SerializationRegistry) registry.registryRef.get()).parametersParsers.containsKey((String) keyTemplate.typeKey)) {
            return new ParameterSetWrapper(keyTemplate);
        }
        return ((SerializationRegistry) registry.registryRef.get()).parseParameters(keyTemplate);
    }

    @Override
    public final KeyTemplate serializeParameters(ParameterSet parameterSet) throws GeneralSecurityException {
        return ((SerializationRegistry) Registry.INSTANCE.registryRef.get()).serializeParameters(parameterSet);
    }

    @Override
    public final SerializedKey parseKey(AdInfo adInfo) throws GeneralSecurityException {
        Registry registry = Registry.INSTANCE;
        // Same fallback for keys: an unknown typeKey returns a KeyDataWrapper around the given
        // data.
        if (!((SerializationRegistry) registry.registryRef.get()).keyParsers.containsKey((String) adInfo.typeKey)) {
            return new KeyDataWrapper(adInfo);
        }
        return ((SerializationRegistry) registry.registryRef.get()).parseKey(adInfo);
    }
}
