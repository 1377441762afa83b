package app.proto;

import p3.f2;
import p3.q1_2;

/**
 * Descriptors of the path request and reply as CountMessage and NoteMessage name them. They are
 * the descriptors of PathDescriptors' file, which CountBuilder already reads, so message and
 * builder share one descriptor.
 */
public abstract class ProfileProtos {

    /** CountMessage (the PathType request), built with CountBuilder. */
    public static final q1_2 countDescriptor = PathDescriptors.emptyDescriptor;

    public static final f2 countAccessorTable = PathDescriptors.emptyAccessors;

    /** NoteMessage (the "Path" reply). */
    public static final q1_2 noteDescriptor = PathDescriptors.pathDescriptor;

    public static final f2 noteAccessorTable = PathDescriptors.pathAccessors;
}
