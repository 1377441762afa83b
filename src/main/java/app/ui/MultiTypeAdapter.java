/*
 * Feeds a RecyclerView with rows of one kind per adapter instance, fixed when the adapter is
 * constructed. onCreateViewHolder inflates the row layout and wires its views into holder fields;
 * onBindViewHolder then fills those fields from items at the given position and from payload, and
 * getItemCount sizes the list. items and payload are public and may be replaced from outside, as
 * AppsStateHandler does, after which the caller must call notifyDataSetChanged. Rows with switches
 * detach the old listener before setting the checked state, so recycled rows do not report stale
 * changes.
 */
package app.ui;

import app.debug.DebugCheckedChangeListener;

import app.regulations.RegulationsState;

import app.ui.search.SearchViewModel;

import app.ui.security.ActionClickListener;

import app.ui2.CheckViewHolder;

import app.update.AppVersion;

import app.update.UpgradePackage;

import app.upgrade.UpdateItemViewHolder;

import app.util.CornerTypes;

import app.vpn.VpnSettings;

import app.vpn.state.AccessControlMode;

import app.wrapper.TaggedWrapper;

import ui.dnslist.DnsListViewModel;

import ui.dnslist.DnsViewHolder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ru.meldator.vipnetandroid.core.os.DnsInfo;
import ru.meldator.vipnetandroid.core.os.SupportedAppInfo;
import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import kotlin.text.StringsKt;

/**
 * One adapter for four row kinds, fixed by viewType. 0 is SupportedAppInfo rows with a
 * SearchViewModel payload. 1 is DnsInfo rows with a DnsListViewModel payload. 2 is RegulationsState
 * rows with a Context payload. Any other value is UpgradePackage rows with a TaggedWrapper
 * payload. Items and payload must match the kind or the casts throw.
 */
public final class MultiTypeAdapter extends RecyclerView.Adapter {
    /**
     * Replaced by reference from outside; kinds 0 and 1 allow null, which means no rows.
     */
    public List items;
    /**
     * For kind 0 this must be set before the first row binds, because its iplirPrefs is read
     * there.
     */
    public Object payload;
    public final int viewType;

    /**
     * Leaves items and payload null; with kind 0 or 1 the adapter shows zero rows until items is
     * set, while kind 2 or higher would throw in getItemCount as long as items is null.
     */
    public MultiTypeAdapter(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Fixes kind 2 and stores the given list and context themselves.
     */
    public MultiTypeAdapter(Context context, ArrayList items) {
        this.viewType = 2;

        this.payload = context;
        this.items = items;
    }

    /**
     * Fixes kind 3, which falls into every default branch; a null list throws here.
     */
    public MultiTypeAdapter(List upgradeVersionFileList, TaggedWrapper taggedWrapper) {
        this.viewType = 3;
        Intrinsics.checkNotNullParameter(upgradeVersionFileList, "upgradeVersionFileList");
        this.items = upgradeVersionFileList;
        this.payload = taggedWrapper;
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
            case 1:
                List list = this.items;
                // For example, null items gives 0 rows and a three-element list gives 3.
                return list == null ? 0 : list.size();
            case 2:
                // Kind 2 and higher call size directly, so items must not be null.
                return ((ArrayList) this.items).size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        switch (this.viewType) {
            case 0:
                final AppViewHolder appViewHolder = (AppViewHolder) viewHolder;
                final List list = this.items;
                if (list != null) {
                    // The row's icon and label both come from the item's info, and the label
                    // becomes the switch text.
                    final SupportedAppInfo supportedAppInfo = (SupportedAppInfo) list.get(i);
                    Drawable icon = supportedAppInfo.getInfo().getIcon();
                    appViewHolder.icon.setImageDrawable(icon);

                    String label = supportedAppInfo.getInfo().getLabel();
                    final Switch toggle = appViewHolder.toggle;
                    toggle.setText(label);
                    // Cleared first so that setChecked on a recycled row does not fire the
                    // listener left over from its previous item.
                    toggle.setOnCheckedChangeListener(null);

                    final SearchViewModel reporter = (SearchViewModel) this.payload;
                    // iplirPrefs must be initialized on the view model, or the
                    // uninitialized-property exception is thrown.
                    if (reporter.iplirPrefs != null) {
                        AccessControlMode accessControlMode = VpnSettings.getAccessControlMode();
                        // In block-list mode the switch shows the inverse of enabled: an enabled
                        // app appears unchecked and a disabled one appears checked. The listener
                        // gets mode 0 here and mode 1 in the other branch.
                        if (accessControlMode == AccessControlMode.BLOCK_LIST) {
                            toggle.setChecked(true ^ supportedAppInfo.getEnabled());
                            toggle.setOnCheckedChangeListener(new AppToggleListener(reporter, supportedAppInfo, 0));
                            break;
                        } else {
                            toggle.setChecked(supportedAppInfo.getEnabled());
                            toggle.setOnCheckedChangeListener(new AppToggleListener(reporter, supportedAppInfo, 1));
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("iplirPrefs");
                        throw null;
                    }
                }
                break;
            case 1:
                final DnsViewHolder dnsViewHolder = (DnsViewHolder) viewHolder;
                final List dnsList = this.items;
                if (dnsList != null) {
                    final DnsInfo dnsInfo = (DnsInfo) dnsList.get(i);
                    // Type ordinal 0 shows the SIM icon and ordinal 2 the bullet, both with the
                    // switch enabled; ordinal 1 shows the Wi-Fi icon with the switch disabled.
                    // Other ordinals leave the icon and the enabled state as the recycled view had
                    // them.
                    int ordinal = dnsInfo.getType().ordinal();
                    ImageView imageView = dnsViewHolder.icon;
                    Switch toggle = dnsViewHolder.toggle;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal == 2) {
                                imageView.setImageResource(R.drawable.rd_bullet);
                                toggle.setEnabled(true);
                            }
                        } else {
                            imageView.setImageResource(R.drawable.ic_wifi_on);
                            toggle.setEnabled(false);
                        }
                    } else {
                        imageView.setImageResource(R.drawable.ic_sim_on);
                        toggle.setEnabled(true);
                    }
                    toggle.setText(dnsInfo.getAddress());
                    // Same order as for app rows: detach the listener, set the checked state, then
                    // attach the new listener.
                    toggle.setOnCheckedChangeListener(null);
                    toggle.setChecked(dnsInfo.getEnabled());
                    toggle.setOnCheckedChangeListener(new DebugCheckedChangeListener((DnsListViewModel) this.payload, 1, dnsInfo));
                }
                break;
            case 2:
                final CheckViewHolder checkViewHolder = (CheckViewHolder) viewHolder;
                final RegulationsState regulationsState = (RegulationsState) ((ArrayList) this.items).get(i);
                TextView textView = checkViewHolder.title;
                int titleRes = regulationsState.titleRes;
                final Context context = (Context) this.payload;
                textView.setText(context.getString(titleRes));
                final int statusCode = regulationsState.status.code;
                // CornerTypes.stateOf picks the display. 0 hides the icon and makes the progress
                // bar invisible (4), so it still takes up space; 1 shows an indeterminate progress
                // bar; 2 and 3 show a result icon instead. Other values leave the views unchanged.
                int stateOf = CornerTypes.stateOf(statusCode);
                final ProgressBar progressBar = checkViewHolder.progressBar;
                final ImageView statusIcon = checkViewHolder.icon;
                if (stateOf != 0) {
                    if (stateOf != 1) {
                        if (stateOf == 2 || stateOf == 3) {
                            // The done icon appears when CornerTypes.matches accepts the code with
                            // 3; otherwise the sad icon appears.
                            statusIcon.setImageDrawable(context.getDrawable(CornerTypes.matches(statusCode, 3) ? R.drawable.ic_done : R.drawable.ic_emoji_sad));
                            progressBar.setVisibility(8);
                            statusIcon.setVisibility(0);
                        }
                    } else {
                        statusIcon.setVisibility(8);
                        progressBar.setVisibility(0);
                        progressBar.setIndeterminate(true);
                    }
                } else {
                    statusIcon.setVisibility(8);
                    progressBar.setVisibility(4);
                }
                break;
            default:
                final UpdateItemViewHolder updateItemViewHolder = (UpdateItemViewHolder) viewHolder;
                // Any item that is not an UpgradePackage fails the cast.
                Object obj = this.items.get(i);
                final UpgradePackage upgradePackage = (UpgradePackage) obj;
                // Clicks go to an ActionClickListener built from this adapter, 5 and the package.
                updateItemViewHolder.itemView.setOnClickListener(new ActionClickListener(this, 5, upgradePackage));
                // Hyphens in the file name become spaces, so "client-update.apk" reads "client
                // update.apk", followed by two spaces and the product version.
                String replace = StringsKt.replace(upgradePackage.apkFileName, "-", " ", false);
                updateItemViewHolder.primaryText.setText(replace + "  " + upgradePackage.productVersion);

                final AppVersion appVersion = upgradePackage.installedVersion;
                boolean checkRequirements = upgradePackage.checkRequirements(CaltaLioClientApp.appContext);
                TextView secondaryText = updateItemViewHolder.secondaryText;
                // The installed-version line appears only when that version parsed and the package
                // meets its requirements in the application context; otherwise it is removed with
                // GONE (8).
                if (appVersion.parsed && checkRequirements) {
                    secondaryText.setText(updateItemViewHolder.itemView.getContext().getString(R.string.installed_access_code_summary) + " " + appVersion);
                    secondaryText.setVisibility(0);
                } else {
                    secondaryText.setVisibility(8);
                }
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.viewType) {
            case 0:
                // attachToRoot is false because RecyclerView attaches the row itself.
                View appItemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.block_app_item, viewGroup, false);
                AppViewHolder appViewHolder = new AppViewHolder(appItemView);
                appViewHolder.icon = (ImageView) appItemView.findViewById(R.id.app_item_icon);
                appViewHolder.toggle = (Switch) appItemView.findViewById(R.id.app_item_toggle);
                return appViewHolder;
            case 1:
                View dnsItemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dns_item, viewGroup, false);
                DnsViewHolder dnsViewHolder = new DnsViewHolder(dnsItemView);
                dnsViewHolder.icon = (ImageView) dnsItemView.findViewById(R.id.dns_item_icon);
                dnsViewHolder.toggle = (Switch) dnsItemView.findViewById(R.id.dns_item_toggle);
                return dnsViewHolder;
            case 2:
                View regulationItemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.regulation_item, viewGroup, false);
                CheckViewHolder checkViewHolder = new CheckViewHolder(regulationItemView);
                checkViewHolder.title = (TextView) regulationItemView.findViewById(R.id.regulation_item_title);
                checkViewHolder.progressBar = (ProgressBar) regulationItemView.findViewById(R.id.regulation_item_progress);
                checkViewHolder.icon = (ImageView) regulationItemView.findViewById(R.id.regulation_item_icon);
                return checkViewHolder;
            default:
                // Only this branch checks the parent and the found views; a layout missing either
                // id throws a NullPointerException here rather than at bind time.
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View upgradeItemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.upgrade_file_item, viewGroup, false);
                Intrinsics.checkNotNull(upgradeItemView);
                // Holder fields are filled after construction, so onBindViewHolder relies on this
                // method having set them.
                UpdateItemViewHolder updateItemViewHolder = new UpdateItemViewHolder(upgradeItemView);
                View primaryTextView = upgradeItemView.findViewById(R.id.upgrade_primary_text);
                Intrinsics.checkNotNullExpressionValue(primaryTextView, "findViewById(...)");
                updateItemViewHolder.primaryText = (TextView) primaryTextView;
                View summaryTextView = upgradeItemView.findViewById(R.id.upgrade_file_summary_appCode);
                Intrinsics.checkNotNullExpressionValue(summaryTextView, "findViewById(...)");
                updateItemViewHolder.secondaryText = (TextView) summaryTextView;
                return updateItemViewHolder;
        }
    }
}
