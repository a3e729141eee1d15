/*
 * Turns a keyset policy into a PrimaryPrimitive once it has a valid primary key, and reports
 * keysets carrying a MiscUtils entry as unsupported.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Map;

public final class KeysetPrimaryKeyHandler implements KeysetWrapper {
    /**
     * Pairs the key material class with the primitive class and the shared key parser; built once
     * in the static initializer.
     */
    public static final ClassPair keyTypeInfo;
    public static final KeysetPrimaryKeyHandler INSTANCE = new KeysetPrimaryKeyHandler();

    static {
        Class<KeyMaterial> cls = KeyMaterial.class;
        Class<KeysetPrimitive> cls2 = KeysetPrimitive.class;
        KeyFormatProtoParser parser = KeyFormatProtoParser.KEY_PARSER;
        keyTypeInfo = new ClassPair(cls, cls2, parser);
    }

    @Override
    public final Object wrap(Policy policy, DatabaseHelper databaseHelper) throws GeneralSecurityException {
        // Without a valid primary the failure is logged, and null is returned if Logger4.fail
        // returns normally.
        if (!KeysetChecks.hasValidPrimary(policy)) {
            Logger4.fail("keyset doesn't contain a valid primary key");
            return null;
        } else if (((Map) policy.entries).get(MiscUtils.class) == null) {
            KeysetPrimitive primitive = (KeysetPrimitive) databaseHelper.getPrimitive(policy.getPrimary());
            policy.getPrimary();
            return new PrimaryPrimitive();
        } else {
            ErrorReporter.unsupported();
            return null;
        }
    }

    @Override
    public final Class getPrimitiveClass() {
        return KeysetPrimitive.class;
    }

    /**
     * Reports the same class as getPrimitiveClass.
     */
    @Override
    public final Class getKeyClass() {
        return KeysetPrimitive.class;
    }
}
