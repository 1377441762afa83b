/*
 * Reads a whole stream as text and closes it, then can keep only the lines that pass lineFilter
 * and pass lineLimit to k_2.Z. Reading either runs to the end of the stream as UTF-8 or, when
 * timeoutMillis is set, collects whatever bytes arrive before a deadline. Settings are public
 * fields set between construction and readText, and -1 means unset.
 */
package text;

import E4.k_2;

import kotlin.io.TextStreamsKt;

import Q4.l;

import kotlin.text.Regex;

import kotlin.text.Charsets;

import app.policy.PolicyHelper;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public final class LineReader {
   public static final Regex LINE_SEPARATOR = (new Regex("\\r?\\n"));
   public final InputStream stream;
   public int lineLimit;
   public int timeoutMillis;
   public l lineFilter;

   public LineReader(InputStream inputStream) {
      this.stream = inputStream;
      this.lineLimit = -1;
      this.timeoutMillis = -1;
      this.lineFilter = null;
   }

   public LineReader(File file) throws FileNotFoundException {
      this((InputStream)(new FileInputStream(file)));
   }

   public final String readText() throws IOException {
      String s;
      // Without a timeout, reading runs until end of stream, decoded with charset Charsets.UTF_8.
      if (this.timeoutMillis == -1) {
         Charset charset = Charsets.UTF_8;
         InputStreamReader streamReader = new InputStreamReader(this.stream, charset);
         BufferedReader reader = new BufferedReader(streamReader, 8192);
         // On failure the reader and the exception go to PolicyHelper.closeWithSuppressed before
         // the exception propagates; on success it is called with null.
         try {
            s = TextStreamsKt.readText(reader);
         } catch (Throwable e) {
            try {
               throw e;
            } finally {
               PolicyHelper.closeWithSuppressed(reader, e);
            }
         }
         PolicyHelper.closeWithSuppressed(reader, null);
      } else {
         // A negative timeout other than -1 puts the deadline in the past, so no bytes are read
         // and the result is empty.
         long deadline = System.currentTimeMillis() + this.timeoutMillis;
         try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] tempBuffer = new byte[8192];

            while (true) {
               int bytesRead;
               int read = 0;
               for (bytesRead = 0; System.currentTimeMillis() < deadline && bytesRead < tempBuffer.length; bytesRead += read) {
                  // Asking only for the bytes available() reports keeps read from blocking past
                  // the deadline; a -1 breaks out before it is added to bytesRead.
                  read = this.stream.read(tempBuffer, bytesRead, Math.min(this.stream.available(), tempBuffer.length - bytesRead));
                  if (read == -1) {
                     break;
                  }
               }

               // Each pass flushes up to 8192 bytes into the buffer, so longer input takes several
               // passes.
               buffer.write(tempBuffer, 0, bytesRead);
               // Stop at the end of the stream or once the time limit has passed
               if (read == -1 || System.currentTimeMillis() >= deadline) {
                  // This path decodes with the platform default charset, not Charsets.UTF_8.
                  s = buffer.toString();
                  break;
               }
            }
         } catch (Throwable e) {
            try {
               throw e;
            } finally {
               PolicyHelper.closeWithSuppressed(this.stream, e);
            }
         }
         PolicyHelper.closeWithSuppressed(this.stream, null);
      }

      l filter = this.lineFilter;
      if (filter != null) {
         // Splitting on \r?\n keeps a trailing empty line, so "a\r\nb\n" yields a, b and an empty
         // string before filtering.
         Iterable lines = LINE_SEPARATOR.split(s, 0);
         ArrayList filtered = new ArrayList<>();

         for (Object line : lines) {
            // Only lines for which lineFilter returns true are kept; lineLimit is applied to the
            // filtered list.
            if ((Boolean) filter.invoke(line)) {
               filtered.add(line);
            }
         }

         int limit = this.lineLimit;
         s = k_2.Q(limit != -1 ? k_2.Z(limit, filtered) : filtered, "\n", null, null, null, 62);
      } else if (this.lineLimit != -1) {
         List splitLines = LINE_SEPARATOR.split(s, 0);
         s = k_2.Q(k_2.Z(this.lineLimit, splitLines), "\n", null, null, null, 62);
      }

      return s;
   }
}
