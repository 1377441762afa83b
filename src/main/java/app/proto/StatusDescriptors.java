package app.proto;

import p3.f2;
import p3.q1_2;

/**
 * Descriptor of StatusInfo2 (a status and a long, "Result" and "Error") as StatusInfo2 and
 * StatusInfoBuilder name it: the two-field descriptor of ApiDescriptors' file.
 */
public abstract class StatusDescriptors {

    public static final q1_2 resultSetDescriptor = ApiDescriptors.resultErrorDescriptor;

    public static final f2 resultSetAccessors = ApiDescriptors.resultErrorAccessors;
}
