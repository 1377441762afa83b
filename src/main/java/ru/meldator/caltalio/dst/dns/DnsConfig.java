/*
 * Reads DNS settings from an INI-style config loaded by IniConfig from a folder or a stream. It
 * uses three sections: DNSOPTIONS holds flags, DNSLIST holds servers given as node ids or as an id
 * with explicit addresses, and DNSMATCHLIST holds plain address lists. Each getter reads only the
 * first value of each parameter and returns an empty result when its section is absent.
 */
package ru.meldator.caltalio.dst.dns;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.caltalio.dst.DstUtils;
import ru.meldator.caltalio.dst.NodeIpResolver;
import ru.meldator.caltalio.dst.ini.IniConfig;
import ru.meldator.caltalio.dst.ini.Section;

public class DnsConfig extends IniConfig {
    private static final Logger logger = LoggerFactory.getLogger(DnsConfig.class.getSimpleName());

    // Паттерны для парсинга значений секции DNSLIST

    // Паттерн для одиночного идентификатора
    private static final Pattern DNS_SINGLE_ID_PATTERN = Pattern.compile("^(\\p{XDigit}+)" + "$");

    // Паттерн для идентификатора и набора ip адресов через ";"
    private static final Pattern DNS_ID_IP_PATTERN = Pattern.compile("^(\\p{XDigit}+)" + "-" + "([0-9\\.;]+)" + "$");

    public DnsConfig(File dstFolder) throws IOException {
        super(dstFolder);
    }

    public DnsConfig(InputStream inputStream) throws IOException {
        super(inputStream);
    }

    /**
     * The map is rebuilt on every call, and each option keeps only the first value of its
     * parameter.
     */
    private Map<String, String> getDnsOptions() {
        HashMap<String, String> dnsOptions = new HashMap<>();
        Section optionsSection = getSection("DNSOPTIONS");
        if (optionsSection == null)
            return dnsOptions;

        for (String paramName : optionsSection.getParamNames()) {
            String value = optionsSection.getParamFirstValue(paramName);
            logger.trace("DNS options: {} = {}", paramName, value);
            dnsOptions.put(paramName, value);
        }

        return dnsOptions;
    }

    /**
     * NodeIpResolver is used only for entries given as a bare id. Entries that also carry explicit
     * addresses bypass it.
     */
    public List<String> getDnsList(NodeIpResolver nodeIpResolver) {
        ArrayList<String> result = new ArrayList<>();
        Section dnsListSection = getSection("DNSLIST");
        if (dnsListSection == null)
            return result;

        for (String paramName : dnsListSection.getParamNames()) {
            String paramValue = dnsListSection.getParamFirstValue(paramName);

            // Если адрес представлен одиночным идентификатором，  то преобразуем его
            Matcher singleIdMatcher = DNS_SINGLE_ID_PATTERN.matcher(paramValue);
            if (singleIdMatcher.find()) {
                String id = DstUtils.canonizeId(singleIdMatcher.group(1));
                String ip = nodeIpResolver.getIp(id);
                // An id the resolver cannot map is dropped without logging, unlike values that
                // fail to parse.
                if (ip != null) {
                    result.add(ip);
                }
            } else {

                // Если адрес представлен связкой идентификатора и списка айпишников，  то берем айпишники
                Matcher idAndIpsMatcher = DNS_ID_IP_PATTERN.matcher(paramValue);
                if (idAndIpsMatcher.find()) {
                    // Group 2 holds only the address part after the dash. The id before it is not
                    // used, and the pieces are added without any check that they form valid
                    // addresses.
                    String[] ips = idAndIpsMatcher.group(2).split(";");
                    result.addAll(Arrays.asList(ips));
                } else {
                    logger.error("Can't parse line: {}", paramValue);
                }
            }
        }

        return result;
    }

    public List<String> getDnsMatchList() {
        ArrayList<String> result = new ArrayList<>();
        Section dnsMatchListSection = getSection("DNSMATCHLIST");
        if (dnsMatchListSection == null)
            return result;

        for (String paramName : dnsMatchListSection.getParamNames()) {
            String paramValue = dnsMatchListSection.getParamFirstValue(paramName);
            String[] ips = paramValue.split(";");

            int ipCount = 0;
            for (String ip : ips) {
                if (!ip.isEmpty()) {
                    result.add(ip);
                    ipCount += 1;
                }
            }

            // The parse error is logged only when a value yields no address at all.
            if (ipCount == 0) {
                logger.error("Can't parse line: {}", paramValue);
            }
        }

        return result;
    }

    public boolean isOnInternetDnsOption() {
        String internetSection = getDnsOptions().get("INTERNET");
        // The prefix check is case-sensitive: "On" and "Online" turn the option on, while "on",
        // "ON" or a missing option leave it off.
        return (internetSection != null) && internetSection.startsWith("On");
    }
}
