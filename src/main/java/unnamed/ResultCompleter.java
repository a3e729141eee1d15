package unnamed;

import java.util.concurrent.CompletableFuture;

/** The pending result of an operation: it completes with a value or fails with an exception, once. */
public class ResultCompleter extends CompletableFuture {
}
