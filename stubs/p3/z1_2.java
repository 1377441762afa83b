// Stand-in (protobuf runtime under the app's obfuscated names): p3.z1_2 = com.google.protobuf.Descriptors.FileDescriptor.
// Inert: every descriptor holder of the app passes an empty serialized FileDescriptorProto, so the
// message types are made on demand, one per index the holder asks for.
package p3;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class z1_2 {
    private final List<q1_2> types = new ArrayList<>();
    private final List<q1_2> view = new AbstractList<q1_2>() {
        @Override
        public q1_2 get(int index) {
            synchronized (types) {
                while (types.size() <= index) {
                    types.add(new q1_2(z1_2.this, types.size()));
                }
                return types.get(index);
            }
        }

        @Override
        public int size() {
            synchronized (types) {
                return types.size();
            }
        }
    };

    z1_2() {
    }

    /** internalBuildGeneratedFileFrom(descriptorData, dependencies) */
    public static z1_2 n(String[] descriptorData, z1_2[] dependencies) {
        return new z1_2();
    }

    /** getMessageTypes */
    public List<q1_2> m() {
        return view;
    }

    /** resolveAllFeaturesImmutable */
    public void o() {
    }
}
