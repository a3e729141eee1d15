package unnamed;

/** What a message factory knows of a message class: its default instance and syntax. */
public interface MessageInfo2 {
    Object getDefaultInstance();

    boolean isProto2();
}
