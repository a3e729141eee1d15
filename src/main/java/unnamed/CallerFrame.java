package unnamed;

/** A frame of a suspended call chain: the frame of the call that is waiting on this one. */
public interface CallerFrame {
    CallerFrame getCallerFrame();
}
