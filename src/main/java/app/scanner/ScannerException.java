/*
 * Signals a syntax error raised while scanning, handing all five constructor arguments unchanged
 * to SyntaxError.
 */
package app.scanner;

import app.parser.SourceExcerpt;
import app.parser.SyntaxError;

public final class ScannerException extends SyntaxError {
    public ScannerException(String str, SourceExcerpt sourceExcerpt, String str2, SourceExcerpt sourceExcerpt2, Exception exc) {
        super(str, sourceExcerpt, str2, sourceExcerpt2, exc);
    }
}
