/*
 * Builds, once at construction, a two-way map from the id each catalog beacon is declared under to
 * its SDK radio id, with subclasses choosing the declared id through mapBeacon. translate and
 * translateAll go from declared id to radio id, reverse and reverseAll go back, and getBeacons
 * lists the mapped radio ids; ids with no mapping are dropped from the list results.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.List;
import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

public abstract class AbstractBeaconCatalogMapper implements BeaconView
{
	private final BiMap<RadioId, RadioId> mapping;

	public AbstractBeaconCatalogMapper(BeaconCatalog catalog)
	{
		// mapBeacon runs here, during superclass construction, so an override cannot rely on its
		// own subclass's instance fields.
		mapping = buildMapping(catalog);
	}

	private BiMap<RadioId, RadioId> buildMapping(BeaconCatalog catalog)
	{
		BiMap<RadioId, RadioId> result = HashBiMap.create();

		for (RadioId sdkRadioId : catalog.getBeacons())
		{
			RadioId declaredBeaconUid = mapBeacon(sdkRadioId, catalog);

			// Guava's BiMap put replaces a radio id already bound to the same declared id, and
			// throws IllegalArgumentException if the radio id is already bound to another key.
			if (declaredBeaconUid != null)
				result.put(declaredBeaconUid, sdkRadioId);
		}

		return result;
	}

	@Override
	public RadioId translate(RadioId match)
	{
		return mapping.get(match);
	}

	abstract RadioId mapBeacon(RadioId sdkRadioId, BeaconCatalog catalog);

	@Override
	public List<RadioId> getBeacons()
	{
		return new ArrayList<>(mapping.inverse().keySet());
	}

	@Override
	public List<RadioId> translateAll(List<? extends RadioId> beacons)
	{
		List<RadioId> result = new ArrayList<>();

		for (RadioId beaconUid : beacons)
		{
			RadioId sdkRadioId = translate(beaconUid);

			if (sdkRadioId != null)
				result.add(sdkRadioId);
		}

		return result;
	}

	public RadioId reverse(RadioId beaconUid)
	{
		return mapping.inverse().get(beaconUid);
	}

	@Override
	public List<RadioId> reverseAll(List<? extends RadioId> radioIds)
	{
		List<RadioId> result = new ArrayList<>();

		for (RadioId radioId : radioIds)
		{
			RadioId beaconUid = reverse(radioId);

			if (beaconUid != null)
				result.add(beaconUid);
		}

		return result;
	}
}
