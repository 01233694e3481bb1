package com.galleto.lang.fs.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Stand-in for the maker's base library (com.galleto.lang): reads a stored file. The file store is
 * reached by URL (http, file); a plain path is read from the local disk.
 */
public class FileUtil {

    private FileUtil() {
    }

    /** The file's content; the caller closes the stream. */
    public static InputStream downloadFile(String path) throws IOException {
        if (path == null) {
            return null;
        }
        if (path.contains("://")) {
            return new URL(path).openStream();
        }
        return new FileInputStream(path);
    }
}
