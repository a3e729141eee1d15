package unnamed;

public final class FirstPartyMetadataHolder extends BaseViewHolder {
    public FirstPartyMetadataHolder(GeneratedMessage2 generatedmessage2) {
        super(generatedmessage2);
    }
}
