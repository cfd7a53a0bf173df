package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file URL (a map file in cloud storage) with a GET into the target folder, under the
 * last segment of the URL's path. It is written to a temporary file first and renamed when
 * complete, so a broken download never stands as a map file.
 */
public final class S3FileDownloader implements FileDownloader {

    @Override
    public File download(String url, File targetFolder, int timeoutMillis, DownloadProgressListener listener)
            throws IOException, ConversionException {
        URL fileUrl = new URL(url);
        String path = fileUrl.getPath();
        String fileName = path.substring(path.lastIndexOf('/') + 1);
        if (fileName.isEmpty()) {
            throw new ConversionException("No file name in URL: " + url);
        }
        HttpURLConnection connection = (HttpURLConnection) fileUrl.openConnection();
        connection.setConnectTimeout(timeoutMillis);
        connection.setReadTimeout(timeoutMillis);
        File target = new File(targetFolder, fileName);
        File partial = new File(targetFolder, fileName + ".part");
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            int contentLength = connection.getContentLength();
            listener.onStart();
            int downloaded = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[16384];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    downloaded += n;
                    listener.onProgress(downloaded, contentLength);
                }
            }
            if (contentLength >= 0 && downloaded != contentLength) {
                throw new IOException("Incomplete download of " + url + ": " + downloaded + " of " + contentLength + " bytes");
            }
            if (!partial.renameTo(target)) {
                throw new IOException("Could not store " + target);
            }
            return target;
        } finally {
            partial.delete();
            connection.disconnect();
        }
    }
}
