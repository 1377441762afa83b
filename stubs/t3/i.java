/*
 * Stand-in: the obfuscated name t3.i for viewpager2's page-aware accessibility provider
 * (viewpager2), whose field d is the ViewPager2 it serves.
 */
package t3;

public class i {
    public Object d;
}
