package unnamed;

/** Maps playback times to stream positions. */
public interface SeekPositionMap {
}
