package unnamed;

import java.io.IOException;

/** Makes the adapter a decoder runs through. */
public interface CodecAdapterFactory {
    CodecAdapter createAdapter(OwnerHolder config) throws IOException;
}
