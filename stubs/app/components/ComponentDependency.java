// Stand-in: Firebase components (not served: plain stand-in), a dependency of a component
// (com.google.firebase.components.Dependency).
package app.components;

public final class ComponentDependency {
    public final QualifiedType type;
    public final int kind;
    public final int injection;

    public ComponentDependency(QualifiedType type, int kind, int injection) {
        this.type = type;
        this.kind = kind;
        this.injection = injection;
    }

    public static ComponentDependency required(Class type) {
        return new ComponentDependency(QualifiedType.of(type), 1, 0);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ComponentDependency)) {
            return false;
        }
        ComponentDependency other = (ComponentDependency) o;
        return type.equals(other.type) && kind == other.kind && injection == other.injection;
    }

    @Override
    public int hashCode() {
        return (type.hashCode() * 31 + kind) * 31 + injection;
    }
}
