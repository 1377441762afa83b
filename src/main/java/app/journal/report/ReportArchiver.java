package app.journal.report;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.network.Collector;
import app.network.FileCollector;

import kotlin.text.Charsets;

/**
 * Writes collector output into zip archives, one entry per collector.
 */
public abstract class ReportArchiver {

    public static final Logger log = LoggerFactory.getLogger(ReportArchiver.class);

    /**
     * Добавляет коллектор в zip архив
     */
    public static void writeCollector(Collector collector, ZipOutputStream zipOut) throws IOException {
        // запись файлов напрямую
        if (collector instanceof FileCollector) {
            // File collectors are streamed as they are, with no emptiness check, and their I/O
            // errors propagate to the caller.
            ZipEntry ze = new ZipEntry(collector.name);
            zipOut.putNextEntry(ze);
            ((FileCollector) collector).writeTo(zipOut);
            zipOut.closeEntry();
            return;
        }
        // добавить коллектор в архив
        String data, name;
        try {
            // Failures in other collectors are logged, and that collector gets no entry.
            data = collector.collect();
        } catch (Exception e) {
            log.error("Error collecting data from collector '{}' ({})", collector.name, collector.getClass().getName(), e);
            return;
        }
        name = collector.name;
        if (data == null) {
            return;
        }
        try {
            // проверка на пустоту
            final CharSequence input = data;
            int startIndex = 0;
            int endIndex = input.length() - 1;
            boolean startFound = false;

            // Skips characters up to ' ' at both ends, as String.trim does. Data made only of such
            // characters, such as " \n", produces no entry.
            while (startIndex <= endIndex) {
                int index = startFound ? endIndex : startIndex;
                char match = input.charAt(index);

                boolean match_result = match <= ' ';

                if (!startFound) {
                    if (!match_result) {
                        startFound = true;
                    } else {
                        startIndex += 1;
                    }
                } else {
                    if (!match_result) {
                        break;
                    }
                    endIndex -= 1;
                }
            }
            if (input.subSequence(startIndex, endIndex + 1).toString().length() == 0) {
                return;
            }

            // запись в архив
            ZipEntry ze = new ZipEntry(name);
            zipOut.putNextEntry(ze);
            // The untrimmed data is written, so " a " is stored with its spaces.
            zipOut.write(data.getBytes(Charsets.UTF_8));
            zipOut.closeEntry();
        } catch (Exception e) {
            log.error("Error collecting data from collector '{}' ({})", collector.name, collector.getClass().getName(), e);
        }
    }

    /**
     * Создание zip архива
     */
    public static void writeZip(File output, final LinkedList<Collector> collectors) throws IOException {
        final org.slf4j.Logger _log = log;
        ZipOutputStream zipOut = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(output)));
        try {
            for (Collector collector : collectors) {
                writeCollector(collector, zipOut);
            }

        } finally {
            try {
                // If finish fails, this is only logged, and close still runs in the inner finally.
                zipOut.finish();
            } catch (IOException e) {
                _log.error("Error finishing zip", e);
            } finally {
                zipOut.close();
            }

        }
    }

}
