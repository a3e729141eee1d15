package unnamed;

import com.daldato.cloneapp.privacyspace.browser.SearchActivity;

/**
 * One holder for several roles, told apart by kind: a Tink key material type (the shared
 * constants, named), the suggestion listener of the browser's search screen (kind 11, target is
 * the SearchActivity), a component's listener (target is its ListenerTarget) and the game list's
 * progress sink (fragment is the GameCenterFragment).
 */
public final class MatcherHolder implements SearchKeywordListener {
    public static final MatcherHolder ASYMMETRIC_PRIVATE = new MatcherHolder("ASYMMETRIC_PRIVATE", (byte) 0);
    public static final MatcherHolder ASYMMETRIC_PUBLIC = new MatcherHolder("ASYMMETRIC_PUBLIC", (byte) 0);

    public final byte kind;
    public final Object target;
    public Object fragment;

    public MatcherHolder(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    /** A picked suggestion is the search's result: the screen closes with its type, text and url. */
    @Override
    public void onKeywordClicked(SearchKeyword keyword) {
        if (kind == 11) {
            ((SearchActivity) target).finishWithResult(keyword.type, keyword.text, keyword.url);
        }
    }

    @Override
    public String toString() {
        return target instanceof String ? (String) target : super.toString();
    }
}
