package unnamed;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

public final class WildcardTypeImpl implements WildcardType, Serializable {
    public final Type lowerBound;
    public final Type upperBound;

    public WildcardTypeImpl(Type[] upperBounds, Type[] lowerBounds) {
        VersionUtils.checkArgument(lowerBounds.length <= 1);
        VersionUtils.checkArgument(upperBounds.length == 1);
        if (lowerBounds.length == 1) {
            lowerBounds[0].getClass();
            IoUtils.checkType(lowerBounds[0]);
            VersionUtils.checkArgument(upperBounds[0] == Object.class);
            this.lowerBound = IoUtils.canonicalize(lowerBounds[0]);
            this.upperBound = Object.class;
            return;
        }
        upperBounds[0].getClass();
        IoUtils.checkType(upperBounds[0]);
        this.lowerBound = null;
        this.upperBound = IoUtils.canonicalize(upperBounds[0]);
    }


    @Override // java.lang.reflect.WildcardType
    public Type[] getLowerBounds() {
        Type type = this.lowerBound;
        if (type != null) {
            return new Type[] { type };
        }
        return IoUtils.EMPTY_TYPES;
    }

    @Override // java.lang.reflect.WildcardType
    public Type[] getUpperBounds() {
        return new Type[] { this.upperBound };
    }

    @Override // java.lang.Object
    public boolean equals(Object that) {
        return (that instanceof WildcardType) && IoUtils.typesEqual(this, (WildcardType) that);
    }

    @Override // java.lang.Object
    public int hashCode() {
        Type type = this.lowerBound;
        return (this.upperBound.hashCode() + 31) ^ (type != null ? type.hashCode() + 31 : 1);
    }

    @Override // java.lang.Object
    public String toString() {
        Type type = this.lowerBound;
        if (type != null) {
            return "? super " + IoUtils.typeToString(type);
        }
        Type type2 = this.upperBound;
        if (type2 == Object.class) {
            return "?";
        }
        return "? extends " + IoUtils.typeToString(type2);
    }
}
