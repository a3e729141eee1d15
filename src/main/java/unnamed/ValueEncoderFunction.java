package unnamed;

/** Writes a value of one type as a single value, (value, ValueEncoderContext). */
public interface ValueEncoderFunction extends IoBiConsumer {
}
