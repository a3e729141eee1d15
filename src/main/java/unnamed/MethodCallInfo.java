package unnamed;

public final class MethodCallInfo {
   public final AsyncTaskOwner target;
   public final Object[] args;
   public MethodCallInfo(AsyncTaskOwner target, Object... args) {
      super();
      this.target = target;
      this.args = args;
   }
}
