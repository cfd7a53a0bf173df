/*
 * Downloads and caches map files per map key, records in a version DAO which file belongs to each
 * key, and stores the key's beacon encryption keys. fetchMapKeyInfo checks the network and opens a
 * DAO. It asks the pointer provider for the key's info and passes the encryption keys to the key
 * store. prepareSlnrFile then downloads the file when needed and registers it. getMapFile resolves
 * the registered file inside the map directory. Every DAO from createDao is closed in a finally
 * block through closeFinally, and download progress goes to the listener when one is set.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.content.Context;

import com.sellaren.stepinside.sdk.internal.lib.slutilities.dto.MapKeyDataDTO;
import com.sellaren.stepinside.sdk.internal.lib.slutilities.dto.MapKeyPointerInfoWithUrlsDTO;

import java.io.Closeable;
import java.io.File;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MapDownloader
  implements MapHandler
{
  public static final MapDownloaderCompanion Companion = new MapDownloaderCompanion(null);
  private static final SdkInfo logger = SdkInfo.INSTANCE;
  /**
   * Read at every progress event, so setting or clearing it takes effect on the next event.
   */
  private MapHandler.MapManagerListener listener;
  private final MapKeyPointerProvider client;
  private final FileDownloader s3FileDownloader;
  private final MapVersionDaoProvider versionDataSourceFactory;
  private final AndroidFileSystem androidFileSystem;
  private final BoolStateSource networkStatusHelper;
  private final SbmKeyStore sbmKeyStore;
  private final SlSharedPreferences slSharedPreferences;
  private final FileDownloader.DownloadProgressListener downloadProgressCallback;
  
  public MapDownloader(MapKeyPointerProvider mapDownloadServiceClient, MapVersionDaoProvider mapVersionDataSourceFactory, BoolStateSource networkStatusHelper, SbmKeyStore sbmKeyStore, SlSharedPreferences slSharedPreferences, AndroidFileSystem androidFileSystem, FileDownloader s3FileDownloader)
  {
    Intrinsics.checkParameterIsNotNull(mapDownloadServiceClient, "mapDownloadServiceClient");
    Intrinsics.checkParameterIsNotNull(mapVersionDataSourceFactory, "mapVersionDataSourceFactory");
    Intrinsics.checkParameterIsNotNull(networkStatusHelper, "networkStatusHelper");
    Intrinsics.checkParameterIsNotNull(sbmKeyStore, "sbmKeyStore");
    Intrinsics.checkParameterIsNotNull(slSharedPreferences, "slSharedPreferences");
    Intrinsics.checkParameterIsNotNull(androidFileSystem, "androidFileSystem");
    Intrinsics.checkParameterIsNotNull(s3FileDownloader, "s3FileDownloader");
    this.client = mapDownloadServiceClient;
    versionDataSourceFactory = mapVersionDataSourceFactory;
    this.networkStatusHelper = networkStatusHelper;
    this.sbmKeyStore = sbmKeyStore;
    this.slSharedPreferences = slSharedPreferences;
    this.androidFileSystem = androidFileSystem;
    this.s3FileDownloader = s3FileDownloader;
    // Runs after the preferences, file system and DAO provider fields are assigned, because
    // clearing the cache uses all three.
    clearCacheIfVersionChanged();
    // The callback looks up the listener again for each event instead of capturing it, so a
    // listener set after construction still receives later events.
    downloadProgressCallback = new FileDownloader.DownloadProgressListener()
    {
      @Override
      public void onStart()
      {
        MapHandler.MapManagerListener currentListener = listener;
        if (currentListener != null) {
          currentListener.onDownloadStarted();
        }
      }
      
      @Override
      public void onProgress(int bytesDownloaded, int contentLength)
      {
        MapHandler.MapManagerListener currentListener = listener;
        if (currentListener != null) {
          currentListener.onDownloadProgress(new MapHandler.DownloadProgress(bytesDownloaded, contentLength));
        }
      }
    };
  }
  
  /**
   * Makes sure the map file of the pointer's version is stored locally and registered for the map key.
   */
  private final void prepareSlnrFile(MapVersionDao dao, MapKeyPointerInfoWithUrlsDTO mapKeyPointerInfo, int connectTimeOutMillis)
    throws MapDownloadException
  {
    // The version id is looked up across all keys, so a file already downloaded for another key
    // with the same version is reused rather than downloaded again.
    String slnrVersionId = mapKeyPointerInfo.slnrVersionId;
    String mapKey = mapKeyPointerInfo.mapKey;
    MapKeyPointerInfoWithUrlsDTO.MapKeyType mapKeyType = mapKeyPointerInfo.mapKeyType;
    // Null is rejected before the switch, since switching on a null enum would throw a
    // NullPointerException instead of this message.
    if (mapKeyType == null) {
      throw new IllegalArgumentException("mapKeyType");
    }
    String fileUrl;
    // INSTALLATION takes slnrUrl and POSITIONING takes slrt1Url, yet both are registered under
    // MapType.SLNR.
    switch (mapKeyType)
    {
    case INSTALLATION: 
      fileUrl = mapKeyPointerInfo.slnrUrl;
      break;
    case POSITIONING: 
      fileUrl = mapKeyPointerInfo.slrt1Url;
      break;
    default: 
      throw new IllegalArgumentException("mapKeyType");
    }
    MapVersionEntry entry = dao.findByVersionId(slnrVersionId, MapVersionEntry.MapType.SLNR);
    String fileName;
    if (entry != null)
    {
      String entryFileName = entry.getFileName();
      Intrinsics.checkExpressionValueIsNotNull(entryFileName, "entry.fileName");
      // When the DB row exists but its file is gone, the file is downloaded again and the entry's
      // stored file name is kept.
      if (!androidFileSystem.getFile(entryFileName).exists())
      {
        Intrinsics.checkExpressionValueIsNotNull(fileUrl, "fileUrl");
        downloadFile(fileUrl, connectTimeOutMillis);
      }
      // Example: key K holds v1, and the pointer names v2, which key L already uses. exists(K, v2)
      // is false, so K's rows are deleted and (K, v2, L's file name) is inserted.
      if (dao.exists(mapKey, slnrVersionId, MapVersionEntry.MapType.SLNR)) {
        return;
      }
      // Any earlier entry for this map key is dropped, as below, so the key names only this version.
      dao.deleteByMapKey(mapKey, MapVersionEntry.MapType.SLNR);
      fileName = entry.getFileName();
    }
    else
    {
      Intrinsics.checkExpressionValueIsNotNull(fileUrl, "fileUrl");
      File file = downloadFile(fileUrl, connectTimeOutMillis);
      dao.deleteByMapKey(mapKey, MapVersionEntry.MapType.SLNR);
      fileName = file.getName();
    }
    dao.insert(mapKey, slnrVersionId, fileName, MapVersionEntry.MapType.SLNR);
  }
  
  private final void checkNetworkConnection()
    throws MapDownloadException
  {
    try
    {
      // requireEnabled throws ConversionException when there is no connection. The catch turns it
      // into MapDownloadException with the not-connected code, so callers handle a single
      // exception type.
      networkStatusHelper.requireEnabled("No network connection available");
    }
    catch (ConversionException exception)
    {
      throw new MapDownloadException(ErrorCode.MAP_HANDLER__NOT_CONNECTED_TO_NETWORK);
    }
  }
  
  private final void clearCacheIfVersionChanged()
  {
    if (isCacheVersionOutdated())
    {
      clearCache();
      // The new version is stored only after clearCache returns, so if clearing throws, the next
      // construction tries again.
      slSharedPreferences.setSdkVersion(SdkConfig.sdkVersion);
    }
  }
  
  private final boolean isCacheVersionOutdated()
  {
    SdkVersion storedVersion = slSharedPreferences.getSdkVersion();
    // areEqual handles null, so a stored null differs from a non-null current version and triggers
    // a clear.
    return !Intrinsics.areEqual(SdkConfig.sdkVersion, storedVersion);
  }
  
  /**
   * The network check sits outside the try, so its not-connected code is not overwritten. Any
   * exception thrown by the downloader is wrapped with the download-error code.
   */
  public final File downloadFile(String url, int connectTimeOutMillis)
    throws MapDownloadException
  {
    Intrinsics.checkParameterIsNotNull(url, "url");
    checkNetworkConnection();
    File cacheDir = androidFileSystem.getMapDirectory();
    try
    {
      File downloadedFile = s3FileDownloader.download(url, cacheDir, connectTimeOutMillis, downloadProgressCallback);
      Intrinsics.checkExpressionValueIsNotNull(downloadedFile, "s3FileDownloader.downloa\u2026DownloadProgressCallback)");
      return downloadedFile;
    }
    catch (Exception exception)
    {
      throw new MapDownloadException(ErrorCode.MAP_HANDLER__ERROR_WHILE_DOWNLOADING_MAP_FILE, exception);
    }
  }
  
  @Override
  public File getMapFile(String mapKey, MapVersionEntry.MapType mapType)
    throws ConversionException
  {
    Intrinsics.checkParameterIsNotNull(mapKey, "mapKey");
    Intrinsics.checkParameterIsNotNull(mapType, "mapType");
    Closeable closeable = versionDataSourceFactory.createDao();
    Throwable cause = null;
    try
    {
      // A missing row throws ConversionException. The returned File is not checked for existence
      // on disk.
      MapVersionEntry entry = ((MapVersionDao)closeable).findByMapKey(mapKey, mapType);
      if (entry == null) {
        throw new ConversionException("Error: No entry exists in db!");
      }
      return new File(androidFileSystem.getMapDirectory(), entry.getFileName());
    }
    catch (Throwable throwable)
    {
      // Recording the throwable lets closeFinally attach a failure from close as suppressed,
      // rather than letting it replace the original exception.
      cause = throwable;
      throw throwable;
    }
    finally
    {
      CloseableKt.closeFinally(closeable, cause);
    }
  }
  
  public final void clearCache()
  {
    // Matching is by suffix with ignoreCase false: "x_menu.json" and "y.slrt1" are deleted, but
    // "x.json" and "y.SLM" are kept.
    List<String> cacheFileExtensions = CollectionsKt.listOf(new String[] { "_menu.json", ".slm", ".sln", ".sli", ".slr", ".slrt1", ".bin" });
    for (String filename : androidFileSystem.listFileNames())
    {
      boolean isCacheFile = false;
      for (String extension : cacheFileExtensions) {
        if (StringsKt.endsWith(filename, extension, false))
        {
          isCacheFile = true;
          break;
        }
      }
      if (isCacheFile) {
        androidFileSystem.deleteFile(filename);
      }
    }
    // The DAO rows are removed after the files, so no row is left pointing to a deleted file,
    // unless a file deletion throws first.
    Closeable closeable = versionDataSourceFactory.createDao();
    Throwable cause = null;
    try
    {
      ((MapVersionDao)closeable).deleteAll();
    }
    catch (Throwable throwable)
    {
      cause = throwable;
      throw throwable;
    }
    finally
    {
      CloseableKt.closeFinally(closeable, cause);
    }
  }
  
  @Override
  public void fetchMapKeyInfo(String customerId, String mapKey)
    throws MapDownloadException
  {
    Intrinsics.checkParameterIsNotNull(customerId, "customerId");
    Intrinsics.checkParameterIsNotNull(mapKey, "mapKey");
    checkNetworkConnection();
    Closeable closeable = versionDataSourceFactory.createDao();
    Throwable cause = null;
    try
    {
      MapVersionDao dao = (MapVersionDao)closeable;
      // Shorter timeout when the map key already has an entry
      int connectTimeOutMillis = dao.findByMapKey(mapKey, MapVersionEntry.MapType.SLNR) != null ? 3000 : 10000;
      // The short or long timeout applies only to this pointer request; the file download below
      // always uses 20000 ms.
      MapKeyPointerInfoWithUrlsDTO mapKeyPointerInfo = client.getMapKeyPointerInfo(customerId, mapKey, connectTimeOutMillis);
      MapKeyDataDTO data = mapKeyPointerInfo.data;
      MapKeyDataDTO.BeaconDataDTO beaconData;
      List<BeaconEncryptionKey> encryptionKeyData;
      // If data, beaconData or its key list is null, an empty list is passed, so the key store is
      // never given null.
      if (data == null || (beaconData = data.beaconData) == null
          || (encryptionKeyData = beaconData.sellarenBeaconMessageEncryptionKeyData) == null) {
        encryptionKeyData = CollectionsKt.emptyList();
      }
      // The keys are stored before the file is prepared, so a download failure afterwards leaves
      // the new keys in place.
      sbmKeyStore.setEncryptionKeyData(encryptionKeyData);
      prepareSlnrFile(dao, mapKeyPointerInfo, 20000);
    }
    catch (Throwable throwable)
    {
      cause = throwable;
      throw throwable;
    }
    finally
    {
      CloseableKt.closeFinally(closeable, cause);
    }
  }
  
  @Override
  public void deleteEntry(final String mapKey, final MapVersionEntry.MapType mapType)
  {
    Intrinsics.checkParameterIsNotNull(mapKey, "mapKey");
    Intrinsics.checkParameterIsNotNull(mapType, "mapType");
    Closeable closeable = versionDataSourceFactory.createDao();
    Throwable cause = null;
    try
    {
      ((MapVersionDao)closeable).deleteByMapKey(mapKey, mapType);
    }
    catch (Throwable throwable)
    {
      cause = throwable;
      throw throwable;
    }
    finally
    {
      CloseableKt.closeFinally(closeable, cause);
    }
  }
  
  /**
   * Builds a MapDownloader from a Context by wiring in concrete implementations. The key store and
   * shared preferences are obtained through getInstance, and the other dependencies are created
   * anew on each build call.
   */
  public static final class MapDownloaderBuilder
  {
    private final Context context;
    
    public MapDownloaderBuilder(Context context)
    {
      Intrinsics.checkParameterIsNotNull(context, "context");
      this.context = context;
    }
    
    public final MapDownloader build()
    {
      MapKeyPointerProvider pointerProvider = new PointerInfoClient();
      MapVersionDaoProvider daoProvider = new SqliteMapVersionDaoProvider(context);
      BoolStateSource networkStatus = new AndroidNetworkStatusHelper(context);
      BeaconMessageEncryption keyStoreSingleton = BeaconMessageEncryption.getInstance(context);
      Intrinsics.checkExpressionValueIsNotNull(keyStoreSingleton, "SellarenBeaconMessageEncry\u2026eton.getInstance(context)");
      SbmKeyStore keyStore = keyStoreSingleton;
      SlSharedPreferences sharedPreferences = SdkSharedPreferences.getInstance(context);
      Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "SLSharedPreferencesSingleton.getInstance(context)");
      AndroidFileSystem fileSystem = new AndroidFileSystemImpl(context);
      FileDownloader fileDownloader = new S3FileDownloader();
      return new MapDownloader(pointerProvider, daoProvider, networkStatus, keyStore, sharedPreferences, fileSystem, fileDownloader);
    }
  }
  
  /**
   * Has no members; it is only the holder behind the Companion field.
   */
  public static final class MapDownloaderCompanion
  {
    private MapDownloaderCompanion() {}
    
    public MapDownloaderCompanion(DefaultConstructorMarker marker)
    {
      this();
    }
  }
}
