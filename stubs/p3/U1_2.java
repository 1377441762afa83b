// Stand-in (protobuf runtime under the app's obfuscated names): p3.U1_2 = com.google.protobuf.GeneratedMessage.Builder,
// the base of the app's generated builders: parent notification (onChanged/onBuilt/isClean) and the
// unknown fields met while parsing.
package p3;

import java.io.IOException;

public abstract class U1_2 extends a_2 {
    /** isClean */
    public boolean d;

    private b builderParent;
    private b meAsParent;
    private UnknownFieldSet unknownFields = UnknownFieldSet.EMPTY;
    private UnknownFieldSet.Builder unknownBuilder;

    public U1_2(b parent) {
        this.builderParent = parent;
    }

    /** onChanged */
    public void M() {
        if (d && builderParent != null) {
            builderParent.b();
            d = false;
        }
    }

    /** onBuilt */
    public void L() {
        if (builderParent != null) {
            d = true;
        }
    }

    /** getParentForChildren */
    public b H() {
        if (meAsParent == null) {
            meAsParent = this::M;
        }
        return meAsParent;
    }

    /** getUnknownFieldSetBuilder */
    public UnknownFieldSet.Builder t() {
        if (unknownBuilder == null) {
            unknownBuilder = new UnknownFieldSet.Builder();
            unknownBuilder.merge(unknownFields);
        }
        return unknownBuilder;
    }

    /** mergeUnknownFields */
    public void J(UnknownFieldSet other) {
        if (other == null || other.b() == 0) {
            return;
        }
        t().merge(other);
        M();
    }

    UnknownFieldSet unknownFields() {
        if (unknownBuilder != null) {
            unknownFields = unknownBuilder.build();
            unknownBuilder = null;
        }
        return unknownFields;
    }

    /** mergeFrom(Message) for a message of another type: the real runtime refuses it too */
    public void v(c_2 other) {
        throw new IllegalArgumentException("mergeFrom(Message) can only merge messages of the same type.");
    }

    /** mergeFrom(Message) */
    public abstract a_2 w(c_2 other);

    /** internalGetFieldAccessorTable */
    public abstract f2 I();

    /** getDescriptorForType */
    public abstract q1_2 j();

    /** build */
    @Override
    public abstract A2_2 a();

    /** build (MessageLite.Builder) */
    public abstract c_2 q();

    /** buildPartial */
    public abstract c_2 k();

    /** buildPartial (MessageLite.Builder) */
    public abstract c_2 r();

    /** mergeFrom(CodedInputStream, ExtensionRegistryLite) */
    @Override
    public abstract z2_2 e(k_2 input, Q1 extensionRegistry) throws IOException;

    /** mergeFrom(CodedInputStream, ExtensionRegistryLite) (AbstractMessage.Builder bridge) */
    public abstract a_2 u_4(k_2 input, Q1 extensionRegistry) throws IOException;

    /** mergeFrom(CodedInputStream, ExtensionRegistryLite) (void bridge) */
    public abstract void x(k_2 input, Q1 extensionRegistry) throws IOException;

    /** getDefaultInstanceForType */
    public abstract c_2 f();

    /** isInitialized */
    public abstract boolean o();
}
