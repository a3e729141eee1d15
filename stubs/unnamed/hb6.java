// Stand-in for the ads SDK's dependency provider kept under its short name (hb6).
package unnamed;

public class hb6 {
}
