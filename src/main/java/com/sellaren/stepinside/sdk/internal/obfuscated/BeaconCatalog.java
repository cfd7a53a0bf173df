/*
 * Keeps a catalog of beacon entries keyed by RadioId, filled one id at a time or from the beacon
 * sets of a map of RadioLinks. addIfAbsent and addAll give a new id a fresh BeaconEntry tagged
 * with the given Platform and leave an existing id's entry untouched, while put replaces any entry
 * with the same id. Lookups, iteration, equality and hashing all go through the single
 * LinkedHashMap field.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Beacon entries keyed by radio id. The LinkedHashMap keeps first-insertion order for iteration,
 * getBeacons() and getQuantityIdList(). Replacing the entry for an existing id keeps its position.
 */
public class BeaconCatalog implements Iterable<RadioId>
{
	private LinkedHashMap<RadioId, BeaconEntry> entries = new LinkedHashMap<>();

	public BeaconCatalog()
	{
		super();
	}

	/**
	 * A null links map gives an empty catalog. A beacon that appears in several links is added
	 * only once, tagged with this platform. A null value in the map throws NullPointerException at
	 * getBeacons.
	 */
	public BeaconCatalog(Map<LinkId, RadioLink> links, Platform platform)
	{
		this();
		if(links == null)
			return;

		for(LinkId id : links.keySet()){
			RadioLink link = links.get(id);
			addAll(link.getBeacons(), platform);
		}
	}

	
	private void putNew(RadioId id, Platform platform)
	{
		BeaconEntry entry = BeaconEntry.create(id);
		entry.setPlatform(platform);
		put(entry);
	}
	private void putEmpty(RadioId id)
	{
        put(BeaconEntry.create(id));
    }

	/**
	 * Parsing an unseen id has a side effect: it stores an empty entry with no platform set, so
	 * the catalog grows. For a known id it returns the id reported by the stored entry instead of
	 * the freshly parsed one.
	 */
	@Deprecated
	public RadioId getRadioId(String value)
	{
		RadioId id = RadioId.fromString(value);
		BeaconEntry entry = entries.get(id);
		if(entry == null)
		{
			putEmpty(id);
			return id;
		}
		else
		{
			return entry.getRadioId();
		}
	}

	/**
	 * Returns a live view: removing an id here removes its entry from the catalog. getEntries returns
	 * the backing map in the same way.
	 */
	public Set<RadioId> getBeacons()
	{
		return entries.keySet();
	}

	public void addIfAbsent(RadioId id, Platform platform)
	{
		if(!hasKey(id))
		{
			putNew(id, platform);
		}
	}

	/**
	 * Unlike addIfAbsent, this overwrites an existing entry for the same id, including its
	 * platform.
	 */
	public void put(BeaconEntry entry)
	{
		entries.put(entry.getRadioId(), entry);
	}

	public void addAll(Set<RadioId> ids, Platform platform)
	{
		for(RadioId id : ids)
		{
			addIfAbsent(id, platform);
		}
	}

	public boolean contains(RadioId id)
	{
		return hasKey(id);
	}

	public BeaconEntry getEntry(RadioId radioId)
	{
		return entries.get(radioId);
	}

	/**
	 * Returns a copy in insertion order, so later changes to the catalog do not show in the list,
	 * unlike getBeacons.
	 */
	public List<RadioId> getQuantityIdList()
	{
		return new ArrayList<>(entries.keySet());
	}

	public Map<RadioId, BeaconEntry> getEntries()
	{
		return entries;
	}

	public boolean hasKey(RadioId id)
	{
		return entries.containsKey(id);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj)
	{
		// Two catalogs are equal when their maps hold equal id-to-entry pairs, whatever the
		// insertion order, because LinkedHashMap compares with plain Map semantics.
		if(this == obj)
		{
			return true;
		}
		if(obj == null)
		{
			return false;
		}
		if(getClass() != obj.getClass())
		{
			return false;
		}
		BeaconCatalog other = (BeaconCatalog) obj;
		if(entries == null)
		{
			if(other.entries != null)
			{
				return false;
			}
		}
		else if(!entries.equals(other.entries))
		{
			return false;
		}
		return true;
	}
	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode()
	{
		// Derived only from the map to match equals; an empty map has hash 0, so an empty catalog
		// gives 31 * 1 + 0 = 31.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((entries == null) ? 0 : entries.hashCode());
		return result;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Iterable#iterator()
	 */
	@Override
	public Iterator<RadioId> iterator()
	{
		return entries.keySet().iterator();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		// The output has the form QuantityContainer={id=entry, ...}, with entries in insertion
		// order.
		builder.append("QuantityContainer=");
		builder.append(entries.toString());
		return builder.toString();
	}
}
