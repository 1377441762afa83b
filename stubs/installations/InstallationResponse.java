// Stand-in: Firebase installations (not served: plain stand-in), the stored state of an
// installation (PersistedInstallationEntry): id, tokens, their times, registration status (an
// unboxed enum value) and error.
package installations;

public final class InstallationResponse {
    public final String fid;
    public final long expiresInSecs;
    public final long tokenCreationEpochInSecs;
    public final String authToken;
    public final String refreshToken;
    public final int registrationStatus;
    public final String fisError;

    public InstallationResponse(String fid, long expiresInSecs, long tokenCreationEpochInSecs, String authToken,
                                String refreshToken, int registrationStatus, String fisError) {
        this.fid = fid;
        this.expiresInSecs = expiresInSecs;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.registrationStatus = registrationStatus;
        this.fisError = fisError;
    }
}
