/*
 * Builds, once at class load, the message descriptors and accessor tables shared by the message
 * and builder classes of this package. A single z1_2 is made from a string array and two other
 * z1_2 values, and its m() list is read by position. Each of the six q1_2 taken from that list is
 * paired with a name array in an f2, and o() is called only after every table exists.
 */
package app.proto;

import p3.G2_2;
import p3.L1_2;
import p3.W2_2;
import p3.f2;
import p3.q1_2;
import p3.z1_2;

public abstract class Descriptors {

    /**
     * Message and builder classes call c with their own message and builder classes on these
     * tables before returning them.
     */
    public static final f2 entriesAccessorTable;

    public static final f2 entriesListAccessorTable;

    public static final q1_2 entriesListDescriptor;

    public static final q1_2 entriesDescriptor;

    public static final f2 resultAccessorTable;

    public static final q1_2 resultDescriptor;

    public static final f2 errorAccessorTable;

    public static final q1_2 errorDescriptor;

    public static final f2 rootAccessorTable;

    public static final q1_2 rootDescriptor;

    public static final f2 entryAccessorTable;

    public static final q1_2 entryDescriptor;

    static {
        G2_2.a(Descriptors.class.getName());

        final z1_2 entries_ = z1_2.n(
                new String[] {
                        "",
                },
                new z1_2[] {
                        L1_2.c,
                        W2_2.c,
                    }
        );

        rootDescriptor = (q1_2) entries_.m().get(0);
        final String[] names_ = {
                "",
        };

        rootAccessorTable = new f2(rootDescriptor, names_);

        // Each descriptor is taken by its position in m(), so reordering these reads would pair a
        // name array with a different descriptor.
        entriesDescriptor = (q1_2) entries_.m().get(1);
        final String[] names__ = {
                "",
                "NodeId",
                "Name",
                "Version",
                "Updated",
                "AbsolutePath",
                "RelativePath",
                "Active",
                "ProfileVersion",
        };

        entriesAccessorTable = new f2(entriesDescriptor, names__);

        entriesListDescriptor = (q1_2) entries_.m().get(2);
        final String[] names___ = {
                "Entries",
        };

        entriesListAccessorTable = new f2(entriesListDescriptor, names___);

        entryDescriptor = (q1_2) entries_.m().get(3);
        final String[] names____ = {
                "Entry",
        };

        entryAccessorTable = new f2(entryDescriptor, names____);

        resultDescriptor = (q1_2) entries_.m().get(4);
        final String[] names_____ = {
                "Result",
        };

        resultAccessorTable = new f2(resultDescriptor, names_____);

        // Index 5 gets the same single name as index 4.
        errorDescriptor = (q1_2) entries_.m().get(5);
        final String[] names______ = {
                "Result",
        };

        errorAccessorTable = new f2(errorDescriptor, names______);

        entries_.o();
    }
}
