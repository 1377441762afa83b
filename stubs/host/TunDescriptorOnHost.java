// Robolectric host stand-in: Robolectric's ParcelFileDescriptor shadow with detachFd, which the
// VPN core's buildVpn calls to hand the tun descriptor to the daemon (Robolectric's shadow lacks it
// and the platform's own code needs Android's FileDescriptor owner ids). It gives the descriptor's
// number, as Android does.
package host;

import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowParcelFileDescriptor;

@Implements(ParcelFileDescriptor.class)
public class TunDescriptorOnHost extends ShadowParcelFileDescriptor {

    @Implementation
    protected int detachFd() {
        return getFd();
    }
}
