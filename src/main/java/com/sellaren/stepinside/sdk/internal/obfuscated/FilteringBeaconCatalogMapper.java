package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Maps each catalog radio id to the id the beacon advertises: entries whose state is kept map to themselves,
 * iBeacons map to their iBeacon id and generic SL beacons are dropped.
 */
public class FilteringBeaconCatalogMapper extends AbstractBeaconCatalogMapper
{
	public FilteringBeaconCatalogMapper(BeaconCatalog catalog)
	{
		super(catalog);
	}

	@Override
	public RadioId mapBeacon(RadioId sdkRadioId, BeaconCatalog catalog)
	{
		if (!catalog.contains(sdkRadioId))
			return null;

		// Kept entries are checked before the type, so a kept generic SL beacon still maps to
		// itself.
		if (catalog.getEntry(sdkRadioId).getState().isKept())
			return sdkRadioId;

		switch (sdkRadioId.getType())
		{
		case BLE_SLGENERIC:
			return null;
		case BLE_IBEACON:
			IBeaconId iBeaconId = sdkRadioId.getIBeaconId();
			// An iBeacon with no iBeacon id falls back to its own radio id.
			return iBeaconId != null ? iBeaconId : sdkRadioId;
		default:
			return sdkRadioId;
		}
	}
}
