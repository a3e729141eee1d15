/*
 * Holds a hasRead flag and a ProgressTracker over the given descriptor, built with an adapter that
 * refers back to this instance and its readIfAbsent member.
 */
package unnamed;

public final class AbsentReader {
    public boolean hasRead;
    public final ProgressTracker reader;

    public AbsentReader(SerialTypeDescriptor descriptor2) {
        this.reader = new ProgressTracker(descriptor2, new ToggleStateAdapter(2, this, AbsentReader.class, "readIfAbsent", "readIfAbsent(Lkotlinx/serialization/descriptors/SerialDescriptor;I)Z", 0));
    }
}
