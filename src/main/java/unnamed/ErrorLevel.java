package unnamed;

/** What an encoder does with a character its charset cannot encode. */
public enum ErrorLevel {
    REPORT,
    REPLACE,
    IGNORE
}
