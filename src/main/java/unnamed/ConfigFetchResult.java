/*
 * Lists the possible outcomes of a configuration fetch: unknown, two kinds of no-op, updated, or
 * one of two failures.
 */
package unnamed;

public enum ConfigFetchResult {
  RESULT_UNKNOWN,
  RESULT_NOOP_LOCAL_PROGRAM_STILL_VALID,
  RESULT_UPDATED,
  RESULT_NOOP_NO_NEW_PROGRAM,
  RESULT_FAILURE_INVALID_RESPONSE,
  RESULT_FAILURE_FETCHER_HTTP_RUNTIME_EXCEPTION;
  
  private ConfigFetchResult() {}
}
