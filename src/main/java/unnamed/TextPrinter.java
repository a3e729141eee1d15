/*
 * Renders message objects as indented text by reflection. printMessage sorts the class's own
 * getters by name and decides which fields are set. It then hands each value to printField, which
 * formats it by type. printField recurses into lists, maps, map entries and nested messages,
 * indenting two more spaces for each nested block. appendIndent writes spaces from the shared
 * 80-space SPACES buffer.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class TextPrinter {
    public static final char[] SPACES = new char[80];

    static {
        Arrays.fill(SPACES, ' ');
    }

    public static void printField(StringBuilder out, int indent, String name, Object object) {
        if (object instanceof List) {
            // Each list element is printed as a separate field with the same name, so an empty
            // list prints nothing.
            for (final Object entry : (List<?>) object) {
                printField(out, indent, name, entry);
            }
            return;
        }

        if (object instanceof Map) {
            // Each map entry becomes its own block holding a key field and a value field.
            for (final Map.Entry<?, ?> entry : ((Map<?, ?>) object).entrySet()) {
                printField(out, indent, name, entry);
            }
            return;
        }

        out.append('\n');
        appendIndent(out, indent);

        // camelCase field names are printed in snake_case
        if (!name.isEmpty()) {
            // The first character is lowered with no underscore before it. For example, "fooBarId"
            // becomes "foo_bar_id" and "URL" becomes "u_r_l".
            final StringBuilder sb = new StringBuilder();
            sb.append(Character.toLowerCase(name.charAt(0)));
            for (int i = 1, length = name.length(); i < length; ++i) {
                final char c = name.charAt(i);
                if (Character.isUpperCase(c)) {
                    sb.append("_");
                }
                sb.append(Character.toLowerCase(c));
            }
            name = sb.toString();
        }
        out.append(name);

        if (object instanceof String) {
            out.append(": \"");
            final String text = (String) object;
            final int length = text.length();
            String escapedText = null;
            StringBuilder escaped = null;
            int copied = 0;
            // Characters with an ESCAPES replacement are swapped in, and unchanged runs are copied
            // only once a replacement is needed. If nothing needs escaping, the original string is
            // used as is. The first character above 0x7f stops the scan, and the whole string is
            // escaped from its UTF-8 bytes, discarding partial work.
            for (int i = 0; i < length; ++i) {
                final char c = text.charAt(i);
                if (c > '\u007f') {
                    // non-ASCII text is escaped from its UTF-8 bytes
                    escapedText = TextEscaper.escapeBytes(text.getBytes(StandardCharsets.UTF_8));
                    break;
                }
                final String replacement = TextEscaper.ESCAPES[c];
                if (replacement != null) {
                    if (escaped == null) {
                        escaped = new StringBuilder(length + 16);
                    }
                    // copied is the index of the first character not yet written to escaped.
                    if (copied < i) {
                        escaped.append(text, copied, i);
                    }
                    escaped.append(replacement);
                    copied = i + 1;
                }
            }
            if (escapedText == null) {
                if (escaped != null) {
                    if (copied < length) {
                        escaped.append(text, copied, length);
                    }
                    escapedText = escaped.toString();
                } else {
                    escapedText = text;
                }
            }
            out.append(escapedText);
            out.append('"');
            return;
        }

        if (object instanceof ByteString2) {
            out.append(": \"");
            out.append(TextEscaper.escapeBytes(((ByteString2) object).toByteArray()));
            out.append('"');
            return;
        }

        if (object instanceof GeneratedMessage2) {
            out.append(" {");
            printMessage((GeneratedMessage2) object, out, indent + 2);
            out.append("\n");
            appendIndent(out, indent);
            out.append("}");
            return;
        }

        if (object instanceof Map.Entry) {
            final int baseIndent = indent + 2;
            out.append(" {");

            final Map.Entry<?, ?> entry = (Map.Entry<?, ?>) object;
            printField(out, baseIndent, "key", entry.getKey());
            printField(out, baseIndent, "value", entry.getValue());

            out.append("\n");
            appendIndent(out, indent);
            out.append("}");
            return;
        }

        // Any other value is appended through String.valueOf, so a null prints as "null".
        out.append(": ");
        out.append(object);
    }

    public static void printMessage(final GeneratedMessage2 message, final StringBuilder out, final int indent) {
        final HashSet<String> setters = new HashSet<>();
        final HashMap<String, Method> hazzers = new HashMap<>();
        // The TreeMap orders fields alphabetically by getter name, which fixes the output order.
        final TreeMap<String, Method> getters = new TreeMap<>();

        // getDeclaredMethods sees only methods declared on this class. Setter names are recorded
        // whatever their visibility and parameters, but has- and get-methods must be public and
        // take no arguments.
        for (final Method method : message.getClass().getDeclaredMethods()) {
            if (Modifier.isStatic(method.getModifiers())) {
                continue;
            }
            if (method.getName().length() < 3) {
                continue;
            }
            if (method.getName().startsWith("set")) {
                setters.add(method.getName());
                continue;
            }
            if (!Modifier.isPublic(method.getModifiers())) {
                continue;
            }
            if (method.getParameterTypes().length != 0) {
                continue;
            }
            if (method.getName().startsWith("has")) {
                hazzers.put(method.getName(), method);
                continue;
            }
            if (method.getName().startsWith("get")) {
                getters.put(method.getName(), method);
            }
        }

        for (final Map.Entry<String, Method> entry : getters.entrySet()) {
            String name = entry.getKey().substring("get".length());
            // A List getter such as getTagsList is printed as field "Tags" without needing a
            // setter. getXOrBuilderList and a bare getList are left to the later checks.
            if (name.endsWith("List")
                    && !name.endsWith("OrBuilderList")
                    && !name.equals("List")) {
                final Method getter = entry.getValue();
                if (getter != null && getter.getReturnType().equals(List.class)) {
                    Object value = GeneratedMessage2.invokeMethod(getter, message);
                    printField(out, indent, name.substring(0, name.length() - "List".length()), value);
                    continue;
                }
            }
            if (name.endsWith("Map") && !name.equals("Map")) {
                final Method getter = entry.getValue();
                if (getter != null
                        && getter.getReturnType().equals(Map.class)
                        && !getter.isAnnotationPresent(Deprecated.class)
                        && Modifier.isPublic(getter.getModifiers())) {
                    Object value = GeneratedMessage2.invokeMethod(getter, message);
                    printField(out, indent, name.substring(0, name.length() - "Map".length()), value);
                    continue;
                }
            }

            // Every other getter is printed only when a setter with the same suffix exists.
            if (!setters.contains("set" + name)) {
                continue;
            }

            // getFooBytes is skipped when getFoo also exists, so that field is not printed twice.
            if (name.endsWith("Bytes")
                    && getters.containsKey("get" + name.substring(0, name.length() - "Bytes".length()))) {
                continue;
            }

            final Method getter = entry.getValue();
            final Method hazzer = hazzers.get("has" + name);

            if (getter == null) {
                continue;
            }

            final Object value = GeneratedMessage2.invokeMethod(getter, message);

            // without a has-method a field counts as set when it differs from its default value
            final boolean hasValue;
            // With a has-method its answer decides. Otherwise the field counts as set when it
            // differs from its type's zero value. Floats and doubles compare raw bits, so -0.0
            // counts as set and 0.0 does not.
            if (hazzer != null) {
                hasValue = (Boolean) GeneratedMessage2.invokeMethod(hazzer, message);
            } else {
                if (value instanceof Boolean) {
                    hasValue = (Boolean) value;
                } else if (value instanceof Integer) {
                    hasValue = (Integer) value != 0;
                } else if (value instanceof Float) {
                    hasValue = Float.floatToRawIntBits((Float) value) != 0;
                } else if (value instanceof Double) {
                    hasValue = Double.doubleToRawLongBits((Double) value) != 0;
                } else if (value instanceof String) {
                    hasValue = !value.equals("");
                } else if (value instanceof ByteString2) {
                    hasValue = !value.equals(ByteString2.EMPTY);
                } else if (value instanceof InternalEnum) {
                    // An InternalEnum counts as set unless it is the same instance as the default
                    // for its class.
                    hasValue = value != GeneratedMessage2.getDefaultInstance(value.getClass());
                } else if (value instanceof Enum) {
                    hasValue = ((Enum) value).ordinal() != 0;
                } else {
                    hasValue = true;
                }
            }

            if (!hasValue) {
                continue;
            }

            printField(out, indent, name, value);
        }

        final UnknownFieldSet3 unknownFields = message.unknownFields;
        if (unknownFields != null) {
            // unknown fields are printed under their field number
            for (int i = 0; i < unknownFields.count; ++i) {
                final int tag = unknownFields.tags[i];
                // Shifting the tag right by three gives the field number, so tag 26 prints as
                // field 3.
                printField(out, indent, String.valueOf(tag >>> 3), unknownFields.values[i]);
            }
        }
    }

    public static void appendIndent(StringBuilder out, int indent) {
        // Indents longer than 80 are written in chunks: 100 becomes 80 then 20, and zero or a
        // negative value writes nothing.
        while (indent > 0) {
            int amount = Math.min(80, indent);
            out.append(SPACES, 0, amount);
            indent -= amount;
        }
    }
}
