package unnamed;

// Handed to SignalCollector at construction; the collector keeps it and calls none of its members.
public class SignalConverter {
}
