/*
 * Builds a z1_2 from a string array with no dependencies and exposes its first two entries: index
 * 0 as emptyDescriptor and index 1 as pathDescriptor. Each gets an f2 built from a one-name array,
 * and file.o() runs after both are set.
 */
package app.proto;

import p3.G2_2;
import p3.f2;
import p3.q1_2;
import p3.z1_2;

public abstract class PathDescriptors
{
	public static final q1_2           pathDescriptor;
	public static final f2             pathAccessors;
	public static final q1_2          emptyDescriptor;
	public static final f2            emptyAccessors;

	static 
	{
		G2_2.a(PathDescriptors.class.getName());
		z1_2 file = z1_2.n( new String[] { "" }, new z1_2[]
		{ });
		emptyDescriptor = (q1_2) file.m().get(0);
		emptyAccessors = new f2(emptyDescriptor, new String[] { "" });
		pathDescriptor = (q1_2) file.m().get(1);
		pathAccessors = new f2(pathDescriptor, new String[] { "Path" });
		file.o();
	}
}
