package unnamed;

/** The link to the ad measurement service that a ServiceBundle carries beside its state. */
public interface ServiceLink {
}
