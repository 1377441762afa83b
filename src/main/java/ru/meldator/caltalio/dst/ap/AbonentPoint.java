/*
 * Models one abonent point as read from a config section: an identifier checked by the Id base
 * class, a name, a port, an optional access address, five multi-valued lists and a tunnel
 * visibility setting. The section constructor reads each parameter once and stores it. The list
 * getters return an empty list whenever a field is null, which is the case for every list after
 * the id-only constructor.
 */
package ru.meldator.caltalio.dst.ap;

import java.util.Collections;
import java.util.List;

import ru.meldator.caltalio.dst.ini.Section;

public class AbonentPoint extends Id {
    private static final String TUNNEL_VISIBILITY_REAL = "real";

    /**
     * Only the id is set here: port stays 0, name and accessIp stay null, every list stays null
     * and visibility keeps its "real" default.
     */
    public AbonentPoint(String id) {
        super(id);
    }

    public AbonentPoint(Section section) {
        super(section.getParamFirstValue("id"));

        name        = section.getParamFirstValue("name");
        // A non-numeric port value makes parseInt throw NumberFormatException, so the whole
        // constructor fails.
        port        = Integer.parseInt(section.getParamFirstValue("port"));

        if (section.containsParam("accessip"))
            accessIp = section.getParamFirstValue("accessip");

        ipList              = section.getParamValues("ip");
        accessIpList        = section.getParamValues("accessiplist");
        virtualIpList       = section.getParamValues("virtualip");
        tunnelList          = section.getParamValues("tunnel");
        tunnelNccList       = section.getParamValues("tunnel_ncc");

        if (section.containsParam("tunnelvisibility"))
            tunnelVisibility = section.getParamFirstValue("tunnelvisibility");
    }

    private String name;
    private int port;
    private String accessIp;
    private List<String> ipList;
    private List<String> accessIpList;
    private List<String> virtualIpList;
    private List<String> tunnelList;
    private List<String> tunnelNccList;
    /**
     * The field initializer runs before the constructor body, so a tunnelvisibility parameter in
     * the section overrides this default.
     */
    private String tunnelVisibility = TUNNEL_VISIBILITY_REAL;

    public String getAccessIp() {
        return accessIp;
    }

    public List<String> getAccessIpList() {
        if (accessIpList == null)
            return Collections.emptyList();
        return accessIpList;
    }

    public List<String> getIpList() {
        if (ipList == null)
            return Collections.emptyList();

        return ipList;
    }

    @Deprecated
    public String getName() {
        return name;
    }

    public int getPort() {
        return port;
    }

    public List<String> getTunnelList() {
        if (tunnelList == null)
            return Collections.emptyList();

        return tunnelList;
    }

    public List<String> getTunnelNccList() {
        if(tunnelNccList == null)
            return Collections.emptyList();

        return tunnelNccList;
    }

    public List<String> getVirtualIpList() {
        if (virtualIpList == null)
            return Collections.emptyList();

        return virtualIpList;
    }

    public boolean isTunnelVisibilityReal() {
        // The comparison is case-sensitive: "Real" or "REAL" counts as not real.
        return TUNNEL_VISIBILITY_REAL.equals(tunnelVisibility);
    }
}
