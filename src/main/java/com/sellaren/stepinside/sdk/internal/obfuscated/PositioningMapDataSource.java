package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * An implementation of a MapDataSelector that delivers PositioningMapData from static map data.
 *
 * @property mapKey A key that specifies unique map data provided by the underlying implementation.
 * @property positioningMapDataCacheLoader A cache loader that provides the map data.
 * @property positioningMapDataLoader A map data loader that loads map data.
 */
public final class PositioningMapDataSource implements MapDataSelector<String> {

  private final String mapKey;
  private final MapDataReader mapDataReader;
  private final Subject<String> _failures;
  private final Subject<MapDataSelector.Entry<String>> _positioningMapData;
  private final EventObservable<MapDataSelector.Entry<String>> positioningMapData;
  private final EventObservable<String> failures;
  private boolean started;

  /**
   * Creates a PositioningMapDataSource with the specified mapKey, positioningMapDataCacheLoader and positioningMapDataLoader.
   *
   * @param mapKey A key that specifies unique map data provided by the underlying implementation.
   * @param positioningMapDataCacheLoader A cache loader that provides the map data.
   * @param positioningMapDataLoader a map data loader that loads map data.
   */
  public PositioningMapDataSource(
      String mapKey,
      MapFileManager positioningMapDataCacheLoader,
      MapDataLoader positioningMapDataLoader) {
    Preconditions.checkParameterIsNotNull(mapKey, "mapKey");
    Preconditions.checkParameterIsNotNull(positioningMapDataCacheLoader, "positioningMapDataCacheLoader");
    Preconditions.checkParameterIsNotNull(positioningMapDataLoader, "positioningMapDataLoader");

    this.mapKey = mapKey;
    _positioningMapData = Subject.create();
    _failures = Subject.create();

    // The failures subject doubles as the reader's observer, so every key the reader gives up on
    // comes out of getFailures().
    this.mapDataReader = new MapDataReader(positioningMapDataCacheLoader, positioningMapDataLoader, _failures);

    // Each value on the loaded-map-keys stream triggers a new read on the main thread. The value
    // itself is ignored, so map data is published only after the cache reports a change.
    positioningMapDataCacheLoader
        .getLoadedMapKeysUpdated()
        .observeOn(Schedulers.mainThread())
        .subscribe(
            new ValueConsumer<Object>() {
                @Override
                public final void accept(Object value) {
                    readAndPublish();
                }
            }
        );
    this.positioningMapData = _positioningMapData;

    this.failures = _failures;
  }

  @Override
  public EventObservable<MapDataSelector.Entry<String>> observeSelection() {
    return positioningMapData;
  }

  @Override
  public EventObservable<String> getFailures() {
    return failures;
  }

  /**
   * Only the null check runs; scans never affect map data from this source.
   */
  @Override
  public void select(ScanMeasurement scan) {
    Preconditions.checkParameterIsNotNull(scan, "scan");
  }

  @Override
  public boolean isReady() {
    return this.started;
  }

  /**
   * Nothing is published when the reader returns null. That covers a missing cached file, a failed
   * load and a key already past its retry limit.
   */
  private final void readAndPublish() {
    PositioningMapData mapData = mapDataReader.readMapData(mapKey);
    if (mapData != null) {
      _positioningMapData.onNext(new MapDataSelector.Entry<String>(mapKey, mapData));
    }
  }

}
