/*
 * Annotation kept at runtime that lists target strings and names a hook class, DefaultHook by
 * default.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface HookTarget {
    Class with() default DefaultHook.class;

    String[] value() default {};
}
