package unnamed;

/** The first of the two sources a CombinedSource reads from. */
public class PrimarySource {
}
