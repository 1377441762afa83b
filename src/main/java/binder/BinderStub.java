/*
 * Abstract local Binder implementing BinderInterface, with a default code of zero.
 */
package binder;

import android.os.Binder;

public abstract class BinderStub extends Binder implements BinderInterface {
   public static final int defaultCode = 0;
}
