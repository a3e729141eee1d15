package unnamed;

public interface LogSink {
    void log(int i, Throwable th, byte[] bArr);
}
