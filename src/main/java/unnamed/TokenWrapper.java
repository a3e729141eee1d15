package unnamed;

public final class TokenWrapper {
    public final Token token;

    static {
        final TokenBuilder builder = new TokenBuilder();
        builder.value.finish();
        final String s2 = ArraySearch.DEFAULT;
        final String string = Integer.toString(0, 36);
    }

    public TokenWrapper(final Token token) {
        this.token = token;
    }

    @Override
    public final boolean equals(final Object o) {
        boolean b = false;
        if (this == o) {
            return true;
        }
        if (!(o instanceof TokenWrapper)) {
            return false;
        }
        final TokenWrapper tokenWrapper = (TokenWrapper)o;

        if (token.equals(tokenWrapper.token)) b = true;

        return b;
    }

    @Override
    public final int hashCode() {
        return this.token.value.hashCode();
    }
}
