package unnamed;

/** The stage of an ad request. */
public enum AdStage {
    AD_LOADER
}
