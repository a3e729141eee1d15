/*
 * Turns a failure input into a new request future: it flags the request's extras with "ls", asks a
 * lazily provided RequestService again, and maps the returned future with a ResponseMapper on the
 * caller's executor. The byte mode picks between a ProviderPair path that calls request and a
 * RequestRetrier path that calls requestFallback.
 */
package unnamed;

import android.os.BaseBundle;

public final class ChainedFutureCallback implements ValueConverter2 {

  public final byte mode;
  public final Object target;
  public final ServiceConnector request;
  public final int requestCode;

  public ChainedFutureCallback(Object target, ServiceConnector request,
                               int requestCode, byte mode) {
    this.mode = mode;
    this.target = target;
    this.request = request;
    this.requestCode = requestCode;
  }

  @Override
  public final CreativeData apply(Object input) {
    byte mode = this.mode;
    int requestCode = this.requestCode;
    ServiceConnector request = this.request;
    Object target = this.target;
    // Mode 0 expects target to be a ProviderPair and input an AdRequestFailure; any other mode
    // expects a RequestRetrier and a Throwable, so a mismatched mode throws ClassCastException at
    // the casts.
    switch (mode) {
      case 0:
        {
          ProviderPair providerPair = (ProviderPair) target;
          AdRequestFailure response = (AdRequestFailure) input;
          // On this path request may be null, in which case no flag is set and the null is passed
          // on to the service and the mapper.
          if (request != null) {
            BaseBundle extras = request.extras;
            if (extras != null) {
              extras.putBoolean("ls", true);
            }
          }

          RequestService service =
                  (RequestService) ((LazyProvider) providerPair.serviceProvider).get();
          CreativeData future = service.request(request, requestCode);
          TaskExecutor executor = (TaskExecutor) providerPair.executor;
          ResponseMapper mapper = new ResponseMapper(request, (byte) 0);
          return Preconditions5.transform(future, mapper, executor);
        }
      default:
        {
          RequestRetrier retrier = (RequestRetrier) target;
          Throwable failure = (Throwable) input;
          // Here request is dereferenced directly, so it must be non-null for this mode.
          BaseBundle extras = request.extras;
          if (extras != null) {
            extras.putBoolean("ls", true);
          }

          RequestService service = (RequestService) retrier.serviceProvider.get();
          CreativeData future = service.requestFallback(request, requestCode);
          return Preconditions5.transform(future, new ResponseMapper(request, (byte) 1), retrier.executor);
        }
    }
  }
}
