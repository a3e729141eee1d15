package unnamed;

/** What a media source knows about seeking in it: its duration in microseconds (C.TIME_UNSET when unknown). */
public interface SeekInfo {
    long getDurationUs();
}
