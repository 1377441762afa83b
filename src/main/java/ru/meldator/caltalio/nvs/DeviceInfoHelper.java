/*
 * Builds descriptive device strings from android.os.Build through the single shared INSTANCE.
 * getDevice gives "brand device model (hardware:board)", getOs gives "Android release
 * (fingerprint)", and getPlatform gives the first entry of Build.SUPPORTED_ABIS, which Android
 * lists in order of preference.
 */
package ru.meldator.caltalio.nvs;

import android.os.Build;

import java.util.Arrays;

public final class DeviceInfoHelper {

	public static final DeviceInfoHelper INSTANCE = new DeviceInfoHelper();

	private DeviceInfoHelper() {
	}

	public final String getDevice() {
		Object[] args = {
			Build.BRAND,
			Build.DEVICE,
			Build.MODEL,
			Build.HARDWARE,
			Build.BOARD
		};

		return String.format("%s %s %s (%s:%s)", Arrays.copyOf(args, args.length));
	}

	public final String getOs() {
		Object[] args = {Build.VERSION.RELEASE, Build.FINGERPRINT};
		return String.format("Android %s (%s)", Arrays.copyOf(args, args.length));
	}

	public final String getPlatform() {
		String abi = Build.SUPPORTED_ABIS[0];
		return abi;
	}
}
