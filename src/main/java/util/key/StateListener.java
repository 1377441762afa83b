/*
 * Single-method callback that receives one boolean value.
 */
package util.key;

public interface StateListener {
    void onValueChanged(boolean value);
}
