// Stand-in (protobuf runtime under the app's obfuscated names): p3.q1_2 = com.google.protobuf.Descriptors.Descriptor.
// Inert: the app's descriptor data is empty, so a descriptor only knows its file and index and
// has no fields or oneofs. Messages hash it by identity, as the real runtime does.
package p3;

import java.util.Collections;
import java.util.List;

public final class q1_2 {
    final z1_2 file;
    final int index;

    q1_2(z1_2 file, int index) {
        this.file = file;
        this.index = index;
    }

    /** getFields */
    public List<X1_2> n() {
        return Collections.emptyList();
    }

    /** getOneofs */
    public List<Y1_2> p() {
        return Collections.emptyList();
    }
}
