package com.melretec.yitijiteach.yitijiteach.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stores the children's photos on external storage under /MyImg.
 */
public class ImageUtils {

    public static String getBaseUpDataImgUrl() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** Writes the bytes to &lt;external storage&gt;/MyImg/fileName and returns the file's absolute path. */
    public static String savaBitmap(String fileName, byte[] bytes) throws IOException {
        File dir = new File(getBaseUpDataImgUrl() + "/MyImg");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, fileName);
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }

    /** Deletes the file, or the folder with all it holds. */
    public static void deleteAllFiles(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAllFiles(child);
            }
        }
        file.delete();
    }
}
