/*
 * A builder that only passes the given message to CopyOnWriteMessageBuilder's constructor.
 */
package unnamed;

public final class FirstPartyMetadataHolder extends CopyOnWriteMessageBuilder {
    public FirstPartyMetadataHolder(GeneratedMessage2 generatedmessage2) {
        super(generatedmessage2);
    }
}
