/*
 * Crypto provider kinds, each with a fixed numeric code from 0 to 2.
 */
package app.vpn;

    public enum CryptoProviderType {
        CSP_RNG(0),
        CSP_CRYPT(1),
        CRYPTODRIVER(2);

        public final int code;

        CryptoProviderType(int c) { code = c; }
    }
