/*
 * Keeps the current profile list for the screen. The constructor loads it once from the service,
 * and the bind, unbind and update coroutine bodies reload it through loadProfiles after their
 * work.
 */
package profiles;

import androidx.lifecycle.C_2;
import androidx.lifecycle.V_2;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.version.library.AppHolder;

public final class ProfilesViewModel extends V_2 {
    public static final Logger logger = LoggerFactory.getLogger(ProfilesViewModel.class);
    public final C_2 profiles;

    public ProfilesViewModel() {
        C_2 liveData = new C_2();
        this.profiles = liveData;
        liveData.j(loadProfiles());
    }

    public static List loadProfiles() {
        return AppHolder.getSharedStore().config.getService().getProfiles().getProfiles();
    }
}
