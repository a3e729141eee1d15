package unnamed;

/**
 * Picks audio tracks under its parameters; when the audio output changes (router) while channel
 * counts are constrained, the player (listener) is told to select tracks again.
 */
public final class AudioTrackSelector {
    public final Parameters parameters;
    public ActivityRouter router;
    public PlayerInternal listener;

    public AudioTrackSelector(Parameters parameters) {
        this.parameters = parameters;
    }

    /** Track selection parameters. */
    public static final class Parameters {
        public final boolean constrainAudioChannels;

        public Parameters(boolean constrainAudioChannels) {
            this.constrainAudioChannels = constrainAudioChannels;
        }
    }
}
