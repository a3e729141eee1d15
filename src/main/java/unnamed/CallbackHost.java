package unnamed;

/** What a result is delivered from (an HttpRequest); DispatchTask4 takes it and keeps none of it. */
public interface CallbackHost {
}
