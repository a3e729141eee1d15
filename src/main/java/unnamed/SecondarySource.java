package unnamed;

/** The second of the two sources a CombinedSource reads from. */
public class SecondarySource {
}
