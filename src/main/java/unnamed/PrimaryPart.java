package unnamed;

/** First part of an ad web view's loaded ad (the ad's configuration); nothing reads its content here. */
public final class PrimaryPart {
}
