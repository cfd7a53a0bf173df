/*
 * Reads a radio-map zip archive. The constructor only opens the ZipFile and sets up lazy loaders;
 * the building map, quantity container, radio-link infos, radio ids by link and settings are each
 * parsed from their own named entry on the first getter call and then kept. The lazies use
 * LazyThreadSafetyMode.NONE, so an instance must not be used from several threads without outside
 * locking. getLevels caches nothing: each call opens and indexes the radio-levels entry for its
 * radio id. Binary entries are decoded as big-endian ints, shorts and doubles.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class RadioMapArchive implements RadioMapReader {

	/**
	 * Stays open for the object's whole life, because every loader and each getLevels call reads
	 * from it; only close releases it.
	 */
	private final ZipFile zipFile;
	/**
	 * Each Lazy caches the first result of its loader. In mode NONE, a loader that throws stores
	 * nothing, so the next getter call runs it again.
	 */
	private final Lazy buildingMap$delegate;
	private final Lazy quantityContainerCore$delegate;
	private final Lazy radioLinkInfos$delegate;
	private final Lazy radioIdsByLink$delegate;

	private final Lazy settings$delegate;

	/**
	 * These turn raw int ids read from network-core.bin into id objects, creating them through
	 * each factory's INSTANCE. The link lookup is also exposed through getLinkLookup.
	 */
	private final IdLookup<LinkId> linkLookup;
	private final IdLookup<PointId> pointIdLookup;
	private final IdLookup<FloorLevel> floorLevelLookup;

	/**
	 * Incremented once per getLevels call before the entry is opened, so a call that fails while
	 * reading still counts.
	 */
	private int levelReads;

	/**
	 * The static access methods let the local loader classes in the constructor reach the private
	 * load methods.
	 */
	public static final BuildingMap accessLoadBuildingMap(RadioMapArchive archive) {
		return archive.loadBuildingMap();
	}

	public static final QuantityContainerCore accessLoadQuantityContainerCore(RadioMapArchive archive) {
		return archive.loadQuantityContainerCore();
	}

	public static final KeyedStore accessLoadRadioLinkInfos(RadioMapArchive archive) {
		return archive.loadRadioLinkInfos();
	}

	public static final KeyedStore accessLoadRadioIdsByLink(RadioMapArchive archive) {
		return archive.loadRadioIdsByLink();
	}

	public static final SdkSettings accessLoadSettings(RadioMapArchive archive) {
		return archive.loadSettings();
	}

	/**
	 * Returns the entry together with a buffered stream over it, and the caller must close that
	 * stream. For a name not in the archive, getEntry returns null and ZipFile.getInputStream then
	 * throws NullPointerException.
	 */
	private final Pair<ZipEntry, BufferedInputStream> openEntry(String entryName)
	{
		try {
			ZipEntry entry = zipFile.getEntry(entryName);
			InputStream inputStream = zipFile.getInputStream(entry);
			return TuplesKt.to(entry, new BufferedInputStream(inputStream));
		} catch (Throwable undeclared) {
		    // rethrow passes a checked exception such as IOException on unchanged, even though
		    // this method does not declare it.
		    throw rethrow(undeclared);
		}
	}

	/**
	 * The network core is read from network-core.bin while the JSON stream is still open, so two
	 * entry streams are open at once. Both are built on every run, but the Lazy runs this only
	 * until one run succeeds.
	 */
	private final BuildingMap loadBuildingMap()
	{
		try {
		    InputStream inputStream = openEntry("building-map.json").getSecond();
		    Throwable throwable = null;
		    BuildingMap result;
		    try {
		        result = BuildingMap.fromStream(inputStream, true);
		        NetworkCore networkCore = loadNetworkCore();
		        result.setNetworkCore(networkCore);
		        Preconditions.checkExpressionValueIsNotNull(result, "buildingMap");
		    } catch (Throwable undeclared) {
		        throwable = undeclared;
		        throw undeclared;
		    } finally {
		        // closeFinally closes the stream. If the body threw, a failure while closing is
		        // added to that exception as suppressed instead of replacing it.
		        CloseableKt.closeFinally(inputStream, throwable);
		    }

		    Preconditions.checkExpressionValueIsNotNull(result, "getEntryAndStream(\"build\u2026    buildingMap\n        }");
		    return result;
		} catch (Throwable undeclared) {
		    throw rethrow(undeclared);
		}
	}

	/**
	 * Reads the whole settings.json entry as UTF-8 text and passes the string to the settings
	 * factory.
	 */
	private final SdkSettings loadSettings()
	{
		try {
		    InputStream inputStream = openEntry("settings.json").getSecond();
		    Throwable throwable = null;
		    try {
		        return SdkSettings.SettingsFactory.fromJson(TextStreamsKt.readText(new InputStreamReader(inputStream,
		                CharsetConstants.UTF_8)));
		    } catch (Throwable undeclared) {
		        throwable = undeclared;
		        throw undeclared;
		    } finally {
		        CloseableKt.closeFinally(inputStream, throwable);
		    }
		} catch (Throwable undeclared) {
		    throw rethrow(undeclared);
		}
	}

	/**
	 * ByteBuffer defaults to big-endian. The layout is an int link count, then per link an int id,
	 * a direction byte, a double distance and two int point ids, the first used as the start. Then
	 * come an int point count and per point an int id, a type byte, three doubles for latitude,
	 * longitude and altitude, and an int floor level. Link records are 21 bytes and point records
	 * 33, so 2 links and 3 points take 4 + 42 + 4 + 99 = 149 bytes.
	 */
	private final NetworkCore loadNetworkCore()
	{
		try {
		    Pair<ZipEntry, BufferedInputStream> openEntry = openEntry("network-core.bin");

		    ZipEntry zipEntry = openEntry.component1();
		    InputStream inputStream = openEntry.component2();

		    Throwable throwable = null;
		    try {
		        // The read is sized from the entry's recorded uncompressed size, so the whole
		        // entry lands in one array before decoding starts.
		        ByteBuffer byteBuffer = ByteBuffer.wrap(ByteStreamsKt.readBytes(inputStream, (int)zipEntry.getSize()));
		        Preconditions.checkExpressionValueIsNotNull(byteBuffer, "bb");

		        PointId pointId;

		        int numLinks = byteBuffer.getInt();
		        HashMap<LinkId, LinkEntry> linkEntries = new HashMap(numLinks);
		        for (int i = 0; i < numLinks; i++) {
		            LinkId linkId = getLinkLookup().get(byteBuffer.getInt());
		            LinkDirection linkDirection = LinkDirection.fromValue(byteBuffer.get());
		            double distance = byteBuffer.getDouble();
		            PointId startNetworkPointId = pointIdLookup.get(byteBuffer.getInt());
		            pointId = pointIdLookup.get(byteBuffer.getInt());
		            LinkEntry linkEntry = new LinkEntry(linkId, startNetworkPointId, pointId, distance, linkDirection);

		            // A link id that appears twice keeps only its later record; the same holds for
		            // point ids below.
		            linkEntries.put(linkId, linkEntry);
		        }
		        int numPoints = byteBuffer.getInt();
		        HashMap<PointId, PointEntry> pointEntriesMap = new HashMap(numPoints);
		        for (int i = 0; i < numPoints; i++) {
		            pointId = pointIdLookup.get(byteBuffer.getInt());
		            PointType pointType = PointType.fromValue(byteBuffer.get());
		            double lat = byteBuffer.getDouble();
		            double lon = byteBuffer.getDouble();
		            double altitude = byteBuffer.getDouble();
		            FloorLevel floorLevel = floorLevelLookup.get(byteBuffer.getInt());
		            Coordinates coords = new Coordinates(lat,lon,altitude,floorLevel);
		            PointEntry pointEntry = new PointEntry(pointId, coords, pointType);
		            pointEntriesMap.put(pointId, pointEntry);
		        }

		        return new NetworkCore(pointEntriesMap, linkEntries);
		    } catch (Throwable undeclared) {
		        throwable = undeclared;
		        throw undeclared;
		    } finally {
		        CloseableKt.closeFinally(inputStream, throwable);
		    }
		} catch (Throwable undeclared) {
		    throw rethrow(undeclared);
		}
	}



	/**
	 * Parses quantities.json with a fresh builder. getLevels and loadRadioIdsByLink both resolve
	 * ids through this result, so either can trigger this load.
	 */
	private final QuantityContainerCore loadQuantityContainerCore()
	{
		try {
		    InputStream inputStream = openEntry("quantities.json").getSecond();
		    Throwable throwable = null;
		    try {
		        QuantityContainerCore container = new QuantityContainerCore.Builder().readObjectFromStream(inputStream);
		        Preconditions.checkExpressionValueIsNotNull(container, "QuantityContainerCore.Bu\u2026.readObjectFromStream(it)");
		        return container;
		    } catch (Throwable undeclared) {
		        throwable = undeclared;
		        throw undeclared;
		    } finally {
		        CloseableKt.closeFinally(inputStream, throwable);
		    }
		} catch (Throwable undeclared) {
		    throw rethrow(undeclared);
		}
	}

	private final KeyedStore<RadioLinkInfo> loadRadioLinkInfos()
	{
		try {
		    InputStream inputStream = openEntry("radio-link-infos.bin").getSecond();
		    Throwable throwable = null;
		    try {
				byte byteBuffer[] = ByteStreamsKt.readBytes(inputStream);

		        // The four bytes are masked with 0xff before shifting so that sign extension does
		        // not spill into the higher bytes; 00 00 01 00 gives a count of 256.
		        int count = (byteBuffer[0] & 0xff) << 24;
		        count += (byteBuffer[1] & 0xff) << 16;
		        count += (byteBuffer[2] & 0xff) << 8;
		        count += (byteBuffer[3] & 0xff) << 0;
		        KeyedStore<RadioLinkInfo> result = Environment.Companion.maps().newLinkInfoMap(count);
		        // Fixed-size records of 14 bytes: int id, short point count, 8-byte double spacing
		        for (int i = 0; i < count; i++) {
		            // Records follow the 4-byte header, so record i starts at 4 + 14 * i; the
		            // third record (i = 2) starts at byte 32.
		            int offset = i * 14 + 4;
					int id = (byteBuffer[offset] & 0xff) << 24;
		            id += (byteBuffer[offset + 1] & 0xff) << 16;
		            id += (byteBuffer[offset + 2] & 0xff) << 8;
		            id += (byteBuffer[offset + 3] & 0xff) << 0;
		            // Point counts of 0x8000 and above wrap to negative shorts.
		            short pointCount = (short) ((byteBuffer[offset + 4] & 0xff) << 8);
		            // The high byte is shifted into place and the low byte is added; bytes 0x01
		            // 0x2C give 256 + 44 = 300.
		            pointCount += (short) ((byteBuffer[offset + 5] & 0xff) << 0);
		            offset += 6;

		            // The eight bytes are built into a big-endian long. The first four are summed
		            // and shifted left by 32 to form the high half, the last four are added as the
		            // low half, and longBitsToDouble turns the raw bits into the spacing.
		            long bits = ((long) (byteBuffer[offset] & 255)) << 24;
		            bits += ((long) (byteBuffer[offset + 1] & 255)) << 16;
		            bits += ((long) (byteBuffer[offset + 2] & 255)) << 8;
		            bits = (bits + (((long) (byteBuffer[offset + 3] & 255)) << 0)) << 32;
		            bits += ((long) (byteBuffer[offset + 4] & 255)) << 24;
		            bits += ((long) (byteBuffer[offset + 5] & 255)) << 16;
		            bits += ((long) (byteBuffer[offset + 6] & 255)) << 8;
		            double spacing = Double.longBitsToDouble(bits + (((long) (byteBuffer[offset + 7] & 255)) << 0));
		            RadioLinkInfo info = new RadioLinkInfo(id, pointCount, spacing);

		            // Keyed by the int id, so a repeated id keeps only its last record.
		            result.put(id, info);
		        }
		        Preconditions.checkExpressionValueIsNotNull(result, "result");
		        return result;
		    } catch (Throwable undeclared) {
		        throwable = undeclared;
		        throw undeclared;
		    } finally {
		        CloseableKt.closeFinally(inputStream, throwable);
		    }
		} catch (Throwable undeclared) {
		    throw rethrow(undeclared);
		}


	}



	/**
	 * Records are read until the end of the array rather than count times, so the header count
	 * only sizes the store. Each short beacon uid becomes a RadioId through the quantity
	 * container, which loads quantities.json first if it has not been loaded yet.
	 */
	private final KeyedStore<List<RadioId>> loadRadioIdsByLink()
	{
		try {
		    InputStream inputStream = openEntry("radio-ids-by-links.bin").getSecond();
		    Throwable throwable = null;
		    try {
                byte byteBuffer[] = ByteStreamsKt.readBytes(inputStream);
		    	
                int count = (byteBuffer[0] & 0xff) << 24;
                count += (byteBuffer[1] & 0xff) << 16;
                count += (byteBuffer[2] & 0xff) << 8;
                count += (byteBuffer[3] & 0xff) << 0;

		        KeyedStore<List<RadioId>> result = Environment.Companion.maps().newRadioIdsMap(count);
		        
		        // Records: int link id, short entry count, then that many short beacon ids
		        for (int i = 4; i < byteBuffer.length;) {
		            int linkId = (byteBuffer[i] & 0xff) << 24;
		            linkId += (byteBuffer[i+1] & 0xff) << 16;
		            linkId += (byteBuffer[i+2] & 0xff) << 8;
		            linkId += (byteBuffer[i+3] & 0xff) << 0;

		            i += 4;

		            // A stored count of 0x8000 or more becomes negative as a short, and new
		            // ArrayList then throws IllegalArgumentException.
		            short entryCount = (short) ((byteBuffer[i] & 0xff) << 8);
		            entryCount += (short) ((byteBuffer[i+1] & 0xff) << 0);
		            i += 2;
		            
		            
		            List<RadioId> list = new ArrayList<>(entryCount);
		            for(int j = 0; j < entryCount; j++) {
		            	short uid = (short) ((byteBuffer[i] & 0xff) << 8);
		            	uid += (short) ((byteBuffer[i+1] & 0xff) << 0);
			            // Each uid takes two bytes, so a record with 3 ids spans 4 + 2 + 6 = 12
			            // bytes and the next link id starts right after it.
			            i += 2;
			            QuantityContainerCore quantityContainer = getQuantityContainer();
			            BeaconUid beaconUid = new BeaconUid(uid);
			            RadioId radioId = quantityContainer.getRadioId(beaconUid);
		                list.add(radioId);
		            }

		            // A link id that appears twice keeps only its later list.
		            result.put(linkId, list);
		        }
		        Preconditions.checkExpressionValueIsNotNull(result, "result");
		        return result;
		    } catch (Throwable undeclared) {
		        throwable = undeclared;
		        throw undeclared;
		    } finally {
		        CloseableKt.closeFinally(inputStream, throwable);
		    }
		} catch (Throwable undeclared) {
		    throw rethrow(undeclared);
		}
	}


	@Override
	public BuildingMap getBuildingMap() {
		// The first call parses the building map and its network core; later calls return the same
		// object.
		return (BuildingMap) buildingMap$delegate.getValue();
	}

	@Override
	public RadioLevelModel getLevels(RadioId radioId) {
		// Takes the radio-levels entry number from the radio id's quantity map, then reads that
		// entry into memory and indexes it without decoding the values. Each record is a 4-byte
		// id, a 2-byte entry count and that many two-byte values. The index maps each id to the
		// offset where its record starts, and the BitSet marks which ids are present. The first
		// call also loads the quantity container and the radio link infos.
		try {
		    Preconditions.checkParameterIsNotNull(radioId, "radioId");
		    QuantityContainerCore quantityContainerCore = getQuantityContainer();
		    QuantityMap beaconQuantityMap = quantityContainerCore.getQuantityMap(radioId);
		    int index = beaconQuantityMap.getIndex();
			levelReads++;

		    Pair<ZipEntry, BufferedInputStream> openEntry = openEntry("radio-levels/"+index);

		    ZipEntry zipEntry = openEntry.component1();
		    InputStream inputStream = openEntry.component2();

		    Throwable throwable = null;
		    try {
				byte byteBuffer[] = ByteStreamsKt.readBytes(inputStream, (int)zipEntry.getSize());

		        int count = (byteBuffer[0] & 0xff) << 24;
		        count += (byteBuffer[1] & 0xff) << 16;
		        count += (byteBuffer[2] & 0xff) << 8;
		        count += (byteBuffer[3] & 0xff) << 0;
		        RadioIndex radioIndex = Environment.Companion.maps().newIndexMap(count);
		        BitSet bitSet = new BitSet();
		        int offset = 4;
		        for (int i = 0; i < count; i++) {

		            int id = (byteBuffer[offset] & 0xff) << 24;
					offset += 1;
		            id += (byteBuffer[offset] & 0xff) << 16;
					offset += 1;
		            id += (byteBuffer[offset] & 0xff) << 8;
					offset += 1;
		            id += (byteBuffer[offset] & 0xff) << 0;
					offset += 1;

					short entryCount = (short) ((byteBuffer[offset] & 0xff) << 8);
					offset += 1;
					entryCount += (short) ((byteBuffer[offset] & 0xff) << 0);
					offset += 1;

		            // After the six header bytes, offset points at the values, so offset - 6 is
		            // where the record starts; for the first record that is 4.
		            radioIndex.put(id, offset-6);
		            // BitSet.set throws IndexOutOfBoundsException for a negative id.
		            bitSet.set(id);

		            // Skips the two-byte values; a record with entryCount 5 moves offset 10 bytes
		            // on to the next record's id.
		            offset += entryCount*2;
		        }

		        Preconditions.checkExpressionValueIsNotNull(radioIndex, "index");
				Map<Integer, RadioLinkInfo> linkInfos = getRadioLinkInfos();
                return new RadioLevels(byteBuffer, radioIndex, bitSet, linkInfos);
		    } catch (Throwable undeclared) {
		        throwable = undeclared;
		        throw undeclared;
		    } finally {
		        CloseableKt.closeFinally(inputStream, throwable);
		    }
		} catch (Throwable undeclared) {
		    throw rethrow(undeclared);
		}
	}

	@Override
	public QuantityContainerCore getQuantityContainer() {
		return (QuantityContainerCore) quantityContainerCore$delegate.getValue();
	}

	@Override
	public IdLookup<LinkId> getLinkLookup() {
		return linkLookup;
	}

	@Override
	public void close() throws IOException {
		// Values already loaded stay usable after this. A first access to any other part, and
		// every later getLevels call, fails because openEntry then reads from a closed file.
		zipFile.close();
	}

	/**
	 * Describes the five lazily loaded properties to Kotlin reflection, listed in the same order
	 * as the delegate fields.
	 */
	static final KProperty[] $$delegatedProperties = {
			Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RadioMapArchive.class),
					"buildingMap", "getBuildingMap()Lcom/senionlab/slutilities/networkmap/BuildingMap;")),
			Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RadioMapArchive.class),
					"quantityContainerCore",
					"getQuantityContainerCore()Lcom/senionlab/slutilities/radiomap/type/QuantityContainerCore;")),
			Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RadioMapArchive.class),
					"radioLinkInfos", "getRadioLinkInfos()Lcom/koloboke/collect/map/hash/HashIntObjMap;")),
			Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RadioMapArchive.class),
					"radioIdsByLink", "getRadioIdsByLink()Lcom/koloboke/collect/map/hash/HashIntObjMap;")),
			Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RadioMapArchive.class),
					"settings", "getSettings()Lcom/senionlab/slutilities/util/Settings;"))};

	@Override
	public final KeyedStore<RadioLinkInfo> getRadioLinkInfos() {
		// The first call reads radio-link-infos.bin, and getLevels calls this too, so the first
		// getLevels also triggers that load.
		return (KeyedStore) radioLinkInfos$delegate.getValue();
	}

	@Override
	public final KeyedStore<List<RadioId>> getRadioIdLists() {
		// The first call also loads the quantity container if needed, because every beacon uid is
		// resolved through it.
		return (KeyedStore) radioIdsByLink$delegate.getValue();
	}

	public SdkSettings getSettings() {
		return (SdkSettings) settings$delegate.getValue();
	}
	
	/**
	 * Opens the archive read-only. No entry is parsed here.
	 */
	public RadioMapArchive(File slrt1File) {
		try {
			Preconditions.checkParameterIsNotNull(slrt1File, "slrt1File");
			// OPEN_READ opens the archive read-only. A missing or non-zip file throws ZipException
			// or IOException here, passed on unwrapped through rethrow.
			this.zipFile = new ZipFile(slrt1File, ZipFile.OPEN_READ);

			// Each local loader is a zero-argument Kotlin function whose load calls the matching
			// static access method with the outer instance. LazyKt.lazy keeps the loader and runs
			// it on the first getValue.
			final class BuildingMapLoader extends Lambda implements Function0 {
				BuildingMapLoader() {
					super(0);
				}

				@Override
				public Object invoke() {
					return load();
				}

				public final BuildingMap load() {
					return RadioMapArchive.accessLoadBuildingMap(RadioMapArchive.this);
				}
			}
		    this.buildingMap$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BuildingMapLoader());

			final class QuantityContainerCoreLoader extends Lambda implements Function0 {
				QuantityContainerCoreLoader() {
					super(0);
				}

				@Override
				public Object invoke() {
					return load();
				}

				public final QuantityContainerCore load() {
					return RadioMapArchive.accessLoadQuantityContainerCore(RadioMapArchive.this);
				}
			}
		    this.quantityContainerCore$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE,
		            new QuantityContainerCoreLoader());

			final class RadioLinkInfosLoader extends Lambda implements Function0 {
				RadioLinkInfosLoader() {
					super(0);
				}

				@Override
				public Object invoke() {
					return load();
				}

				public final KeyedStore<RadioLinkInfo> load() {
					return RadioMapArchive.accessLoadRadioLinkInfos(RadioMapArchive.this);
				}
			}
		    this.radioLinkInfos$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new RadioLinkInfosLoader());

			final class RadioIdsByLinkLoader extends Lambda implements Function0 {
				RadioIdsByLinkLoader() {
					super(0);
				}

				@Override
				public Object invoke() {
					return load();
				}

				public final KeyedStore<List<RadioId>> load() {
					return RadioMapArchive.accessLoadRadioIdsByLink(RadioMapArchive.this);
				}
			}
		    this.radioIdsByLink$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new RadioIdsByLinkLoader());

			final class SettingsLoader extends Lambda implements Function0 {
				SettingsLoader() {
					super(0);
				}

				@Override
				public Object invoke() {
					return load();
				}

				public final SdkSettings load() {
					return RadioMapArchive.accessLoadSettings(RadioMapArchive.this);
				}
			}
		    this.settings$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new SettingsLoader());

		    // Creating the lookups after the lazies is fine, because no loader can run before a
		    // getter is called on the finished object.
		    this.linkLookup = new IdLookup<>(LinkIdFactory.INSTANCE);
		    this.pointIdLookup = new IdLookup<>(PointIdFactory.INSTANCE);
		    this.floorLevelLookup = new IdLookup<>(FloorLevelFactory.INSTANCE);
		} catch (Throwable undeclared) {
		    throw rethrow(undeclared);
		}
	}

	// Rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the original throwable is thrown unchanged. The
		// RuntimeException return type only lets callers write throw rethrow(...) so the compiler
		// sees that path end.
		throw (T) thrown;
	}
}
