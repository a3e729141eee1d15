// Stand-in for FirebaseRemoteConfigSettings (minified bi1): a = minimum fetch interval in seconds.
package unnamed;

public class bi1 {
    public long a = 43200L;
}
