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
	 * When set (setBaseUrl, or the system property stepinside.baseUrl), every server URL is sent to
	 * this one base URL instead, keeping its path; unset, the URLs above stay.
	 */
	private static String baseUrl = System.getProperty("stepinside.baseUrl");

	public static void setBaseUrl(final String url) {
		SdkConfig.baseUrl = url;
	}

	/**
	 * Swaps the scheme, host and port of the given URL for the base URL, if one is set.
	 */
	public static String resolveUrl(final String url) {
		if (SdkConfig.baseUrl == null || SdkConfig.baseUrl.isEmpty()) {
			return url;
		}
		final int hostStart = url.indexOf("://") + 3;
		final int pathStart = url.indexOf('/', hostStart);
		return SdkConfig.baseUrl + (pathStart < 0 ? "" : url.substring(pathStart));
	}

	/**
	 * The client id is the device id from SdkSharedPreferences.
	 */
	public static String getClientId(final Context context) {
		return SdkSharedPreferences.getInstance(context).getDeviceId();
	}

	/**
	 * Device details come from android.os.Build.
	 */
	public static ClientInfo createClientInfo(final Context context) {
		return new ClientInfo(SdkConfig.getClientId(context), SdkConfig.sdkVersion, Build.MANUFACTURER,
				Build.MODEL, Build.PRODUCT, Build.FINGERPRINT, SdkConfig.sdkType, Platform.ANDROID);
	}

	public static String getBssBaseUrl() {
		return resolveUrl(SdkConfig.bssBaseUrl);
	}

	public static String getMdsBaseUrl() {
		return resolveUrl(SdkConfig.mdsBaseUrl);
	}

	public static String getSdkVersionName() {
		return SdkConfig.sdkVersion.toString();
	}

	public static String getSldbBaseUrl() {
		return resolveUrl(SdkConfig.sldbBaseUrl);
	}

	public static String getUasBaseUrl() {
		return resolveUrl(SdkConfig.uasBaseUrl);
	}
}
