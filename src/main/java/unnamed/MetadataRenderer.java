/*
 * Reads metadata samples from the stream, decodes them and merges each decoded batch into the
 * player's metadata state once playback reaches its time. render holds at most one batch in
 * pendingMetadata, flattens nested entries with decodeEntries, and delivers it through
 * dispatchMetadata, either directly or via handleMessage on the output looper. Batch times are
 * renderer times, meaning stream time minus streamOffsetUs; onStreamChanged sets that offset and
 * rebases any pending batch, and onDisable resets it.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class MetadataRenderer extends BaseRenderer implements Handler.Callback {
	public final BitmapCallbackBase decoderFactory;
	public final PlayerHost player;
	public final Handler handler;
	public final DecoderInputBuffer buffer;
	public MetadataDecoder decoder;
	public long streamOffsetUs;
	public TimedEntries pendingMetadata;
	public long lastBufferTimeUs;
	public boolean inputEnded;
	public boolean outputEnded;

	public MetadataRenderer(final PlayerHost outputHost, final Looper outputLooper) {
		super(5);
		this.player = outputHost;
		// Without a looper no handler exists, and render dispatches on its own thread.
		Handler handler = null;
		if (outputLooper != null) {
			handler = new Handler(outputLooper, this);
		}
		this.handler = handler;
		this.decoderFactory = BitmapCallbackBase.DEFAULT;
		this.buffer = new DecoderInputBuffer(1);
		// Starts at the sentinel that toRendererTimeUs rejects, so no time can be converted before
		// onStreamChanged.
		this.streamOffsetUs = -9223372036854775807L;
	}

	@Override
	public final int supportsFormat(final AudioSampleBuffer format) {
		if (this.decoderFactory.supportsFormat(format)) {
			// A supported format reports 4 when its cryptoType is 0 and 2 otherwise; any other
			// format reports 0.
			int cryptoType = format.cryptoType == 0 ? 4 : 2;
			return BaseRenderer.createCapabilities(cryptoType, 0, 0, 0);
		}
		return BaseRenderer.createCapabilities(0, 0, 0, 0);
	}

	/**
	 * Flattens a batch in order: an entry with no wrapped format, or one the factory can't decode,
	 * is kept as is; any other entry is decoded from its bytes with a new decoder, and the result
	 * is flattened recursively.
	 */
	public final void decodeEntries(final TimedEntries entriesToDecode, final ArrayList<PluginCallbacks> decodedEntries) {
		int i = 0;
		while (true) {
			PluginCallbacks[] entries = entriesToDecode.entries;
			if (i >= entries.length) {
				return;
			}
			AudioSampleBuffer wrappedMetadataFormat = entries[i].getFormat();
			if (wrappedMetadataFormat == null || !this.decoderFactory.supportsFormat(wrappedMetadataFormat)) {
				decodedEntries.add(entriesToDecode.entries[i]);
			} else {
				BitmapCallbackBase factory = this.decoderFactory;
				MetadataDecoder decoder = factory.createDecoder(wrappedMetadataFormat);
				byte[] wrappedMetadataBytes = entriesToDecode.entries[i].getData();
				wrappedMetadataBytes.getClass();
				DecoderInputBuffer inputBuffer = this.buffer;
				inputBuffer.clear();
				inputBuffer.reserve(wrappedMetadataBytes.length);
				ByteBuffer byteBuffer = inputBuffer.data;
				String str = PlayerUtil.VALUE;
				byteBuffer.put(wrappedMetadataBytes);
				inputBuffer.flip();
				TimedEntries decode = decoder.decode(inputBuffer);
				if (decode != null) {
					decodeEntries(decode, decodedEntries);
				}
			}
			i++;
		}
	}

	/**
	 * Example: an offset of 1,000,000 and a stream time of 1,250,000 give 250,000.
	 */
	public final long toRendererTimeUs(final long streamTimeUs) {
		Preconditions2.checkArgument(streamTimeUs != -9223372036854775807L);
		Preconditions2.checkArgument(this.streamOffsetUs != -9223372036854775807L);
		return streamTimeUs - this.streamOffsetUs;
	}

	/**
	 * Event 14 is queued only when the combined metadata changes; event 28 with the raw batch is
	 * always queued before the flush.
	 */
	public final void dispatchMetadata(final TimedEntries metadata) {
		PlayerHost outputHost = this.player;
		PlaybackController playbackController = outputHost.controller;
		MediaMetadata previousMetadata = playbackController.mediaMetadataState;
		ListenerDispatcher listeners = playbackController.listeners;
		MetadataValues builder = previousMetadata.toBuilder();
		int i = 0;
		while (true) {
			PluginCallbacks[] entries = metadata.entries;
			if (i < entries.length) {
				entries[i].applyTo(builder);
				i++;
			} else {
				playbackController.mediaMetadataState = new MediaMetadata(builder);
				MediaMetadata combinedMetadata = playbackController.buildMetadata();
				if (!combinedMetadata.equals(playbackController.playlistMetadata)) {
					playbackController.playlistMetadata = combinedMetadata;
					listeners.enqueueEvent(14, new ListenerEvent(outputHost, (byte) 24));
				}
				listeners.enqueueEvent(28, new ListenerEvent(metadata, (byte) 25));
				listeners.flushEvents();
				return;
			}
		}
	}

	@Override
	public final String getName() {
		return "MetadataRenderer";
	}

	@Override
	public final boolean handleMessage(final Message msg) {
		// Only code 1, posted by render, carries metadata; other messages are logged and left
		// unhandled.
		if (msg.what == 1) {
			TimedEntries metadataToDispatch = (TimedEntries) msg.obj;
			dispatchMetadata(metadataToDispatch);
			return true;
		}
		Logger4.log();
		return false;
	}

	@Override
	public final boolean isEnded() {
		return this.outputEnded;
	}

	@Override
	public final boolean isReady() {
		return true;
	}

	@Override
	public final void onDisable() {
		this.pendingMetadata = null;
		this.decoder = null;
		this.streamOffsetUs = -9223372036854775807L;
	}

	@Override
	public final void onPositionReset(final long positionUs, final boolean joining, final boolean resetPositions) {
		// The decoder and offset survive a seek; only the pending batch and the end flags reset.
		this.pendingMetadata = null;
		this.inputEnded = false;
		this.outputEnded = false;
	}

	@Override
	public final void onStreamChanged(final AudioSampleBuffer[] formats, final long positionUs, final long offsetUs, final MediaSourceFactory mediaSourceFactory) {
		AudioSampleBuffer newFormat = formats[0];
		BitmapCallbackBase factory = this.decoderFactory;
		this.decoder = factory.createDecoder(newFormat);
		TimedEntries metadata = this.pendingMetadata;
		if (metadata != null) {
			long newMetadataPresentationTimeUs = metadata.presentationTimeUs;
			// A batch at 500,000 under an old offset of 1,000,000 becomes -1,500,000 under a new
			// offset of 3,000,000, keeping its stream time of 1,500,000.
			long newMetadataPresentationTimeUs2 = newMetadataPresentationTimeUs + this.streamOffsetUs - offsetUs;
			if (newMetadataPresentationTimeUs != newMetadataPresentationTimeUs2) {
				this.pendingMetadata = new TimedEntries(newMetadataPresentationTimeUs2, metadata.entries);
			} else {
				this.pendingMetadata = metadata;
			}
		}
		this.streamOffsetUs = offsetUs;
	}

	@Override
	public final void render(final long positionUs, final long elapsedRealtimeUs) {
		boolean foundMetadata = true;
		// Repeats while each pass dispatches a batch, so all due batches go out in one call.
		while (foundMetadata) {
			readInput: {
				if (!this.inputEnded && this.pendingMetadata == null) {
					DecoderInputBuffer decoderInputBuffer = this.buffer;
					decoderInputBuffer.clear();
					ResourceHolder2 formatHolder = this.formatHolder;
					formatHolder.clearState();
					// This first read only decides whether to read again with flags 0; only that
					// second result is used.
					int result = readSource(formatHolder, decoderInputBuffer, 5);
					if (result != -3 || decoderInputBuffer.isFlagSet(4)) {
						if (result == -4 && !decoderInputBuffer.isFlagSet(4)) {
							// Skips a sample more than one second ahead: position 2,000,000
							// against a sample at 3,500,000 is below 2,500,000, so nothing is
							// read.
							if (positionUs < decoderInputBuffer.timeUs - 1000000) {
								break readInput;
							}
						} else if (result == -4 || result == -3) {
							long lastPositionUs = this.lastPositionUs;
							long adjustedPositionUs = positionUs - this.offsetToMaxLatenessUs;
							if (lastPositionUs == -9223372036854775807L || adjustedPositionUs < lastPositionUs - 1000000) {
								break readInput;
							}
						}
						result = readSource(formatHolder, decoderInputBuffer, 0);
						if (result == -4) {
							if (decoderInputBuffer.isFlagSet(4)) {
								this.inputEnded = true;
							} else if (decoderInputBuffer.timeUs >= this.firstStreamSampleTimestampUs) {
								decoderInputBuffer.subsampleOffsetUs = this.lastBufferTimeUs;
								decoderInputBuffer.flip();
								MetadataDecoder decoder = this.decoder;
								String str = PlayerUtil.VALUE;
								TimedEntries decoded = decoder.decode(decoderInputBuffer);
								if (decoded != null) {
									ArrayList decodedEntries = new ArrayList(decoded.entries.length);
									decodeEntries(decoded, decodedEntries);
									if (!decodedEntries.isEmpty()) {
										this.pendingMetadata = new TimedEntries(toRendererTimeUs(decoderInputBuffer.timeUs), (PluginCallbacks[]) decodedEntries.toArray(new PluginCallbacks[0]));
									}
								}
							}
						} else if (result == -5) {
							AudioSampleBuffer format = (AudioSampleBuffer) formatHolder.primary;
							format.getClass();
							this.lastBufferTimeUs = format.subsampleOffsetUs;
						}
					}
				}
			}
			TimedEntries metadata = this.pendingMetadata;
			// A batch is due once its renderer time is at or before the position's renderer time.
			if (metadata == null || metadata.presentationTimeUs > toRendererTimeUs(positionUs)) {
				foundMetadata = false;
			} else {
				TimedEntries temp = this.pendingMetadata;
				Handler handler = this.handler;
				if (handler != null) {
					handler.obtainMessage(1, temp).sendToTarget();
				} else {
					dispatchMetadata(temp);
				}
				this.pendingMetadata = null;
				foundMetadata = true;
			}
			// Output ends only once input has ended and no batch is left.
			if (this.inputEnded && this.pendingMetadata == null) {
				this.outputEnded = true;
			}
		}
	}
}
