package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.io.File;

/**
 * The folder that holds the downloaded map files, addressed by file name.
 */
public interface AndroidFileSystem {
    File getMapDirectory();

    File getFile(String fileName);

    Iterable<String> listFileNames();

    void deleteFile(String fileName);
}
