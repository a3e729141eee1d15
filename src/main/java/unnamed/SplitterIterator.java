/*
 * Lazily splits a character sequence into string tokens, trimming delimiter characters from each
 * token's ends, optionally skipping empty tokens and capping the count with limit. hasNext()
 * computes one token ahead and caches it in nextToken, and next() hands it out. The state field
 * drives this: 1 means a token is ready, 2 not yet computed, 3 exhausted and 4 computing, while 0
 * throws.
 */
package unnamed;

import java.util.Iterator;

public abstract class SplitterIterator implements Iterator {

    public String nextToken;
        public byte state = 2;

    public int searchPos = 0;

    public final boolean omitEmpty;
    public int limit;
        public final CharSequence input;
         public final CharacterPredicate delimiter;

    public SplitterIterator(GservicesLoader separator, CharSequence input) {
        delimiter = (CharacterPredicate)separator.context;
        omitEmpty = separator.registered;
        // Integer.MAX_VALUE leaves the token count effectively uncapped.
        limit = Integer.MAX_VALUE;
        this.input = input;
    }

     /**
      * Default rule: the next split point lies 4000 characters past start, or -1 when that would
      * reach or pass the end; subclasses may override it. Example: for a length of 9000, the
      * splits fall at 4000 and 8000, then -1.
      */
     public int separatorStart(int start) {
        int p = start + 4000;
        return p < input.length() ? p : -1;
    }

     /**
      * Position where the search resumes after a separator found at separatorPosition; by default
      * the separator is zero-length.
      */
     public int separatorEnd(int separatorPosition) {
        return separatorPosition;
    }

    @Override
    public final boolean hasNext() {
        ToastUtil2.checkState(state != 4);
        if (state == 0) {
            // throw null raises a NullPointerException when state is 0.
            throw null;
        }

        switch (state - 1) {
            case 2:
                return false;
            case 0:
                return true;
        }

        // not ready yet: look for the next token
        state = 4;
        String token = null;
        // start keeps the current token's beginning while searchPos moves ahead.
        int start = searchPos;
        while (true) {
            if (searchPos == -1) {
                state = 3;
                break;
            }
            int end;

            end = separatorStart(searchPos);

            // With no further separator the token runs to the end, and searchPos -1 makes the next
            // round stop.
            if (end == -1) {
                end = input.length();
                searchPos = -1;
            } else {
                searchPos = separatorEnd(end);
            }
            if (searchPos == start) {
                // the separator did not move the search position; step past it
                // so the loop cannot get stuck
                searchPos++;
                if (searchPos > input.length()) {
                    searchPos = -1;
                }
                continue;
            }

            // trim left
            while (start < end && delimiter.acceptChar(input.charAt(start))) {
                start++;
            }

            // trim right
            while (end > start && delimiter.acceptChar(input.charAt(end - 1))) {
                end--;
            }

            // An empty token is dropped, and the next token starts where the search resumes.
            if (omitEmpty && start == end) {
                start = searchPos;
                // make a jump back to continue reading next tokens
                continue;
            }

            if (limit == 1) {
                // the last allowed token takes the rest of the input
                end = input.length();
                searchPos = -1;

                // trim right
                while (end > start && delimiter.acceptChar(input.charAt(end - 1))) {
                    end--;
                }
            } else {
                // Each token returned before the last one uses up one unit of limit.
                limit--;
            }
            token = input.subSequence(start, end).toString();
            break;
        }
        // token stays null when the loop ended because searchPos was -1.
        nextToken = token;
        if (state == 3) {
            return false;
        }
        state = 1;
        return true;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            // Resetting state to 2 makes the next hasNext() compute a fresh token.
            state = 2;
            String result = nextToken;
            // Clearing the field drops this iterator's reference to the returned string.
            nextToken = null;
            return result;
        }
        // With no token left, Logger2.noSuchElement() is called; null is returned only if that
        // call returns.
        Logger2.noSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
