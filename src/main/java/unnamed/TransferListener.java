package unnamed;

/** Hears of a media load (the transfer listener a source is prepared with). */
public interface TransferListener {
}
