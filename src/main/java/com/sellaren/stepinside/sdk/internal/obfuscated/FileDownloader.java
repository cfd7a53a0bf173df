/*
 * Contract for downloading a URL into a folder and returning the file, reporting start and byte
 * progress to a listener.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.File;
import java.io.IOException;

public interface FileDownloader {
	File download(String url, File targetFolder, int fileNameLength, final DownloadProgressListener listener)
			throws IOException, ConversionException;

	public interface DownloadProgressListener {
		public void onStart();

		public void onProgress(int bytesDownloaded, int contentLength);
	}
}
