package unnamed;

/** Second part of an ad web view's loaded ad (the server's response to the request); nothing reads its content here. */
public final class SecondaryPart {
}
