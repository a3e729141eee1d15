package unnamed;

import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** Message helpers of the measurement service: parsing, describing and encoding. */
public final class ResultUtil extends BaseComponent {
    public ResultUtil(ServiceState state) {
        super(state);
    }

    /** Merges bytes into the message of builder (an upload batch) and returns the builder. */
    public static BaseBuilderHolder mergeFrom(BaseBuilderHolder builder, byte[] bytes) throws ParseException {
        builder.prepareWrite();
        ((BatchHolder) builder.message).mergeFrom(bytes);
        return builder;
    }

    /** A readable form of a batch, for verbose logs. */
    public String describe(BatchHolder batch) {
        StringBuilder sb = new StringBuilder("batch {\n");
        for (BundleMessage bundle : batch.bundles) {
            sb.append("  bundle { data_size: ").append(bundle.data.length)
                    .append(" upload_timestamp_millis: ").append(bundle.uploadTimestamp).append(" }\n");
        }
        return sb.append("}\n").toString();
    }

    /**
     * The event's message: its name and each parameter as "key=value" text (length-prefixed UTF-8
     * strings), as the data of a bundle message stamped with the event's time.
     */
    public BundleMessage toMessage(ParamsHolder params) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeString(out, params.name);
        Bundle bundle = params.params;
        for (String key : bundle.keySet()) {
            writeString(out, key + "=" + bundle.get(key));
        }
        return new BundleMessage(out.toByteArray(), params.timestamp);
    }

    private static void writeString(ByteArrayOutputStream out, String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        BundleMessage.WireReader.writeVarint(out, bytes.length);
        out.write(bytes, 0, bytes.length);
    }
}
