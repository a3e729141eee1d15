package unnamed;

public final class FutureDescription extends BaseFuture {
    public final FutureWrapper completerRef;

    public FutureDescription(FutureWrapper futureWrapper) {
        this.completerRef = futureWrapper;
    }

    @Override
    public final String describe() {
        FutureCompleter callback3 = (FutureCompleter) this.completerRef.completer.get();
        if (callback3 == null) {
            return "Completer object has been garbage collected, future will fail soon";
        }
        return "tag=[" + callback3.tag + "]";
    }
}
