package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.List;

/**
 * Beacon view that keeps every radioId which is available in a given BeaconCatalog.
 */
public class BeaconCatalogFilter implements BeaconView
{
	private final BeaconCatalog source;

	public BeaconCatalogFilter(BeaconCatalog source)
	{
		this.source = source;
	}

	@Override
	public RadioId translate(RadioId beaconUid)
	{
		return source.contains(beaconUid) ? beaconUid : null;
	}

	@Override
	public List<RadioId> getBeacons()
	{
		return getSourceBeacons();
	}

	@Override
	public List<RadioId> translateAll(List<? extends RadioId> beaconUids)
	{
		List<RadioId> result = new ArrayList<>(beaconUids);

		// Keeps input order and duplicates. Only ids in source.getBeacons() survive, whereas
		// translate checks contains.
		result.retainAll(source.getBeacons());

		return result;
	}

	public List<RadioId> getSourceBeacons()
	{
		// Lists getQuantityIdList, which is a different call from the getBeacons used by translateAll.
		return source.getQuantityIdList();
	}

	@Override
	public List<RadioId> reverseAll(List<? extends RadioId> beaconUids)
	{
		// Ids map to themselves here, so reversing is the same as translating.
		return translateAll(beaconUids);
	}
}
