package g1;

/** Stand-in: MPAndroidChart's IDataSet (not served) under the obfuscated name g1.a_2. */
public interface a_2 {
}
