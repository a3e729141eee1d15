package unnamed;

/** Reflective handles on java.lang.ThreadGroup (child groups, parent, child count), bound by name when this class loads (ReflectionLoader). */
public class ThreadGroupFields {
    public static FieldAccessor groups;
    public static FieldAccessor parent;
    public static FieldAccessor ngroups;
    public static Class<?> TYPE = ReflectionLoader.load(ThreadGroupFields.class, "java.lang.ThreadGroup");
}
