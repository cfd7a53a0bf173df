package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.util.Log;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Pair;

/**
 * A class responsible for reading map data.
 *
 * Also keeps track of reading retries and reports failures of loading map data.
 *
 * @property mapDataLoader A map data loader that will load the map.
 * @property cacheLoader A cache loader that provides the map data files.
 * @property mapDataRetries An object keeping track of how many retries of loading map data have been done.
 * @property maxRetries A value defining how many retries of loading map data will be made.
 * @property failuresObserver An observer that will be notified if the maximum number of retries has been reached and reading data still fails.
 * @property basicMapDataRetries An object keeping track of how many retries of loading basic map data have been done.
 */
public final class MapDataReader {

  private final MapFileManager cacheLoader;
  private final MapDataLoader mapDataLoader;
  /**
   * Full reads and basic reads keep separate counters. Running out of retries on one does not
   * block the other for the same key.
   */
  private final RetryCounter mapDataRetries;
  private final int maxRetries;
  private final Observer<String> failuresObserver;
  private final RetryCounter basicMapDataRetries;

  /**
   * Failure tally per map key. Even a lookup of an unknown key stores 0 for it, so reading a count
   * also adds an entry.
   */
  private static final class RetryCounter {
    private final Map<String, Integer> failureCounts = new LinkedHashMap<String, Integer>();

    public final void recordFailure(String mapKey) {
      Preconditions.checkParameterIsNotNull(mapKey, "mapKey");
      // Counts up from the stored value, so the first failure for a key stores 1.
      failureCounts.put(mapKey, getFailureCount(mapKey) + 1);
    }

    public final int getFailureCount(String mapKey) {
      Preconditions.checkParameterIsNotNull(mapKey, "mapKey");
      Integer count = failureCounts.get(mapKey);
      if (count == null) {
        failureCounts.put(mapKey, 0);
        count = 0;
      }
      return count;
    }

  }

  /**
   * Creates a map data reader.
   *
   * @param positioningMapDataCacheLoader A cache loader that provides the map data.
   * @param positioningMapDataLoader a map data loader that loads map data.
   * @param failuresObserver An observer that will be notified if the maximum number of retries has been reached and reading data still fails.
   */
  public MapDataReader(
          MapFileManager positioningMapDataCacheLoader,
          MapDataLoader positioningMapDataLoader,
          Observer<String> failuresObserver) {
    Preconditions.checkParameterIsNotNull(positioningMapDataCacheLoader, "positioningMapDataCacheLoader");
    Preconditions.checkParameterIsNotNull(positioningMapDataLoader, "positioningMapDataLoader");
    Preconditions.checkParameterIsNotNull(failuresObserver, "failuresObserver");
    this.cacheLoader = positioningMapDataCacheLoader;
    this.mapDataLoader = positioningMapDataLoader;
    this.failuresObserver = failuresObserver;
    // The checks use a strict greater-than against 5. A key is given up on at its sixth failure;
    // each of the first five removes the cached file instead.
    this.maxRetries = 5;
    this.mapDataRetries = new RetryCounter();
    this.basicMapDataRetries = new RetryCounter();
  }

  /**
   * Reads map data from a file using the specified unique map identifier.
   *
   * @param mapKey A unique map identifier.
   * @return A PositioningMapData instance or null if no map data exists or the maximum number of retries has been reached.
   */
  public final PositioningMapData readMapData(String mapKey) {
    Preconditions.checkParameterIsNotNull(mapKey, "mapKey");

    File file = this.cacheLoader.getFile(mapKey);
    if (file != null) {
      // Checked before loading, so a key past the limit is never loaded again and its failure is
      // reported only once.
      if (mapDataRetries.getFailureCount(mapKey) > maxRetries) {
        return null;
      } else {
        PositioningMapData result;
        try {
          PositioningMapData mapData = this.mapDataLoader.load(file);
          SdkInfo logger = SdkInfo.INSTANCE;
          // Logs only when the configured level is nonzero and no higher than INFO; a level of 0
          // turns logging off.
          if (Log.INFO >= logger.getLogLevel() && logger.getLogLevel() != 0) {
            Log.println(Log.INFO, logger.getTag(), "Successfully read map data for map key: " + mapKey + ".");
          }
          result = mapData;
        } catch (Exception exception) {
          mapDataRetries.recordFailure(mapKey);

          SdkInfo logger = SdkInfo.INSTANCE;
          if (Log.DEBUG >= logger.getLogLevel() && logger.getLogLevel() != 0) {
            Log.println(Log.DEBUG, logger.getTag(),
                "An exception was thrown while reading map data for map key: " + mapKey + "."
                    + "\n" + exception + "\n" + Log.getStackTraceString(exception));
          }

          // Re-read after recording, so only the failure that first pushes the count past 5
          // reaches failuresObserver.
          if (mapDataRetries.getFailureCount(mapKey) > maxRetries) {
            if (Log.WARN >= logger.getLogLevel() && logger.getLogLevel() != 0) {
              Log.println(Log.WARN, logger.getTag(),
                  "Maximum amount of retries reached when trying to read map data for map key: " + mapKey + ".");
            }
            failuresObserver.onNext(mapKey);
          } else {
            if (Log.WARN >= logger.getLogLevel() && logger.getLogLevel() != 0) {
              Log.println(Log.WARN, logger.getTag(),
                  "Failed to read map data for map key: " + mapKey + ". Will retry.");
            }
            // Removing the cached file lets a new copy replace it. Once the limit is passed, this
            // method no longer removes the file.
            cacheLoader.removeMap(mapKey);
          }

          result = null;
        }

        return result;
      }
    } else {
      // No cached file counts as no data, not as a failure, and leaves the retry count unchanged.
      return null;
    }
  }

  /**
   * Reads basic map data from a file using the specified unique map identifier.
   *
   * @param mapKey A unique map identifier.
   * @return A Pair of SDK settings and beacon catalog or null if no map data exists or the maximum number of retries has been reached.
   */
  public final Pair<SdkSettings, BeaconCatalog> readBasicMapData(String mapKey) {
    // Same retry rules as readMapData, with its own counter. The cached file is shared, so a
    // basic-read failure below the limit also removes the file readMapData uses.
    Preconditions.checkParameterIsNotNull(mapKey, "mapKey");
    File file = this.cacheLoader.getFile(mapKey);
    if (file != null) {
      if (basicMapDataRetries.getFailureCount(mapKey) > maxRetries) {
        return null;
      } else {
        Pair<SdkSettings, BeaconCatalog> result;
        try {
          Pair<SdkSettings, BeaconCatalog> basicMapData = mapDataLoader.loadBasic(file);
          SdkInfo logger = SdkInfo.INSTANCE;
          if (Log.INFO >= logger.getLogLevel() && logger.getLogLevel() != 0) {
            Log.println(Log.INFO, logger.getTag(), "Successfully read basic map data for map key: " + mapKey + ".");
          }
          result = basicMapData;
        } catch (Exception exception) {
          basicMapDataRetries.recordFailure(mapKey);
          SdkInfo logger = SdkInfo.INSTANCE;
          if (Log.DEBUG >= logger.getLogLevel() && logger.getLogLevel() != 0) {
            Log.println(Log.DEBUG, logger.getTag(),
                "An exception was thrown while reading basic map data for map key: " + mapKey + "."
                    + "\n" + exception + "\n" + Log.getStackTraceString(exception));
          }
          if (basicMapDataRetries.getFailureCount(mapKey) > maxRetries) {
            if (Log.WARN >= logger.getLogLevel() && logger.getLogLevel() != 0) {
              Log.println(Log.WARN, logger.getTag(),
                  "Maximum amount of retries reached when trying to read basic map data for map key: " + mapKey + ".");
            }
            failuresObserver.onNext(mapKey);
          } else {
            if (Log.WARN >= logger.getLogLevel() && logger.getLogLevel() != 0) {
              Log.println(Log.WARN, logger.getTag(),
                  "Failed to read basic map data for map key: " + mapKey + ". Will retry.");
            }
            cacheLoader.removeMap(mapKey);
          }
          result = null;
        }
        return result;
      }
    } else {
      return null;
    }
  }
}
