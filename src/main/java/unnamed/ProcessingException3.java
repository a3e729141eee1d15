package unnamed;

public final class ProcessingException3 extends Exception {
}
