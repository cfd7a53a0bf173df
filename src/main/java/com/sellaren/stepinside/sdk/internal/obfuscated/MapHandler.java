package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.File;

/**
 * Fetches a map key's current map file and keeps it registered, so its file can be found again.
 */
public interface MapHandler {

    /** Fetches the pointer info of the map key and makes sure its map file is stored. */
    void fetchMapKeyInfo(String customerId, String mapKey) throws MapDownloadException;

    /** The stored file of the map key; ConversionException when none is registered. */
    File getMapFile(String mapKey, MapVersionEntry.MapType mapType) throws ConversionException;

    void deleteEntry(String mapKey, MapVersionEntry.MapType mapType);

    interface MapManagerListener {
        void onDownloadStarted();

        void onDownloadProgress(DownloadProgress progress);
    }

    final class DownloadProgress {
        public final int bytesDownloaded;
        public final int contentLength;

        public DownloadProgress(int bytesDownloaded, int contentLength) {
            this.bytesDownloaded = bytesDownloaded;
            this.contentLength = contentLength;
        }
    }
}
