package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.content.Context;
import android.os.Build;

/**
 * Static holder for service base URLs and client identity. All of it is set in the static
 * initializer.
 */
public class SdkConfig {
	static {
		SdkConfig.sdkVersion = new SdkVersion("4.13.3");
		SdkConfig.uasBaseUrl = "https://uas.vendor.example";
		SdkConfig.sldbBaseUrl = "https://sldbserver.vendor.example";
		SdkConfig.mdsBaseUrl = "https://mds.vendor.example";
		SdkConfig.bssBaseUrl = "https://bss.vendor.example";
		SdkConfig.sdkType = ClientType.SDK;
	}

	private static String uasBaseUrl;
	private static String sldbBaseUrl;
	private static String mdsBaseUrl;
	private static String bssBaseUrl;
	public static SdkVersion sdkVersion;
	private static ClientType sdkType;

	/**
	 * The client id is the device id from DeviceIdProvider.
	 */
	public static String getClientId(final Context context) {
		return DeviceIdProvider.getInstance(context).getDeviceId();
	}

	/**
	 * Device details come from android.os.Build.
	 */
	public static ClientInfo createClientInfo(final Context context) {
		return new ClientInfo(SdkConfig.getClientId(context), SdkConfig.sdkVersion, Build.MANUFACTURER,
				Build.MODEL, Build.PRODUCT, Build.FINGERPRINT, SdkConfig.sdkType, Platform.ANDROID);
	}

	public static String getBssBaseUrl() {
		return SdkConfig.bssBaseUrl;
	}

	public static String getMdsBaseUrl() {
		return SdkConfig.mdsBaseUrl;
	}

	public static String getSdkVersionName() {
		return SdkConfig.sdkVersion.toString();
	}

	public static String getSldbBaseUrl() {
		return SdkConfig.sldbBaseUrl;
	}

	public static String getUasBaseUrl() {
		return SdkConfig.uasBaseUrl;
	}
}
