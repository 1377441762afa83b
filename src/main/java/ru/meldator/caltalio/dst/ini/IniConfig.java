/*
 * Parses INI-style text into named sections of key/value pairs and answers lookups by section
 * name. Every constructor ends in the BufferedReader one, which reads line by line, opens a new
 * Section at each header and hands each finished one to saveSection, which groups same-named
 * sections in a list in the sections map. Lookups use the first Section stored under a name, and
 * dump writes every value to the debug log through dumpEscape.
 */
package ru.meldator.caltalio.dst.ini;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.caltalio.dst.DstUtils;

public class IniConfig {
    private static final Logger LOG = LoggerFactory.getLogger("IniConfig");
    /**
     * Keyed by section name; a header repeated in the text adds a second Section under the same
     * key, in file order.
     */
    protected Map<String, List<Section>> sections = new HashMap<>();

    public IniConfig(File file) throws IOException {
        this(new FileInputStream(file));
    }

    public IniConfig(InputStream inputStream) throws IOException {
        this(DstUtils.getDecodedReader(inputStream));
        // The stream is closed only after the delegated constructor has read it to the end.
        inputStream.close();
    }

    public IniConfig(BufferedReader reader) throws IOException {
        Section section = null;
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            // Only whole lines starting with # or ; are comments; a ; later in a line stays part
            // of the value.
            if (line.isEmpty() || line.startsWith("#") || line.startsWith(";"))
                continue;
            if (line.startsWith("[")) {
                saveSection(section);
                // Drops the first and last characters whatever they are, so "[servers]" gives
                // "servers".
                String sectionName = line.substring(1, line.length() - 1);
                section = new Section(sectionName);
            } else {
                if (section == null) {
                    // Pairs that appear before any header go into a section whose name is a single
                    // space.
                    section = new Section(" ");
                }
                // Splitting at the first = means "a = b=c" gives param "a" and value "b=c".
                int equalsIdx = line.indexOf("=");
                if (equalsIdx == -1) {
                    LOG.error("Skipping incorrect line: '{}' in section {}", line, section.getName());
                    continue;
                }
                String param = line.substring(0, equalsIdx).trim();
                String value = line.substring(equalsIdx + 1).trim();
                section.addParam(param, value);
            }
        }
        // Stores the last open section; on input with no headers and no pairs section is still
        // null and nothing is stored.
        saveSection(section);
    }

    /**
     * Backslashes are doubled first, so the backslashes added before ;, # and line breaks are not
     * doubled again; "a;b" becomes "a\;b".
     */
    private String dumpEscape(String value) {
        return value
                .replaceAll("\\\\", "\\\\\\\\")
                .replaceAll(";", "\\\\;")
                .replaceAll("#", "\\\\#")
                .replaceAll("(\r?\n|\r)", "\\\\$1");
    }

    private void saveSection(Section section) {
        // Null arrives here when the first header is read and at the end of input that held no
        // section.
        if (section != null) {
            List<Section> sectionList = sections.get(section.getName());
            if (sectionList == null) {
                sectionList = new ArrayList<>();
                sections.put(section.getName(), sectionList);
            }
            sectionList.add(section);
        }
    }

    public void dump() {
        // Sections come out in HashMap order, not file order.
        for (List<Section> sectionList : sections.values()) {
            for (Section section : sectionList) {
                LOG.debug("[{}]", section.getName());
                for (String param : section.getParamNames()) {
                    for (String value : section.getParamValues(param)) {
                        LOG.debug("{} = {}", param, dumpEscape(value));
                    }
                }
            }
        }
    }

    public String getFirstValue(String section, String param) {
        Section sec = getSection(section);
        if (sec == null)
            return null;
        return sec.getParamFirstValue(param);
    }

    public Section getSection(String name) {
        List<Section> sectionList = sections.get(name);
        // Returns null for an unknown name; later sections with the same name are not reachable
        // through this method.
        if (sectionList == null || sectionList.size() == 0)
            return null;
        return sectionList.get(0);
    }
}
