// Stand-in: Google datatransport (transport-backend-cct, not on the build: plain stand-in), the
// factory of its CCT backend; the registry instantiates it by name. It makes no backend here.
package com.google.android.datatransport.cct;

public class CctBackendFactory {
    public CctBackendFactory() {
    }
}
