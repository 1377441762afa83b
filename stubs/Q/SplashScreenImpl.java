/*
 * Stand-in: the common type of SplashScreen's implementations (androidx.core:core-splashscreen,
 * not in the build), under which the app calls install (u) on either of them.
 */
package Q;

public interface SplashScreenImpl {
    void u();
}
