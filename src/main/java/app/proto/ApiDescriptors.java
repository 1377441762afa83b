/*
 * Holds, as static constants, pairs of a q1_2 taken by position from one z1_2 and an f2 built from
 * that q1_2 plus a list of names. The static block builds the z1_2 from a string array and the two
 * values L1_2.c and W2_2.c, so those are read first. It then reads entries 0 through 16 of
 * file.m() in one fixed order and wraps each one. Classes such as NameLabel and ResultBuilder read
 * the f2 constants and pass their own classes to c on them. file.o() runs only after every
 * constant has been assigned.
 */
package app.proto;

import p3.G2_2;
import p3.L1_2;
import p3.W2_2;
import p3.X1_2;
import p3.Y1_2;
import p3.f2;
import p3.q1_2;
import p3.z1_2;

public abstract class ApiDescriptors
{
	/**
	 * Each q1_2 field pairs with the f2 declared right after it, and that f2 is built from it. The
	 * declaration order here differs from the retrieval order in the static block, where only the
	 * index decides which entry a field gets.
	 */
	public static final q1_2            pathDescriptor;
	public static final f2              pathAccessors;
	public static final q1_2            labelDescriptor;
	public static final f2              labelAccessors;
	public static final q1_2            profileIdDescriptor;
	public static final f2              profileIdAccessors;

	public static final q1_2            monthsDescriptor;
	public static final f2              monthsAccessors;
	public static final q1_2            tokenInfoDescriptor;
	public static final f2              tokenInfoAccessors;
	public static final q1_2            pathCredentialsDescriptor;
	public static final f2              pathCredentialsAccessors;
	public static final q1_2            resultDescriptor;
	public static final f2              resultAccessors;
	public static final q1_2            resultErrorDescriptor;
	public static final f2              resultErrorAccessors;
	public static final q1_2            resultStatusDescriptor;
	public static final f2              resultStatusAccessors;
	public static final q1_2            resultAckDescriptor;
	public static final f2              resultAckAccessors;
	public static final q1_2            resultSetDescriptor;
	public static final f2              resultSetAccessors;
	public static final q1_2            nodeDescriptor;
	public static final f2              nodeAccessors;
	public static final q1_2            nodeStateDescriptor;
	public static final f2              nodeStateAccessors;
	public static final q1_2            reasonDescriptor;
	public static final f2              reasonAccessors;
	public static final q1_2            configurationIdDescriptor;
	public static final f2              configurationIdAccessors;
	public static final q1_2            configurationResultDescriptor;
	public static final f2              configurationResultAccessors;

	static 
	{
		// Runs before the z1_2 is built, with this class's name as its argument.
		G2_2.a(ApiDescriptors.class.getName());
		z1_2 file = z1_2.n( new String[] { "" }, new z1_2[] { L1_2.c, W2_2.c });
				// Indices are positional. If the order of the list returned by file.m() changed,
				// each field would quietly receive a different entry, because only the cast to
				// q1_2 is checked.
				pathDescriptor = (q1_2) file.m().get(0);
				pathAccessors = new f2(pathDescriptor, new String[] { "Path" });
				pathCredentialsDescriptor = (q1_2) file.m().get(1);
				pathCredentialsAccessors = new f2(pathCredentialsDescriptor, new String[] { "Path", "Credentials" });
				labelDescriptor = (q1_2) file.m().get(2);
				// Each f2 gets its own list of names, and the lists differ in length, for example
				// one name for pathAccessors and three for tokenInfoAccessors.
				labelAccessors = new f2(labelDescriptor, new String[] { "", "Label" });tokenInfoDescriptor = (q1_2) file.m().get(3);
				tokenInfoAccessors = new f2(tokenInfoDescriptor, new String[] { "Credentials", "NewCredentials", "TokenInfo" });
				profileIdDescriptor = (q1_2) file.m().get(4);
				profileIdAccessors = new f2(profileIdDescriptor, new String[] { "Credentials", "ProfileId" });
				monthsDescriptor = (q1_2) file.m().get(5);
				monthsAccessors = new f2(monthsDescriptor, new String[] { "Months" });
				resultErrorDescriptor = (q1_2) file.m().get(6);
				resultErrorAccessors = new f2(resultErrorDescriptor, new String[] { "Result", "Error" });
				resultDescriptor = (q1_2) file.m().get(7);
				resultAccessors = new f2(resultDescriptor, new String[] { "Result" });
				resultAckDescriptor = (q1_2) file.m().get(8);
				resultAckAccessors = new f2(resultAckDescriptor, new String[] { "Result" });
				// Entry 9 goes into a local rather than a field, so no constant refers to it, and
				// the fields continue from index 10.
				q1_2 messageType = (q1_2) file.m().get(9);
				X1_2[] fieldsArray = new X1_2[messageType.n().size()];
				Y1_2[] oneofsArray = new Y1_2[messageType.p().size()];
				resultSetDescriptor = (q1_2) file.m().get(10);
				resultSetAccessors = new f2(resultSetDescriptor, new String[] { "Result" });
				resultStatusDescriptor = (q1_2) file.m().get(11);
				resultStatusAccessors = new f2(resultStatusDescriptor, new String[] { "Result" });
				nodeDescriptor = (q1_2) file.m().get(12);
				// nodeAccessors takes the longest list, seven names.
				nodeAccessors = new f2(nodeDescriptor,new String[] { "Result", "Error", "NodeId", "NodeName", "CreationTime", "LicenseExpiryTime", "Privilege" });
				configurationResultDescriptor = (q1_2) file.m().get(13);
				configurationResultAccessors = new f2(configurationResultDescriptor, new String[] { "Result", "Error", "ConfigurationId"});
				reasonDescriptor = (q1_2) file.m().get(14);
				reasonAccessors = new f2(reasonDescriptor, new String[] { "Reason" });
				nodeStateDescriptor = (q1_2) file.m().get(15);
				nodeStateAccessors = new f2(nodeStateDescriptor, new String[] { "Result", "NodeState" });
				configurationIdDescriptor = (q1_2) file.m().get(16);
				configurationIdAccessors = new f2(configurationIdDescriptor, new String[] { "ConfigurationId" });
				// Called once, after all seventeen entries, 0 through 16, have been read.
				file.o();
	}
}
