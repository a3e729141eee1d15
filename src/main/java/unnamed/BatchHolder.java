package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/** An upload batch: its bundles, in protobuf wire form as repeated field 1. */
public final class BatchHolder {
    public final ArrayList<BundleMessage> bundles = new ArrayList<>();

    public static BatchBuilder newBuilder() {
        return new BatchBuilder(new BatchHolder());
    }

    /** Adds the bundles read from bytes. */
    public void mergeFrom(byte[] bytes) throws ParseException {
        BundleMessage.WireReader in = new BundleMessage.WireReader(bytes);
        while (in.hasMore()) {
            int tag = in.readVarint32();
            if (tag == (1 << 3 | 2)) {
                bundles.add(BundleMessage.parse(in.readBytes()));
            } else {
                in.skip(tag);
            }
        }
    }

    public int bundleCount() {
        return bundles.size();
    }

    public BundleMessage getBundle(int index) {
        return bundles.get(index);
    }

    public void setBundle(int index, BundleMessage bundle) {
        bundles.set(index, bundle);
    }

    public BatchHolder copy() {
        BatchHolder copy = new BatchHolder();
        copy.bundles.addAll(bundles);
        return copy;
    }

    public byte[] toBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (BundleMessage bundle : bundles) {
            byte[] bytes = bundle.toBytes();
            BundleMessage.WireReader.writeVarint(out, 1 << 3 | 2);
            BundleMessage.WireReader.writeVarint(out, bytes.length);
            out.write(bytes, 0, bytes.length);
        }
        return out.toByteArray();
    }
}
