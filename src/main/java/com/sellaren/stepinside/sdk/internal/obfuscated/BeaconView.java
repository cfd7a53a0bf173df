package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.List;

/**
 * Translates between beacon ids and sdk radio ids. Ids that have no mapping are filtered out.
 */
public interface BeaconView
{
	/**
	 *
	 * @param beaconUid The BeaconId for a beacon
	 * @return If a BeaconUid has a mapping, the sdk radioId will be returned. Otherwise null will be returned
	 */
	RadioId translate(RadioId beaconUid);

	/**
	 * Get all non-filtered beacon ids.
	 */
	List<RadioId> getBeacons();

	/**
	 * Unmapped ids are left out, so the result can be shorter than the input.
	 */
	List<RadioId> translateAll(List<? extends RadioId> beaconUids);

	List<RadioId> reverseAll(List<? extends RadioId> radioIds);
}
