package unnamed;

/** Told about a rewarded ad being shown. */
public interface ShowListener {
}
