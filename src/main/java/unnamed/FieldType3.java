/*
 * Pairs each field kind with a default value: zero, false, empty string or empty bytes for
 * scalars, and null for enum and message kinds.
 */
package unnamed;

import java.io.Serializable;

public enum FieldType3 {
	// Scalar Types
	INT(0),
	LONG(0L),
	FLOAT(0F),
	DOUBLE(0D),
	BOOLEAN(false),
	STRING(""),
	BYTE_STRING(ByteString3.EMPTY),
	ENUM(null),
	
	// Composite Types
	MESSAGE(null);
	
	public final Object value;
	
	FieldType3(Serializable defaultValue) {
		this.value = defaultValue;
	}
}
