/*
 * Creates, reads, writes and deletes files and folders on external storage and reports free space.
 * createDirectory and deleteDirectory take names relative to the storage root, while the Sdhl
 * methods resolve names inside the sdhl folder. writeFile goes through getOrCreateSdhlFile, so the
 * folder and the file exist before anything is written.
 */
package com.soltano.quickshake.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files of the app's folder "sdhl" on the external storage.
 */
public class StorageUtil {

    /**
     * Relative to the storage root; ApkDownloadTask saves updates here.
     */
    public static final String DOWNLOAD_DIR = "sdhl/download";
    private static final String SDHL = "sdhl";

    private static File root() {
        return Environment.getExternalStorageDirectory();
    }

    public static void createDirectory(String name) {
        new File(root(), name).mkdirs();
    }

    public static void deleteDirectory(String name) {
        delete(new File(root(), name));
    }

    private static void delete(File file) {
        // This is null for plain files, so the recursion stops there. Children are removed before
        // their folder because a non-empty folder can't be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    public static File getOrCreateSdhlFile(String name) {
        File file = new File(new File(root(), SDHL), name);
        try {
            file.getParentFile().mkdirs();
            // Does nothing if the file already exists. A failure is only printed, and the File is
            // returned either way.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /** The file's text, or "" when there is none. */
    public static String readSdhlFile(String name) {
        File file = new File(new File(root(), SDHL), name);
        // A missing path or a folder gives the empty string, and so does a read error.
        if (!file.isFile()) {
            return "";
        }
        try (FileInputStream in = new FileInputStream(file)) {
            return IoUtil.readStream(in);
        } catch (IOException e) {
            return "";
        }
    }

    public static void deleteSdhlFile(String name) {
        new File(new File(root(), SDHL), name).delete();
    }

    public static void writeFile(String content, String name) {
        File file = getOrCreateSdhlFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Opening the stream truncates the file, so it ends up holding only this content.
            out.write(content.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Free bytes on the external storage. */
    public static long getAvailableBytes() {
        StatFs stat = new StatFs(root().getPath());
        // StatFs.getAvailableBytes requires API level 18.
        return stat.getAvailableBytes();
    }
}
