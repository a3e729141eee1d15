/*
 * Holds one shared TaggedDelegate, built once with tag 6.
 */
package unnamed;

public abstract class SharedConstants {

	public static final TaggedDelegate defaultConfig =
			new TaggedDelegate((byte) 6);


}
