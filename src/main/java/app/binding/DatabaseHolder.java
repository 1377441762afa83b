package app.binding;

import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

/**
 * View binding of the profile information's details part (the scrolling area with the point,
 * key, licence, update, user, network, apps and privilege rows). The views are kept as Object and
 * cast where they are used.
 */
public final class DatabaseHolder {
    public final Object appsValue;
    public final Object keyExpireIcon;
    public final Object keyExpireLabel;
    public final Object keyExpireValue;
    public final Object dstCreationGroup;
    public final Object dstCreationValue;
    public final Object pointIdValue;
    public final Object scrollView;
    public final Object lastUpdateGroup;
    public final Object lastUpdateValue;
    public final Object licenseValue;
    public final Object networkValue;
    public final Object privilegeValue;
    public final Object userGroup;
    public final Object userValue;

    public DatabaseHolder(TextView appsValue, ImageView keyExpireIcon, TextView keyExpireLabel, TextView keyExpireValue,
                          Group dstCreationGroup, TextView dstCreationValue, TextView pointIdValue, ScrollView scrollView,
                          Group lastUpdateGroup, TextView lastUpdateValue, TextView licenseValue, TextView networkValue,
                          TextView privilegeValue, Group userGroup, TextView userValue) {
        this.appsValue = appsValue;
        this.keyExpireIcon = keyExpireIcon;
        this.keyExpireLabel = keyExpireLabel;
        this.keyExpireValue = keyExpireValue;
        this.dstCreationGroup = dstCreationGroup;
        this.dstCreationValue = dstCreationValue;
        this.pointIdValue = pointIdValue;
        this.scrollView = scrollView;
        this.lastUpdateGroup = lastUpdateGroup;
        this.lastUpdateValue = lastUpdateValue;
        this.licenseValue = licenseValue;
        this.networkValue = networkValue;
        this.privilegeValue = privilegeValue;
        this.userGroup = userGroup;
        this.userValue = userValue;
    }
}
