/*
 * Exposes ServiceFilter through a public constructor that passes its byte tag on unchanged.
 */
package unnamed;

public final class TaggedServiceHook extends ServiceFilter {
    public TaggedServiceHook(byte tag) {
        super(tag);
    }
}
