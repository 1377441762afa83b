/*
 * Holds the checksum text in liveData, which is passed an empty string through j at construction.
 */
package app.ui2;

import androidx.lifecycle.C_2;
import androidx.lifecycle.V_2;

public final class EnvironmentViewModel extends V_2 {
    public final C_2 liveData = new C_2();

    public EnvironmentViewModel() {
        liveData.j("");
    }
}
