// Stand-in (protobuf runtime under the app's obfuscated names): p3.b = com.google.protobuf.AbstractMessage.BuilderParent.
package p3;

public interface b {
    /** markDirty */
    void b();
}
