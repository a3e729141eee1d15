package unnamed;

import java.io.IOException;

/**
 * What a ValueEncoderFunction writes its value to: the one field the encoder is on (field), once
 * (inline turns true after the first value); skipDefault leaves a default value out.
 */
public final class ValueEncoderContext {
    public final ProtobufEncoder encoder;
    public boolean inline;
    public FieldDescriptor field;
    public boolean skipDefault;

    public ValueEncoderContext(ProtobufEncoder encoder) {
        this.encoder = encoder;
    }

    private void checkNotUsed() {
        if (inline) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        inline = true;
    }

    public ValueEncoderContext add(String value) throws IOException {
        checkNotUsed();
        encoder.encodeValue(field, value, skipDefault);
        return this;
    }

    public ValueEncoderContext add(int value) throws IOException {
        checkNotUsed();
        encoder.encodeInt(field, value, skipDefault);
        return this;
    }

    public ValueEncoderContext add(long value) throws IOException {
        checkNotUsed();
        encoder.encodeLong(field, value, skipDefault);
        return this;
    }

    public ValueEncoderContext add(boolean value) throws IOException {
        checkNotUsed();
        encoder.encodeInt(field, value ? 1 : 0, skipDefault);
        return this;
    }

    public ValueEncoderContext add(double value) throws IOException {
        checkNotUsed();
        encoder.encodeValue(field, value, skipDefault);
        return this;
    }

    public ValueEncoderContext add(byte[] value) throws IOException {
        checkNotUsed();
        encoder.encodeValue(field, value, skipDefault);
        return this;
    }
}
