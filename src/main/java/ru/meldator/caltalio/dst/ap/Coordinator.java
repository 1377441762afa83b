/*
 * Parses a coordinator line of the form "<id>, <name>[ <network>]": the id goes to Id for
 * validation, then the rest is split into a name and an optional network number.
 */
package ru.meldator.caltalio.dst.ap;

import util.future.ComponentNames;

/**
 * Information about coordinators.
 */
public class Coordinator extends Id {
    String name;
    int network;

    public Coordinator(String line) {
        // A line without a comma makes indexOf return -1, and substring(0, -1) throws.
        super(line.substring(0, line.indexOf(",")));

        // The +2 skips the comma and the single character after it, normally a space.
        line = line.substring(line.indexOf(",") + 2);

        // Shorter lines carry only the name, longer ones end with the network number
        if (line.length() < 50) {
            name = line;
            network = 0;
        } else {
            // For example, with a long enough remainder ending in " 12", the name is the text
            // before the last space and the network is 12.
            int pos = line.lastIndexOf(" ");
            name = line.substring(0, pos).trim();
            network = Integer.valueOf(line.substring(pos + 1).trim());
        }
    }

    public String getName() {
        return name;
    }

    public int getNetwork() {
        return network;
    }

    @Override
    public String toString() {
        return ComponentNames.join(getId(), name, Integer.toString(network));
    }
}
