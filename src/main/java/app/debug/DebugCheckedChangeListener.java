/*
 * Shared checked-change listener whose mode picks the action. Mode 0 flips the Iplir6 byte-order
 * switch by creating or deleting a marker file. Any other mode enables or disables a DNS server:
 * it edits the disabled-DNS set in VpnSettings and then republishes the view model's server list.
 * target and owner are cast to different types for each mode.
 */
package app.debug;

import android.widget.CompoundButton;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import org.slf4j.Logger;

import ru.meldator.vipnetandroid.core.os.DnsInfo;
import ru.meldator.vipnetandroidclient.ui.debug.DebugSwitchIplir6ByteOrderFix;
import ui.dnslist.DnsListViewModel;
import app.vpn.VpnSettings;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;

public final class DebugCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final Object target;
    public final Object owner;

    public DebugCheckedChangeListener(Object target, int mode, Object owner) {
        this.mode = mode;
        this.target = target;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        String str;
        switch (this.mode) {
            case 0:
                File iplirBinOrderFile = (File) this.target;
                DebugSwitchIplir6ByteOrderFix fragment = (DebugSwitchIplir6ByteOrderFix) this.owner;
                // The new state comes from whether the file exists, not from the switch's checked
                // flag: if the file exists it is deleted, if not it is written with "on".
                boolean exists = iplirBinOrderFile.exists();
                if (exists) {
                    iplirBinOrderFile.delete();
                    str = "off";
                } else {
                    FilesKt.writeText(iplirBinOrderFile, "on", Charsets.UTF_8);
                    str = "on";
                }
                fragment.logger.debug("USER: set Iplir6 wrong byte order to {}", str);
                return;
            default:
                // z true means enable the server, so the address is taken out of the disabled set;
                // z false means disable it, so the address is added.
                String address = ((DnsInfo) this.owner).getAddress();
                DnsListViewModel viewModel = (DnsListViewModel) this.target;
                VpnSettings vpnSettings = viewModel.repository;
                HashSet<String> dns = vpnSettings.getDisabledDnsList();
                boolean check = dns.contains(address);
                Logger logger = VpnSettings.log;
                // Example: z=false and the address is not in the set, so it is added; z=true and
                // the address is not in the set, so nothing changes and a warning is logged.
                if (z || check) {
                    if (z && check) {
                        dns.remove(address);
                        logger.debug("Remove dns {} from disabled list", address);
                        vpnSettings.setDisabledDnsList(dns);
                    } else {
                        logger.warn("Do nothing with dns {} and disabled list (already as requested)", address);
                    }
                } else {
                    dns.add(address);
                    logger.debug("Add dns {} to disabled list", address);
                    vpnSettings.setDisabledDnsList(dns);
                }
                // Only the first server whose address matches is updated before the list is
                // pushed; if none matches, the list is still pushed unchanged.
                Iterator it = ((ArrayList<DnsInfo>) viewModel.dnsServers).iterator();
                while (it.hasNext()) {
                    DnsInfo dnsInfo = (DnsInfo) it.next();
                    if (dnsInfo.getAddress().equals(address)) {
                        dnsInfo.setEnabled(z);
                        viewModel.resultLiveData.h(viewModel.dnsServers);
                        return;
                    }
                }
                viewModel.resultLiveData.h(viewModel.dnsServers);
                return;
        }
    }
}
