/* Stand-in: forwards the half-renamed app.oauth.CodeVerifiers to net.openid.appauth.CodeVerifierUtil (AppAuth). */
package app.oauth;

import net.openid.appauth.CodeVerifierUtil;

import java.util.regex.Pattern;

public final class CodeVerifiers {
    public static final Pattern VERIFIER_PATTERN = Pattern.compile("^[0-9a-zA-Z\\-\\.\\_\\~]{43,128}$");

    private CodeVerifiers() {
    }

    public static void checkVerifier(String verifier) {
        CodeVerifierUtil.checkCodeVerifier(verifier);
    }
}
