// Stand-in for AndroidX Fragment's special effects operation kept under its short name
// (androidx.fragment.app.t): only its identity is used, as an entry in e's lists.
package unnamed;

public class t {
}
