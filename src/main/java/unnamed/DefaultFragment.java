/*
 * A final BaseFragment subclass that adds no members of its own.
 */
package unnamed;

public final class DefaultFragment extends BaseFragment {
}
