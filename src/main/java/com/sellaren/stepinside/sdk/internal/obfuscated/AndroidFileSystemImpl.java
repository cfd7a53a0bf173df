package com.sellaren.stepinside.sdk.internal.obfuscated;

import android.content.Context;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the map files in the folder "maps" under the app's private files directory.
 */
public final class AndroidFileSystemImpl implements AndroidFileSystem {

    private final File mapDirectory;

    public AndroidFileSystemImpl(Context context) {
        mapDirectory = new File(context.getFilesDir(), "maps");
    }

    /** Created on first use. */
    @Override
    public File getMapDirectory() {
        if (!mapDirectory.isDirectory()) {
            mapDirectory.mkdirs();
        }
        return mapDirectory;
    }

    @Override
    public File getFile(String fileName) {
        return new File(getMapDirectory(), fileName);
    }

    @Override
    public Iterable<String> listFileNames() {
        String[] names = getMapDirectory().list();
        return names != null ? Arrays.asList(names) : Collections.<String>emptyList();
    }

    /** A file that isn't there is no error. */
    @Override
    public void deleteFile(String fileName) {
        getFile(fileName).delete();
    }
}
