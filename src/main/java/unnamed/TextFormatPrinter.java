/*
 * Prints a generated message as indented text using reflection. appendFields scans the message's
 * declared methods and pairs each get-accessor with its set- and has-methods. For each field that
 * is present or holds a non-default value, it calls appendField. appendField writes one line per
 * value: it expands lists and maps into repeated entries, converts the name to snake_case, quotes
 * and escapes strings and bytes, and recurses into nested messages and map entries two spaces
 * deeper. Fields come out in alphabetical getter order because the getters are kept in a TreeMap.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public abstract class TextFormatPrinter {
    /**
     * A shared run of 80 spaces. appendIndent copies slices of it instead of appending one space
     * at a time.
     */
    public static final char[] INDENT = new char[80];

    static {
        Arrays.fill(INDENT, ' ');
    }

    public static void appendField(StringBuilder sb, int i, String str, Object obj) {
        // A list prints each element under the same name and indent, so a repeated field gives one
        // line per element and an empty list prints nothing.
        if (obj instanceof List) {
            for (Object obj2 : (List) obj) {
                appendField(sb, i, str, obj2);
            }
            return;
        }
        if (obj instanceof Map) {
            // Each map entry is passed back in individually and printed by the Map.Entry branch
            // below.
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                appendField(sb, i, str, entry);
            }
            return;
        }
        sb.append('\n');
        appendIndent(sb, i);
        if (!str.isEmpty()) {
            // Convert camelCase field names to snake_case.
            StringBuilder sb2 = new StringBuilder();
            sb2.append(Character.toLowerCase(str.charAt(0)));
            // Example: fooBarId becomes foo_bar_id and URL becomes u_r_l. An upper-case first
            // letter is lowered with no leading underscore.
            for (int i2 = 1; i2 < str.length(); i2++) {
                char charAt = str.charAt(i2);
                if (Character.isUpperCase(charAt)) {
                    sb2.append("_");
                }
                sb2.append(Character.toLowerCase(charAt));
            }
            str = sb2.toString();
        }
        sb.append(str);
        if (obj instanceof String) {
            sb.append(": \"");
            ByteString byteString = ByteString.EMPTY;
            // Strings are encoded to UTF-8 bytes so they share the escaping used for ByteString
            // values.
            sb.append(BaseLoader.escapeBytes(new ByteString(((String) obj).getBytes(ProtoInternal.UTF_8))));
            sb.append('\"');
            return;
        }
        if (obj instanceof ByteString) {
            sb.append(": \"");
            sb.append(BaseLoader.escapeBytes((ByteString) obj));
            sb.append('\"');
            return;
        }
        if (obj instanceof GeneratedMessage) {
            sb.append(" {");
            // A nested message opens a brace block, prints its fields two spaces deeper, and
            // closes at the parent's indent.
            appendFields((GeneratedMessage) obj, sb, i + 2);
            sb.append("\n");
            appendIndent(sb, i);
            sb.append("}");
            return;
        }
        // Any other value, such as a number, boolean or enum, is printed via its toString after a
        // colon.
        if (!(obj instanceof Map.Entry)) {
            sb.append(": ");
            sb.append(obj);
            return;
        }
        int childIndent = i + 2;
        sb.append(" {");
        Map.Entry entry = (Map.Entry) obj;
        // A map entry prints as a block with key and value sub-fields. Both go through the same
        // rules, so a message value recurses.
        appendField(sb, childIndent, "key", entry.getKey());
        appendField(sb, childIndent, "value", entry.getValue());
        sb.append("\n");
        appendIndent(sb, i);
        sb.append("}");
    }

    public static void appendIndent(StringBuilder sb, int i) {
        int i2 = i;
        // Appends in chunks of at most 80. For example, indent 170 appends 80, then 80, then 10. A
        // zero or negative indent appends nothing.
        while (i2 > 0) {
            char[] cArr = INDENT;
            int min = Math.min(cArr.length, i2);
            sb.append(cArr, 0, min);
            i2 -= min;
        }
    }

    public static void appendFields(GeneratedMessage generatedMessage, StringBuilder sb, int i) {
        HashSet hashSet = new HashSet();
        HashMap hashMap = new HashMap();
        TreeMap treeMap = new TreeMap();
        for (Method method : generatedMessage.getClass().getDeclaredMethods()) {
            // Skips static methods and names shorter than three characters, since every prefix
            // matched here is three letters.
            if (!Modifier.isStatic(method.getModifiers()) && method.getName().length() >= 3) {
                // Setters are recorded by name only, whatever their visibility or parameters. A
                // field prints only if a matching set-name exists.
                if (method.getName().startsWith("set")) {
                    hashSet.add(method.getName());
                } else if (Modifier.isPublic(method.getModifiers()) && method.getParameterTypes().length == 0) {
                    if (method.getName().startsWith("has")) {
                        hashMap.put(method.getName(), method);
                    } else if (method.getName().startsWith("get")) {
                        treeMap.put(method.getName(), method);
                    }
                }
            }
        }
        // TreeMap iteration is sorted by getter name, which fixes the output order.
        for (Map.Entry entry : (Set<Map.Entry>) treeMap.entrySet()) {
            String substring = ((String) entry.getKey()).substring(3);
            // Example: getFooList returning a List prints as repeated field foo. OrBuilderList
            // getters and a bare getList are excluded.
            if (substring.endsWith("List") && !substring.endsWith("OrBuilderList") && !substring.equals("List")) {
                Method listGetter = (Method) entry.getValue();
                if (listGetter != null && listGetter.getReturnType().equals(List.class)) {
                    appendField(sb, i, substring.substring(0, substring.length() - 4), GeneratedMessage.invokeAccessor(listGetter, generatedMessage));
                    continue;
                }
            }
            // getFooMap returning a public, non-deprecated Map prints as map field foo. Any other
            // getFooMap falls through to the rules below.
            if (substring.endsWith("Map") && !substring.equals("Map")) {
                Method mapGetter = (Method) entry.getValue();
                if (mapGetter != null && mapGetter.getReturnType().equals(Map.class)
                        && !mapGetter.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(mapGetter.getModifiers())) {
                    appendField(sb, i, substring.substring(0, substring.length() - 3), GeneratedMessage.invokeAccessor(mapGetter, generatedMessage));
                    continue;
                }
            }
            // A getter counts as a field only when a setter with the same suffix exists.
            if (hashSet.contains("set".concat(substring))) {
                // Skips getFooBytes when getFoo also exists, so for example name and nameBytes do
                // not both print.
                if (!substring.endsWith("Bytes") || !treeMap.containsKey("get".concat(substring.substring(0, substring.length() - 5)))) {
                    Method getter = (Method) entry.getValue();
                    Method hasMethod = (Method) hashMap.get("has".concat(substring));
                    if (getter != null) {
                        Object fieldValue = GeneratedMessage.invokeAccessor(getter, generatedMessage);
                        // When a has-method exists, it alone decides, so an explicitly set zero or
                        // empty value still prints.
                        if (hasMethod != null) {
                            if (((Boolean) GeneratedMessage.invokeAccessor(hasMethod, generatedMessage)).booleanValue()) {
                                appendField(sb, i, substring, fieldValue);
                            }
                        } else {
                            // Without a has-method, skip fields that hold their default value.
                            if (!(fieldValue instanceof Boolean)) {
                                if (!(fieldValue instanceof Integer)) {
                                    if (!(fieldValue instanceof Float)) {
                                        if (!(fieldValue instanceof Double)) {
                                            if (fieldValue instanceof String) {
                                                if (!((String) fieldValue).equals("")) {
                                                    appendField(sb, i, substring, fieldValue);
                                                }
                                            } else if (fieldValue instanceof ByteString) {
                                                if (!((ByteString) fieldValue).equals(ByteString.EMPTY)) {
                                                    appendField(sb, i, substring, fieldValue);
                                                }
                                            } else if (fieldValue instanceof MessageInfo4 ? fieldValue != ((GeneratedMessage) ((MessageInfo4) fieldValue).dynamicMethod(6)) : !(fieldValue instanceof Enum) || ((Enum) fieldValue).ordinal() != 0) {
                                                appendField(sb, i, substring, fieldValue);
                                            }
                                        } else if (Double.doubleToRawLongBits(((Double) fieldValue).doubleValue()) != 0) {
                                            appendField(sb, i, substring, fieldValue);
                                        }
                                    } else if (Float.floatToRawIntBits(((Float) fieldValue).floatValue()) != 0) {
                                        appendField(sb, i, substring, fieldValue);
                                    }
                                } else if (((Integer) fieldValue).intValue() != 0) {
                                    appendField(sb, i, substring, fieldValue);
                                }
                            } else if (((Boolean) fieldValue).booleanValue()) {
                                appendField(sb, i, substring, fieldValue);
                            }
                        }
                    }
                }
            }
        }
    }
}
