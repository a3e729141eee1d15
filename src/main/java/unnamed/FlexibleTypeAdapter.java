/*
 * Converts values to and from JSON in one of four modes, selected by kind. Kind 0 handles arrays
 * of a component type and kind 1 handles collections produced by a TypeAdapter; both have each
 * element handled by an ElementAdapter. Kind 2 passes values through to a ValueAdapter and checks
 * their runtime type. Kind 3 handles enums through two maps built from the constants and their
 * EnumLabel annotations. read and write choose their branch from kind, and the meaning of delegate
 * and target depends on which constructor was used.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public final class FlexibleTypeAdapter extends AdapterBase {
    public static final FlexibleFactory FACTORY = new FlexibleFactory((byte) 0);
    /**
     * Fixed by the constructor: 0 for arrays, 1 for collections, 2 for checked values, 3 for
     * enums. Any other value would take the enum branch.
     */
    public final byte kind;
    public final Object delegate;
    public final Object target;

    public FlexibleTypeAdapter(Registry registry, Type elementType, AdapterBase elementAdapter, TypeAdapter constructor) {
        super();
        this.kind = 1;
        this.delegate = new ElementAdapter(registry, elementAdapter, elementType);
        // For collections, target holds the TypeAdapter whose k() result becomes the collection
        // that read fills.
        this.target = constructor;
    }

    public FlexibleTypeAdapter(ValueAdapter valueAdapter, Class type) {
        super();
        this.kind = 2;
        this.delegate = valueAdapter;
        // For checked values, target is the Class that every non-null read result must be an
        // instance of.
        this.target = type;
    }

    public FlexibleTypeAdapter(Registry registry, AdapterBase componentAdapter, Class componentType) {
        super();
        this.kind = 0;
        this.delegate = new ElementAdapter(registry, componentAdapter, componentType);
        // For arrays, target is the component Class that read uses to allocate the result array.
        this.target = componentType;
    }

    public FlexibleTypeAdapter(Class enumClass) {
        super();
        this.kind = 3;
        // target maps serialized names to constants, delegate maps constants to their serialized name
        this.target = new HashMap();
        this.delegate = new HashMap();
        try {
            for (Enum constant : (Enum[]) enumClass.getEnumConstants()) {
                String name = constant.name();
                // A label replaces the constant's name in both maps, and its alternates are
                // accepted on read only. For example, constant FOO labelled "foo" with alternate
                // "f" gives target {f: FOO, foo: FOO} and delegate {FOO: foo}.
                EnumLabel label = enumClass.getField(name).getAnnotation(EnumLabel.class);
                if (label != null) {
                    name = label.value();
                    // Alternates are added before the primary name, so a primary name equal to an
                    // alternate ends up pointing at this constant. A later constant using the same
                    // key overwrites an earlier one.
                    for (String alternate : label.alternate()) {
                        ((HashMap) this.target).put(alternate, constant);
                    }
                }
                ((HashMap) this.target).put(name, constant);
                ((HashMap) this.delegate).put(constant, name);
            }
        } catch (NoSuchFieldException e) {
            Logger.propagate(e);
            throw null;
        }
    }

    @Override
    public final Object read(JsonReader jsonReader) throws MalformedURLException, UnknownHostException, ReadFailureException {
        byte kind = this.kind;
        Object delegate = this.delegate;
        Object target = this.target;
        switch (kind) {
            case 0: {
                // When H() returns 9, D() is called and null is returned without building an
                // array.
                if (jsonReader.H() == 9) {
                    jsonReader.D();
                    return null;
                }

                // Elements are first collected into a list, because the final array size is not
                // known until the loop ends.
                ArrayList list = new ArrayList();
                jsonReader.d();

                while (jsonReader.s()) {
                    list.add(((ElementAdapter) delegate).adapter.read(jsonReader));
                }

                jsonReader.m();
                int size = list.size();
                // The array is sized to the number of elements read and filled in read order; for
                // example, three elements give an array of length 3.
                Object array = Array.newInstance((Class) target, size);

                for (int i = 0; i < size; ++i) {
                    Array.set(array, i, list.get(i));
                }

                return array;
            }
            case 1: {
                if (jsonReader.H() == 9) {
                    jsonReader.D();
                    return null;
                }

                // The collection is whatever target.k() returns, cast to Collection; elements are
                // appended in read order.
                Collection collection = (Collection) ((TypeAdapter) target).k();
                jsonReader.d();

                while (jsonReader.s()) {
                    collection.add(((ElementAdapter) delegate).adapter.read(jsonReader));
                }

                jsonReader.m();
                return collection;
            }
            case 2: {
                Class type = (Class) target;
                Object value = ((ValueAdapter) delegate).adapter.read(jsonReader);
                // A null value is always accepted. A non-null value of another type throws
                // SyntaxException, for example "Expected a java.lang.Integer but was
                // java.lang.String".
                if (value != null && !type.isInstance(value)) {
                    StringBuilder message = new StringBuilder();
                    message.append("Expected a ");
                    message.append(type.getName());
                    message.append(" but was ");
                    message.append(value.getClass().getName());
                    throw new SyntaxException(message.toString());
                }

                return value;
            }
            default:
                if (jsonReader.H() == 9) {
                    jsonReader.D();
                    return null;
                }
                // A name found in neither the primary nor the alternate names returns null.
                return (Enum) ((HashMap) target).get(jsonReader.F());
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        byte kind = this.kind;
        Object delegate = this.delegate;
        switch (kind) {
            case 0:
                // A null array is written with t() alone; otherwise the elements go between h()
                // and m() in index order.
                if (obj == null) {
                    jsonWriter.t();
                } else {
                    jsonWriter.h();

                    for (int i = 0, length = Array.getLength(obj); i < length; ++i) {
                        Object element = Array.get(obj, i);
                        ((ElementAdapter) delegate).write(jsonWriter, element);
                    }

                    jsonWriter.m();
                }

                return;
            case 1:
                Collection collection = (Collection) obj;
                // A null collection goes through the same t() path as a null array. A non-null one
                // is written in iteration order.
                if (collection == null) {
                    jsonWriter.t();
                } else {
                    jsonWriter.h();

                    for (Object element : collection) {
                        ((ElementAdapter) delegate).write(jsonWriter, element);
                    }

                    jsonWriter.m();
                }

                return;
            case 2:
                ((ValueAdapter) delegate).adapter.write(jsonWriter, obj);
                return;
            default:
                // A null constant writes a null name. A constant missing from the map also yields
                // a null name.
                Enum constant = (Enum) obj;
                String name;
                if (constant == null) {
                    name = null;
                } else {
                    name = (String) ((HashMap) delegate).get(constant);
                }

                jsonWriter.B(name);
        }
    }
}
