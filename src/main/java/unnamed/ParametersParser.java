package unnamed;

import java.security.GeneralSecurityException;

/** Turns the serialized form of key parameters into parameters. */
public interface ParametersParser {
    ParameterSet parse(ParametersFactory serialization) throws GeneralSecurityException;
}
