/*
 * Holds a timestamped record with a kind, a version, an optional license date and nested
 * InventoryParams. Gson writes the exposed fields by their serialized names, and uid is left out.
 * diff reports field-by-field differences against another record, and toString lists every field.
 * Both build their text through the InventoryKt helpers, with dates formatted by
 * DateConverterKt.formatAsISO8601. The copy constructor shares time, license and params with its
 * source rather than duplicating them.
 */
package ru.meldator.caltalio.nvs.room;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

@Keep
public final class Inventory {
    private int uid;
    @Expose
    @SerializedName("time")
    private Date time;
    @Expose
    @SerializedName("kind")
    private String kind;
    @Expose
    @SerializedName("version")
    private String version;
    @Expose
    @SerializedName("params")
    private InventoryParams params;
    @Expose
    @SerializedName("license")
    private Date license;

    /**
     * Defaults: the time is now, kind is empty, the version is "0.0.0", params is a fresh
     * InventoryParams, and license is null.
     */
    public Inventory() {
        time = new Date();
        kind = "";
        version = "0.0.0";
        params = new InventoryParams();
    }

    public Inventory(Date time, String kind, String version, Date license, InventoryParams params) {
        this.time = new Date();
        this.kind = "";
        this.version = "0.0.0";
        new InventoryParams();
        // Every field ends up taken from the arguments, so a null license or null params passed in
        // is kept as null.
        this.time = time;
        this.kind = kind;
        this.version = version;
        this.license = license;
        this.params = params;
    }

    /**
     * The copy is shallow: the Date and InventoryParams objects are shared with the source, so
     * changing the source's params in place also changes this copy's.
     */
    public Inventory(Inventory inventory) {
        time = new Date();
        kind = "";
        version = "0.0.0";
        params = new InventoryParams();
        time = inventory.time;
        kind = inventory.kind;
        version = inventory.version;
        license = inventory.license;
        params = inventory.params;
    }

    /** Describes the fields that differ between this inventory and the other one. */
    public final String diff(Inventory other) {
        // Each field is handed to InventoryKt.appendDiff as a name with this value and the other
        // value. After that, params.diff(other.params) is appended. Both other and params must be
        // non-null.
        StringBuilder builder = new StringBuilder();
        InventoryKt.appendDiff(builder, "kind", kind, other.kind);
        InventoryKt.appendDiff(builder, "version", version, other.version);
        Date license = this.license;
        // License dates are compared as formatted text, with null when absent. Two dates that
        // format to the same text in the default zone therefore count as equal.
        String formattedLicense = license != null ? DateConverterKt.formatAsISO8601(license) : null;
        Date otherLicense = other.license;
        InventoryKt.appendDiff(builder, "license", formattedLicense,
                otherLicense != null ? DateConverterKt.formatAsISO8601(otherLicense) : null);
        String result = builder.append(params.diff(other.params)).toString();
        return result;
    }

    public final String getKind() {
        return kind;
    }

    public final Date getLicense() {
        return license;
    }

    public final InventoryParams getParams() {
        return params;
    }

    public final Date getTime() {
        return time;
    }

    public final int getUid() {
        return uid;
    }

    public final String getVersion() {
        return version;
    }

    public final void setKind(String kind) {
        this.kind = kind;
    }

    public final void setLicense(Date license) {
        this.license = license;
    }

    public final void setParams(InventoryParams params) {
        this.params = params;
    }

    public final void setTime(Date time) {
        this.time = time;
    }

    public final void setUid(int uid) {
        this.uid = uid;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The time is formatted without a null check, so toString needs time to be non-null.
        // License, by contrast, prints as null when it is absent.
        InventoryKt.appendParam(builder, "time", DateConverterKt.formatAsISO8601(time));
        InventoryKt.appendParam(builder, "kind", kind);
        InventoryKt.appendParam(builder, "version", version);
        Date license = this.license;
        InventoryKt.appendParam(builder, "license", license != null ? DateConverterKt.formatAsISO8601(license) : null);
        // Params are nested through their own toString, so params must be non-null here as well.
        InventoryKt.appendParam(builder, "params", params.toString());
        String result = builder.toString();
        return result;
    }
}
