/*
 * Prepares to decode one frame: it stores the bindings and frame state, notes the start position,
 * and moves the bindings' target buffer forward by startOffset from the current position.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class SampleEntryParser extends BaseSampleEntry implements FrameReader {
	@Override
	public final void decodeFrame(final SqliteBindings bindings, final ByteBuffer rawData, final long startOffset, final FrameState frameState) {
		long readBytesStart = bindings.getPosition();
		int readStart = rawData.remaining();
		int sampleSizeRead = rawData.remaining();
		this.bindings = bindings;
		long startPosition = bindings.getPosition();
		this.startPosition = startPosition;
		ByteBuffer target = (ByteBuffer) bindings.target;
		// The new position is the current bindings position plus startOffset, cast to int because
		// Buffer positions are ints.
		int newPosition = (int) (bindings.getPosition() + startOffset);
		((Buffer) target).position(newPosition);
		startPosition = bindings.getPosition();
		this.endPosition = startPosition;
		this.frameState = frameState;
	}
}
