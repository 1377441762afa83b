/* Stand-in: ACRA's toast sender (acra-toast, not on the class path) under the name
 * app.data.ToastHolder: the context a crash toast is shown in. */
package app.data;

public class ToastHolder {
    public Object context;
}
