/*
 * Separator finder for a splitting iterator, with two strategies chosen by mode. Mode 0 scans the
 * input characters with a CharPredicate, and every other mode uses a regex Matcher held in a
 * MatcherHolder. separatorStart finds where the next separator begins and separatorEnd where it
 * ends.
 */
package unnamed;

import java.util.regex.Matcher;

public final class MatchFinder extends SplitterIterator {
    public final byte mode;
    public final Object source;

    public MatchFinder(GservicesLoader source, CharSequence toSplit, Object matcher, byte mode) {
        super(source, toSplit);
        this.mode = mode;
        this.source = matcher;
    }

    @Override
    public final int separatorStart(int start) {
        Object source = this.source;
        switch (mode) {
            default:
                int off = start;
                Matcher matcher = (Matcher) ((MatcherHolder) source).matcher;

                // separatorEnd depends on this find having run first, because it reads the end of
                // the most recent match.
                if (matcher.find(off))
                    return matcher.start();
                else
                    return -1;

            case 0:
                CharSequence input = this.input;
                int length = input.length();
                // A start outside 0 to length is rejected before the scan begins.
                IndexChecks.checkPositionIndex(start, length);

                for (int i = start; i < length; i++) {
                    if (((CharPredicate) source).matches(input.charAt(i))) {
                        return i;
                    }
                }
                return -1;
        }
    }

    @Override
    public final int separatorEnd(int separatorPosition) {
        switch (mode) {
            default:
                Matcher matcher = (Matcher) ((MatcherHolder) source).matcher;
                return matcher.end();
            case 0:
                // A predicate separator is always one character long, so a comma at index 4 ends
                // at 5.
                return separatorPosition + 1;
        }
    }
}
