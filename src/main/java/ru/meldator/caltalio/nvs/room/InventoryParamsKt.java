/*
 * Defines each params key once for other code to share. Every value matches a @SerializedName in
 * InventoryParams, and all of them except local_time are also column names that InventoryDao_Impl
 * binds and reads.
 */
package ru.meldator.caltalio.nvs.room;

public final class InventoryParamsKt {
  public static final String INVENTORY_PARAMS_NODE_ID = "node_id";

  public static final String INVENTORY_PARAMS_NODE_NAME = "node_name";

  public static final String INVENTORY_PARAMS_DST_CREATE_DATETIME = "dst_create_datetime";

  public static final String INVENTORY_PARAMS_DEVICE = "device";

  public static final String INVENTORY_PARAMS_DEVICE_ID = "device_id";

  public static final String INVENTORY_PARAMS_PLATFORM = "platform";

  public static final String INVENTORY_PARAMS_OS_VERSION = "os_version";

  public static final String INVENTORY_PARAMS_ACTIVE_SECURITY_GATEWAY = "active_security_gateway";

  public static final String INVENTORY_PARAMS_UPDATE_ID = "keys_dictionaries_update_id";

  public static final String INVENTORY_PARAMS_UPDATE_DATETIME = "keys_dictionaries_update_datetime";

  /**
   * The only key here with no Inventory table column.
   */
  public static final String INVENTORY_PARAMS_LOCAL_TIME = "local_time";

  public static final String INVENTORY_PARAMS_APPS = "node_applications";
}
