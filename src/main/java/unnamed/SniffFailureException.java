/*
 * Parser exception that keeps an immutable copy of the sniff failures it was given and, when that
 * copy is not empty, appends it after the message on a new line starting with "sniff failures: ".
 */
package unnamed;

import java.util.AbstractCollection;

public final class SniffFailureException extends ParserException
{
	public final ImmutableList sniffFailures;
	
	public SniffFailureException(final String message, final ProductParamsList list) {
		super(message, null, false, 1);
		sniffFailures = ImmutableList.copyOf(list);
	}
	
	@Override
	public final String getMessage() {
		final String message = super.getMessage();
		final AbstractCollection sniffFailures = this.sniffFailures;
		if (sniffFailures.isEmpty()) {
			return message;
		}
		return new StringBuilder(message).append("\nsniff failures: ").append((Object)sniffFailures).toString();
	}
}
