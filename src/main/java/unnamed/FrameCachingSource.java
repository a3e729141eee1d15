package unnamed;

import android.util.LongSparseArray;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;

public final class FrameCachingSource implements SampleStreamSource {
    public final SampleSource upstream;
    public final SampleSource lookahead;
    public final ResourceHolder2 formatHolder;
    public final DecoderInputBuffer inputBuffer;
    public final LongSparseArray sampleCache;
    public final int cacheCapacity;

    public boolean resetPending;
    public boolean upstreamEnded;
    public long lastTimeUs = -9223372036854775807L;
    public byte[] cachedData;

    public FrameCachingSource(SampleSource upstream, SampleSource lookahead, AudioSampleBuffer format) {
        this.upstream = upstream;
        this.lookahead = lookahead;
        this.formatHolder = new ResourceHolder2((byte) 8, false);
        this.inputBuffer = new DecoderInputBuffer(1);
        this.sampleCache = new LongSparseArray<byte[]>();
        int extra = format.reorderDepth != -1 ? format.reorderDepth + 2 : 18;
        this.cacheCapacity = extra;
    }

    @Override
    public int getDiscontinuityCount() {
        return upstream.getDiscontinuityCount();
    }

    @Override
    public boolean isReady() {
        return upstream.isReady();
    }

    @Override
    public void maybeThrowError() {
        upstream.maybeThrowError();
        if (!resetPending) {
            lookahead.maybeThrowError();
        }
    }

    @Override
    public int skipData(long timeUs) {
        return upstream.skipData(timeUs);
    }

    @Override
    public int readData(ResourceHolder2 holder, DecoderInputBuffer buffer, int readFlags) {
        int result = upstream.readData(holder, buffer, readFlags);
        if (result != -4 || buffer.hasFlag(4) || (readFlags & 4) != 0 || (readFlags & 1) != 0 || resetPending) {
            return result;
        }
        long currentTimeUs = buffer.timeUs;

        if (!upstreamEnded) {
            while (true) {
                inputBuffer.clear();
                int lookaheadResult = lookahead.readData(formatHolder, inputBuffer, 0);
                if (lookaheadResult == -3) {
                    break;
                }
                if (lookaheadResult == -5) {
                    continue;
                }
                if (inputBuffer.hasFlag(4)) {
                    upstreamEnded = true;
                    break;
                }
                long sampleTimeUs = inputBuffer.timeUs;
                if (lastTimeUs != -9223372036854775807L && sampleTimeUs < lastTimeUs) {
                    resetPending = true;
                    sampleCache.clear();
                    cachedData = null;
                }
                lastTimeUs = sampleTimeUs;
                ByteBuffer sampleBuf = inputBuffer.data;
                if (!resetPending && sampleBuf != null) {
                    inputBuffer.flip();
                    AudioSampleBuffer fmt = (AudioSampleBuffer) formatHolder.primary;
                    int csdLen = 0;
                    if (fmt != null) {
                        List csdList = fmt.initializationData;
                        for (int i = 0; i < csdList.size(); ++i) {
                            csdLen += ((byte[]) csdList.get(i)).length;
                        }
                    }
                    byte[] combined = new byte[sampleBuf.remaining() + csdLen];
                    int offset = 0;
                    if (fmt != null) {
                        List csdList2 = fmt.initializationData;
                        for (int i = 0; i < csdList2.size(); ++i) {
                            byte[] csd = (byte[]) csdList2.get(i);
                            System.arraycopy(csd, 0, combined, offset, csd.length);
                            offset += csd.length;
                        }
                    }
                    sampleBuf.get(combined, offset, sampleBuf.remaining());
                    sampleCache.put(sampleTimeUs, combined);
                    while (sampleCache.size() > cacheCapacity) {
                        sampleCache.removeAt(0);
                    }
                }
                if (sampleTimeUs > currentTimeUs) {
                    break;
                }
            }
        }

        // Find best cached entry for current time
        long targetTime = buffer.timeUs;
        byte[] bestMatch = null;
        for (int idx = sampleCache.size() - 1; idx >= 0; --idx) {
            long key = sampleCache.keyAt(idx);
            if (key <= targetTime) {
                bestMatch = (byte[]) sampleCache.valueAt(idx);
                break;
            }
        }
        if (bestMatch != null) {
            cachedData = bestMatch;
        }
        byte[] data = cachedData;
        if (data != null) {
            int dataLen = data.length;
            Buffer existing = buffer.supplementalData;
            if (existing != null && existing.capacity() >= dataLen) {
                ((Buffer) buffer.supplementalData).clear();
            } else {
                buffer.supplementalData = ByteBuffer.allocate(dataLen);
            }
            buffer.supplementalData.put(data);
            buffer.flags |= 0x10000000;
        }
        return result;
    }
}
