/* Stand-in: datatransport's Encoding (not served) under the name app.encoding.PayloadEncoding. */
package app.encoding;

public final class PayloadEncoding {
    public final String name;

    public PayloadEncoding(String name) {
        this.name = name;
    }
}
