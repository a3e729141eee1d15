package unnamed;

import java.util.List;

/**
 * Describes the shape of a serialized type (kotlinx.serialization's SerialDescriptor): its name,
 * kind and elements. Implemented by SerialDescriptorImpl; used as a cache key in MultiRoleHolder.
 */
public interface SerialTypeDescriptor {
    String getSerialName();

    MetadataParser getKind();

    int getElementsCount();

    boolean isNullable();

    List getAnnotations();

    List getElementAnnotations(int index);

    String getElementName(int index);

    int getElementIndex(String name);

    SerialTypeDescriptor getElementDescriptor(int index);

    boolean isElementOptional(int index);

    boolean isInline();
}
