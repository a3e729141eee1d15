package unnamed;

import java.nio.ByteBuffer;

public final class SensorRenderer extends BaseRenderer {
    public CameraMotionListener listener;

    public final DecoderInputBuffer inputBuffer = new DecoderInputBuffer(1);
    public final PacketBuffer scratchParser = new PacketBuffer();
    public long lastSampleTime;

    public SensorRenderer() {
        super(6);
    }

    @Override
    public final void handleMessage(int what, Object object) {
        if (what == 8) {
            listener = (CameraMotionListener) object;
        }
    }

    @Override
    public final void onDisabled() {
        if (listener != null) {
            listener.onCameraMotionReset();
        }
    }

    @Override
    public final void onPositionReset(long positionUs, boolean resetPosition, boolean joining) {
        lastSampleTime = Long.MIN_VALUE;
        if (listener != null) {
            listener.onCameraMotionReset();
        }
    }

    @Override
    public final void render(long positionUs, long elapsedRealtimeUs) {
        while (!hasReadStreamToEnd() && lastSampleTime < 100000 + positionUs) {
            DecoderInputBuffer inputBuffer = this.inputBuffer;
            inputBuffer.clear();
            FormatHolder formatHolder = this.formatHolder;
            formatHolder.clear();
            if (readSource(formatHolder, inputBuffer, 0) != -4 || inputBuffer.getFlag(4)) {
                break;
            }
            lastSampleTime = inputBuffer.timeUs;
            int i2 = lastSampleTime >= lastResetPositionUs ? 0 : 1;
            if (listener != null && i2 == 0) {
                inputBuffer.flip();
                ByteBuffer byteBuffer = inputBuffer.data;
                String str = PlayerUtil.VALUE;
                float[] fArr = null;
                // a sample holds a 4-byte header followed by three little-endian floats
                if (byteBuffer.remaining() == 16) {
                    byte[] array = byteBuffer.array();
                    int limit = byteBuffer.limit();
                    PacketBuffer packetBuffer = scratchParser;
                    packetBuffer.reset(array, limit);
                    packetBuffer.setPosition(byteBuffer.arrayOffset() + 4);
                    float[] fArr2 = new float[3];
                    for (int i3 = 0; i3 < 3; i3++) {
                        fArr2[i3] = Float.intBitsToFloat(packetBuffer.readLittleEndianInt());
                    }
                    fArr = fArr2;
                }
                if (fArr != null) {
                    listener.onCameraMotion(lastSampleTime - streamOffsetUs, fArr);
                }
            }
        }
    }
}
