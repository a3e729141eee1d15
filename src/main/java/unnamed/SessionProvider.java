/*
 * Single-method interface that supplies a CreativeData value through getSession.
 */
package unnamed;

public interface SessionProvider {
    CreativeData getSession();
}
