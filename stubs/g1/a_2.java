/* Stand-in: MPAndroidChart's IDataSet (not served) under the obfuscated name g1.a_2. */
package g1;

public interface a_2 {
}
