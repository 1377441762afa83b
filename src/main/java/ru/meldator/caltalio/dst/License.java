package ru.meldator.caltalio.dst;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class License {
    private static final Logger logger = LoggerFactory.getLogger("License");

    protected final List<String> lines;

    public License(String f) throws IOException {
        this(new File(f));
    }

	public License(File e) throws IOException {
        FileInputStream fio = new FileInputStream(e);
        try {
            lines = DstUtils.readDecodedLines(fio);
        } finally {
            try {
                fio.close();
            } catch (IOException ignore) {
				logger.error("Error closing stream", ignore);
			}
        }
    }

    private String line(int n) {
        // Positions are 1-based; asking past the end of a short file throws
        // IndexOutOfBoundsException.
        return lines.get(n - 1);
    }

    public Date getExpireAt() {
        final String line12 = line(12);
        // Text without a dot is not parsed and gives null.
        if (!line12.contains(".")) {
            return null;
        }
        try {
            // parse reads only a leading date, so trailing text on the line is ignored.
            return EXPIRE_FORMAT.parse(line12);
        } catch (ParseException e) {
            final IllegalArgumentException rex =
                    new IllegalArgumentException("Can't parse date from: " + line12, e);
			logger.error(rex.getMessage(), e);
            // A parse failure is logged, then rethrown unchecked.
            throw rex;
        }
    }

    public static final SimpleDateFormat EXPIRE_FORMAT = new SimpleDateFormat("dd.MM.yyyy");

    public String getNetworkName() {
        return line(3);
    }

    public String getNetworkNumber() {
        return line(4);
    }

}
