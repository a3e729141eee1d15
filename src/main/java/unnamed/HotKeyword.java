package unnamed;

/** A suggested search: the text shown and the value searched (or the URL opened). */
public class HotKeyword {
    public String title;
    public String value;

    public HotKeyword() {
    }

    public HotKeyword(String title, String value) {
        this.title = title;
        this.value = value;
    }
}
