/*
 * Mutable holder for a protobuf parse in progress: a required non-null extension registry plus
 * state, tag, offset and a cached value.
 */
package unnamed;

import com.google.protobuf.ExtensionRegistryLite;

import java.util.Objects;

public final class ProtoParseState {
    public Object cachedValue;

    public final ExtensionRegistryLite extensionRegistry;
    public int state;
    public int tag;
    public long offset;

    public ProtoParseState(ExtensionRegistryLite extensionRegistryLite) {
        Objects.requireNonNull(extensionRegistryLite);
        this.extensionRegistry = extensionRegistryLite;
    }
}
