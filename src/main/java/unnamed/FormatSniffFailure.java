package unnamed;

/**
 * Why a media file was not taken for a given container format; its text tells the reason.
 */
public interface FormatSniffFailure {
}
