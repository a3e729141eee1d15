package unnamed;

public class SystemProperties {
   // Bound reflectively by field name to the same-named methods of the target class
   @MethodParams(String.class)
   public static StaticMethodRef get;
   @MethodParams({String.class, int.class})
   public static StaticMethodRef getInt;
   public static Class<?> Class = RefClass.load(SystemProperties.class, "android.os.SystemProperties");
}
