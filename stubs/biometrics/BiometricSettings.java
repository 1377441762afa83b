// Stand-in: the obfuscated biometrics.BiometricSettings, a marker type of a merged library class
// (no members are called through it).
package biometrics;

public interface BiometricSettings {
}
