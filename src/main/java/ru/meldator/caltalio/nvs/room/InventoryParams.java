/*
 * Holds the node and device fields of one inventory record, which are used along three paths. Gson
 * maps each field to the JSON name in its @SerializedName. InventoryDao_Impl flattens the fields
 * into columns of the Inventory table. diff and toString render them as text for comparison and
 * display. Every field except local_time has a matching table column, so local_time is never
 * stored and takes its value when an instance is built. Strings default to empty, the dst date
 * defaults to the epoch, and node id, update id and update time start as null.
 */
package ru.meldator.caltalio.nvs.room;

import R4.Intrinsics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public final class InventoryParams {
  @SerializedName("node_id")
  @Expose
  private String nodeId;

  @SerializedName("node_name")
  @Expose
  private String nodeName;

  /**
   * Defaults to the epoch rather than null, since the DAO's read methods throw when this column
   * converts to null.
   */
  @SerializedName("dst_create_datetime")
  @Expose
  private Date dstDate;

  @SerializedName("device")
  @Expose
  private String device;

  @SerializedName("device_id")
  @Expose
  private String deviceId;

  @SerializedName("platform")
  @Expose
  private String platform;

  @SerializedName("os_version")
  @Expose
  private String osVersion;

  /**
   * Not a table column: the DAO never binds or reads it, so instances loaded from the table carry
   * their construction time here.
   */
  @SerializedName("local_time")
  @Expose
  private Date localTime;

  @SerializedName("keys_dictionaries_update_id")
  @Expose
  private String updateId;

  /**
   * Nullable. The main constructor maps a Date at epoch 0 to null: new Date(0) becomes null, while
   * new Date(1) is kept.
   */
  @SerializedName("keys_dictionaries_update_datetime")
  @Expose
  private Date updateTime;

  @SerializedName("node_applications")
  @Expose
  private String apps;

  @SerializedName("active_security_gateway")
  @Expose
  private String activeSecurityGateway;

  /**
   * Takes values for every stored field. local_time is not a parameter and is set to the moment of
   * construction.
   */
  public InventoryParams(String nodeId, String nodeName, Date dstDate, String device,
      String deviceID, String platform, String os, Date updateTime, String updateId, String apps,
      String activeSecurityGateway) {
    Intrinsics.f(nodeId, "nodeId");
    Intrinsics.f(nodeName, "nodeName");
    Intrinsics.f(dstDate, "dstDate");
    Intrinsics.f(device, "device");
    Intrinsics.f(deviceID, "deviceID");
    Intrinsics.f(platform, "platform");
    Intrinsics.f(os, "os");
    Intrinsics.f(updateTime, "updateTime");
    Intrinsics.f(apps, "apps");
    Intrinsics.f(activeSecurityGateway, "activeSecurityGateway");
    this.activeSecurityGateway = "";
    this.apps = "";
    this.localTime = new Date();
    this.dstDate = new Date(0);
    this.deviceId = "";
    this.device = "";
    this.osVersion = "";
    this.platform = "";
    this.nodeName = "";
    this.nodeId = nodeId;
    this.nodeName = nodeName;
    this.dstDate = dstDate;
    this.device = device;
    this.deviceId = deviceID;
    this.platform = platform;
    this.osVersion = os;
    this.localTime = new Date();
    // An empty update id and a zero update time are stored as "not set".
    this.updateId = "".equals(updateId) ? null : updateId;
    // getTime() is called on updateTime, so a Date object must be passed; only its value 0 is
    // mapped to null.
    this.updateTime = 0L == updateTime.getTime() ? null : updateTime;
    this.apps = apps;
    this.activeSecurityGateway = activeSecurityGateway;
  }

  /**
   * Used by the DAO read methods, which then call each setter; any field they do not set keeps
   * these defaults.
   */
  public InventoryParams() {
    this.activeSecurityGateway = "";
    this.apps = "";
    this.localTime = new Date();
    this.dstDate = new Date(0);
    this.deviceId = "";
    this.device = "";
    this.osVersion = "";
    this.platform = "";
    this.nodeName = "";
  }

  /**
   * Copies the node identity, the device fields, the dst date and the gateway from the source. The
   * dst Date object is shared with the source, not cloned, and local_time is set to the moment of
   * construction.
   */
  public InventoryParams(InventoryParams inventory) {
    Intrinsics.f(inventory, "inventory");
    this.activeSecurityGateway = "";
    this.apps = "";
    this.localTime = new Date();
    this.dstDate = new Date(0);
    this.deviceId = "";
    this.device = "";
    this.osVersion = "";
    this.platform = "";
    this.nodeName = "";
    this.nodeId = inventory.nodeId;
    this.nodeName = inventory.nodeName;
    this.dstDate = inventory.dstDate;
    this.device = inventory.device;
    this.deviceId = inventory.deviceId;
    this.platform = inventory.platform;
    this.osVersion = inventory.osVersion;
    this.activeSecurityGateway = inventory.activeSecurityGateway;
  }

  public final String getNodeId() {
    return this.nodeId;
  }

  /**
   * Accepts null, matching the nullable node_id column.
   */
  public final void setNodeId(String nodeId) {
    this.nodeId = nodeId;
  }

  public final String getNodeName() {
    return this.nodeName;
  }

  public final void setNodeName(String nodeName) {
    Intrinsics.f(nodeName, "<set-?>");
    this.nodeName = nodeName;
  }

  public final Date getDstDate() {
    return this.dstDate;
  }

  public final void setDstDate(Date dstDate) {
    Intrinsics.f(dstDate, "<set-?>");
    this.dstDate = dstDate;
  }

  public final String getDevice() {
    return this.device;
  }

  public final void setDevice(String device) {
    Intrinsics.f(device, "<set-?>");
    this.device = device;
  }

  public final String getDeviceId() {
    return this.deviceId;
  }

  public final void setDeviceId(String deviceId) {
    Intrinsics.f(deviceId, "<set-?>");
    this.deviceId = deviceId;
  }

  public final String getPlatform() {
    return this.platform;
  }

  public final void setPlatform(String platform) {
    Intrinsics.f(platform, "<set-?>");
    this.platform = platform;
  }

  public final String getOsVersion() {
    return this.osVersion;
  }

  public final void setOsVersion(String osVersion) {
    Intrinsics.f(osVersion, "<set-?>");
    this.osVersion = osVersion;
  }

  public final Date getLocalTime() {
    return this.localTime;
  }

  public final void setLocalTime(Date localTime) {
    Intrinsics.f(localTime, "<set-?>");
    this.localTime = localTime;
  }

  public final String getUpdateId() {
    return this.updateId;
  }

  /**
   * Accepts null; the DAO stores a null id as SQL NULL.
   */
  public final void setUpdateId(String updateId) {
    this.updateId = updateId;
  }

  public final Date getUpdateTime() {
    return this.updateTime;
  }

  public final void setUpdateTime(Date updateTime) {
    this.updateTime = updateTime;
  }

  public final String getApps() {
    return this.apps;
  }

  public final void setApps(String apps) {
    Intrinsics.f(apps, "<set-?>");
    this.apps = apps;
  }

  public final String getActiveSecurityGateway() {
    return this.activeSecurityGateway;
  }

  public final void setActiveSecurityGateway(String activeSecurityGateway) {
    Intrinsics.f(activeSecurityGateway, "<set-?>");
    this.activeSecurityGateway = activeSecurityGateway;
  }

  /**
   * Lists only the fields that differ, as name[old -> new], with this object's value on the left.
   * An empty string means no compared field changed, and local_time is not compared. dst dates are
   * compared as the strings formatAsISO8601 returns, so two Dates that format the same count as
   * equal; update times are compared with Date.equals.
   */
  public final String diff(InventoryParams other) {
    Intrinsics.f(other, "other");
    StringBuilder builder = new StringBuilder();
    InventoryKt.appendDiff(builder, "node_id", this.nodeId, other.nodeId);
    InventoryKt.appendDiff(builder, "node_name", this.nodeName, other.nodeName);
    InventoryKt.appendDiff(builder, "dst_create_datetime",
        DateConverterKt.formatAsISO8601(this.dstDate),
        DateConverterKt.formatAsISO8601(other.dstDate));
    InventoryKt.appendDiff(builder, "active_security_gateway",
        this.activeSecurityGateway, other.activeSecurityGateway);
    InventoryKt.appendDiff(builder, "device", this.device, other.device);
    InventoryKt.appendDiff(builder, "device_id", this.deviceId, other.deviceId);
    InventoryKt.appendDiff(builder, "platform", this.platform, other.platform);
    InventoryKt.appendDiff(builder, "os_version", this.osVersion, other.osVersion);
    InventoryKt.appendDiff(builder, "keys_dictionaries_update_id", this.updateId,
        other.updateId);
    InventoryKt.appendDiff(builder, "keys_dictionaries_update_datetime",
        this.updateTime, other.updateTime);
    InventoryKt.appendDiff(builder, "node_applications", this.apps, other.apps);
    String string = builder.toString();
    Intrinsics.e(string, "with(...)");
    return string;
  }

  /**
   * Prints every field as name[value], in the same order as diff with local_time added last. Null
   * fields print as null.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    InventoryKt.appendParam(builder, "node_id", this.nodeId);
    InventoryKt.appendParam(builder, "node_name", this.nodeName);
    InventoryKt.appendParam(builder, "dst_create_datetime",
        DateConverterKt.formatAsISO8601(this.dstDate));
    InventoryKt.appendParam(builder, "active_security_gateway",
        this.activeSecurityGateway);
    InventoryKt.appendParam(builder, "device", this.device);
    InventoryKt.appendParam(builder, "device_id", this.deviceId);
    InventoryKt.appendParam(builder, "platform", this.platform);
    InventoryKt.appendParam(builder, "os_version", this.osVersion);
    InventoryKt.appendParam(builder, "keys_dictionaries_update_id",
        this.updateId);
    InventoryKt.appendParam(builder, "keys_dictionaries_update_datetime",
        this.updateTime);
    InventoryKt.appendParam(builder, "node_applications", this.apps);
    InventoryKt.appendParam(builder, "local_time", this.localTime);
    String string = builder.toString();
    Intrinsics.e(string, "with(...)");
    return string;
  }
}
