package unnamed;

import java.util.Optional;

/**
 * A loaded signal program: program runs a handle with arguments; inputEventHandle takes input
 * events, signalsHandle makes the signals; version names the program.
 */
public class SignalSession {
    public final Program program;
    public final Object inputEventHandle;
    public final Object signalsHandle;
    public final Object version;

    public SignalSession(Program program, Object inputEventHandle, Object signalsHandle, Object version) {
        this.program = program;
        this.inputEventHandle = inputEventHandle;
        this.signalsHandle = signalsHandle;
        this.version = version;
    }

    /** Loads a session from the program's bytes. */
    public static SignalSession create(Loader loader, byte[] bytes, boolean flag) throws ProgramExecutionException, ProgramStateException {
        return loader.load(bytes, flag);
    }

    public interface Program {
        Object execute(Object handle, Optional args) throws ProgramExecutionException, ProgramStateException;
    }

    public interface Loader {
        SignalSession load(byte[] bytes, boolean flag) throws ProgramExecutionException, ProgramStateException;
    }
}
