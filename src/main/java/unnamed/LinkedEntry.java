/*
 * Immutable singly linked node holding a timestamp and a name; a null next ends the chain.
 */
package unnamed;

public final class LinkedEntry {
    public final long time;
    public final String name;
    public final LinkedEntry next;

    public LinkedEntry(long time, String name, LinkedEntry next) {
        this.time = time;
        this.name = name;
        this.next = next;
    }
}
