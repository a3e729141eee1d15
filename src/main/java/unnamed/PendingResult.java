package unnamed;

/**
 * A result that is not there yet: the placeholder a completer (FutureCompleter.result) starts with, and
 * the result a SearchSession holds back until its scheduled hand-over runs.
 */
public final class PendingResult {
}
