// Stand-in (protobuf runtime under the app's obfuscated names): p3.f2 = GeneratedMessage.FieldAccessorTable.
// Inert: reflection over fields is not used; the generated classes do their own reading and writing.
package p3;

public final class f2 {
    public f2(q1_2 descriptor, String[] camelCaseNames) {
    }

    /** ensureFieldAccessorsInitialized(messageClass, builderClass) */
    public f2 c(Class<?> messageClass, Class<?> builderClass) {
        return this;
    }
}
