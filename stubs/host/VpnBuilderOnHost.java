// Robolectric host stand-in for the platform's VPN builder (VpnService.Builder): the JVM host lacks
// Android's InetAddress.parseNumericAddress that the builder's text-address methods call, and it has
// no tun device. Addresses, routes and DNS servers given as text are read as numeric literals (as Android does,
// no name lookup) and handed to the builder's own InetAddress methods; establish gives, only to a
// service the user has let run a VPN (VpnService.prepare answers null), a descriptor of a file in
// the service's cache folder standing for the tun interface.
package host;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import com.google.common.net.InetAddresses;

import java.io.File;
import java.io.FileNotFoundException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

@Implements(VpnService.Builder.class)
public class VpnBuilderOnHost {

    @RealObject
    private VpnService.Builder builder;

    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) {
        return builder.addAddress(InetAddresses.forString(address), prefixLength);
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefixLength) {
        return builder.addRoute(InetAddresses.forString(address), prefixLength);
    }

    @Implementation
    protected VpnService.Builder addDnsServer(String address) {
        return builder.addDnsServer(InetAddresses.forString(address));
    }

    @Implementation
    protected ParcelFileDescriptor establish() throws FileNotFoundException {
        VpnService service = ReflectionHelpers.getField(builder, "this$0");
        if (VpnService.prepare(service) != null) {
            return null;
        }
        File tun = new File(service.getCacheDir(), "tun0");
        return ParcelFileDescriptor.open(tun, ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE);
    }
}
