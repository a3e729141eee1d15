package unnamed;

public interface SignalProvider2 {
  CreativeData getSignalInfo();
}
