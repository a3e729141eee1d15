/*
 * Wraps another Appendable and puts two spaces before each line written through it. A flag records
 * whether the next character starts a line.
 */
package unnamed;

import java.io.IOException;

public final class IndentingAppendable implements Appendable {
  public final Appendable delegate;
  public boolean atLineStart = true;

  public IndentingAppendable(Appendable delegate) {
      this.delegate = delegate;
  }

  @Override
  public final Appendable append(CharSequence s, int start, int end) throws IOException {

    if (s == null)
        s = "";

    if (atLineStart) {
      atLineStart = false;
      delegate.append("  ");
    }
    // A range ending in a newline leaves the flag set, so the indent for the next line is written
    // on the next append, not now.
    atLineStart = s.length() > 0 && s.charAt(end - 1) == '\n';
    delegate.append(s, start, end);
    return this;
  }

  @Override
  public final Appendable append(CharSequence s) throws IOException {

    // A null sequence is treated as empty and writes only a pending indent.
    if (s == null)
        s = "";

    append(s, 0, s.length());
    return this;
  }

  @Override
  public final Appendable append(char c) throws IOException {
    if (atLineStart) {
      atLineStart = false;
      delegate.append("  ");
    }
    atLineStart = c == '\n';
    delegate.append(c);
    return this;
  }
}
