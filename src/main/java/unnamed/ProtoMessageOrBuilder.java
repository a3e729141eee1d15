/*
 * Marker interface adding nothing to MessageLiteOrBuilder.
 */
package unnamed;

public interface ProtoMessageOrBuilder extends MessageLiteOrBuilder {
}
