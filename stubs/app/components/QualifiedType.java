// Stand-in: Firebase components (not served: plain stand-in), a type with its qualifier
// (com.google.firebase.components.Qualified).
package app.components;

public final class QualifiedType {
    public final Class qualifier;
    public final Class type;

    public QualifiedType(Class qualifier, Class type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    public static QualifiedType of(Class type) {
        return new QualifiedType(Unqualified.class, type);
    }

    private @interface Unqualified {
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof QualifiedType)) {
            return false;
        }
        QualifiedType other = (QualifiedType) o;
        return type.equals(other.type) && qualifier.equals(other.qualifier);
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 31 + qualifier.hashCode();
    }

    @Override
    public String toString() {
        return qualifier == Unqualified.class ? type.getName() : "@" + qualifier.getName() + " " + type.getName();
    }
}
