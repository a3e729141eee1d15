/*
 * Lazily splits a character sequence into trimmed string parts, finding separators with a
 * character matcher or a literal string search. hasNext does the work: from offset it finds the
 * next separator, cuts and trims the part, stores it in next and marks it ready. next consumes
 * that value and resets the state so the following call searches again. Offset -1 marks that the
 * last part has been cut.
 */
package unnamed;

import java.util.Iterator;

public final class SplitIterator implements Iterator {

  public final byte separatorKind;
  public final Separator separator;
  public final CharFilter trimmer;
  public final CharSequence toSplit;
  // 1: a value is ready, 2: needs computing, 3: done, 4: computing
  public int state;
  public int offset;
  public int limit;
  public String next;

  public SplitIterator(Separator separator,
                       DatabaseHolder databaseHolder, CharSequence toSplit, byte separatorKind) {
    this.separatorKind = separatorKind;
    this.separator = separator;
    this.state = 2;
    this.offset = 0;
    this.trimmer = (CharFilter) databaseHolder.trimmer;
    // Part budget; when it reaches 1 the current part takes the rest of the input, so the start
    // value leaves parts effectively unlimited.
    this.limit = 2147483647;
    this.toSplit = toSplit;
  }

  @Override
  public final boolean hasNext() {
    // State 4 is set only during the search below, so meeting it here is rejected by checkState.
    Preconditions2.checkState(this.state != 4);
    int ordinal = MessageFormatter.stateOrdinal(this.state);
    if (ordinal == 0) {
      return true;
    }
    if (ordinal == 2) {
      return false;
    }

    this.state = 4;
    int start = this.offset;
    String result;
    while (true) {
      int end = this.offset;
      if (end == -1) {
        this.state = 3;
        result = null;
        break;
      }
      byte kind = this.separatorKind;
      Separator currentSeparator = this.separator;
      CharSequence text = this.toSplit;
      search:
      switch (kind) {
        case 0:
          end = ((IndexedCharFilter) ((CharSeparator) currentSeparator).matcher).indexIn(text, end);
          break;
        default:
          {
            String separatorText = ((StringSeparator) currentSeparator).text;
            int separatorLength = separatorText.length();
            int lastStart = text.length() - separatorLength;
            // Each candidate start up to lastStart is compared char by char; a mismatch moves on
            // by one, a full match leaves end at the match start, and no match gives -1.
            candidates:
            while (end <= lastStart) {
              for (int i = 0; i < separatorLength; i++) {
                if (text.charAt(i + end) != separatorText.charAt(i)) {
                  end++;
                  continue candidates;
                }
              }
              break search;
            }
            end = -1;
            break;
          }
      }

      int nextOffset;
      // No separator left: the part runs to the end of the text and offset -1 makes the next call
      // finish with state 3. E.g. "a,b" split on ',' gives "a" (offset 2), then "b" (offset -1),
      // then false.
      if (end == -1) {
        end = text.length();
        this.offset = -1;
        nextOffset = -1;
      } else {
        switch (kind) {
          case 0:
            nextOffset = end + 1;
            break;
          default:
            nextOffset = ((StringSeparator) currentSeparator).text.length() + end;
            break;
        }
        this.offset = nextOffset;
      }

      // an empty match at the current start is skipped
      if (nextOffset == start) {
        // Only a zero-length string separator lands here; start stays put while offset moves on.
        // E.g. splitting "ab" by "": the match at 0 is skipped, then the match at 1 yields "a".
        nextOffset++;
        this.offset = nextOffset;
        if (nextOffset > text.length()) {
          this.offset = -1;
        }
        continue;
      }

      CharFilter filter;
      while (true) {
        filter = this.trimmer;
        if (start >= end || !filter.matches(text.charAt(start))) {
          break;
        }
        start++;
      }
      for (; end > start && filter.matches(text.charAt(end - 1)); end--) {}

      int remaining = this.limit;
      if (remaining == 1) {
        // last allowed part takes the rest of the input
        end = text.length();
        this.offset = -1;
        for (; end > start && filter.matches(text.charAt(end - 1)); end--) {}
      } else {
        this.limit = remaining - 1;
      }
      result = text.subSequence(start, end).toString();
      break;
    }

    this.next = result;
    if (this.state == 3) {
      return false;
    }

    this.state = 1;
    return true;
  }

  @Override
  public final Object next() {
    Object result;
    boolean hasNext = hasNext();
    if (hasNext) {
      this.state = 2;
      String next = this.next;
      this.next = null;
      result = next;
    } else {
      // An exhausted iterator logs an error and returns null instead of throwing
      // NoSuchElementException.
      Logger2.logError();
      result = null;
    }

    return result;
  }

  @Override
  public final void remove() {
    throw new UnsupportedOperationException();
  }
}
