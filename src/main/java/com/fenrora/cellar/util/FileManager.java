/*
 * Builds file paths for photos, voice clips and videos under an app folder on external storage,
 * and creates, clears, copies and renames files there. Path builders name files with a
 * second-resolution timestamp. Only newPhotoPathInDir and buildPathFromUri create their directory
 * themselves; other callers rely on createAppDirs or ensureDirExists having run.
 */
package com.fenrora.cellar.util;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.fenrora.cellar.base.BaseApp;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileManager {
    public static final String APPLY_RETURN_DIR;
    public static final String APP_ROOT_DIR;
    public static final String EXTERNAL_STORAGE_PATH;
    private static final String JPG_EXTENSION = "jpg";
    private static final String MP3_EXTENSION = "mp3";
    private static final String MP4_EXTENSION = "mp4";
    public static final String PHOTO_DIR;
    public static final String VIDEO_DIR;
    public static final String VOICE_DIR;

    static {
        // These paths are fixed once, when the class loads, from the external storage root.
        EXTERNAL_STORAGE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
        APP_ROOT_DIR = EXTERNAL_STORAGE_PATH + "/sunnever";
        PHOTO_DIR = APP_ROOT_DIR + "/photo";
        VOICE_DIR = APP_ROOT_DIR + "/voice";
        VIDEO_DIR = APP_ROOT_DIR + "/video";
        APPLY_RETURN_DIR = APP_ROOT_DIR + "/applyreturn";
    }

    public static String currentTimestamp() {
        // The name has 14 digits, from year to second, so two calls within the same second produce
        // the same file name.
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    /**
     * This does not create APPLY_RETURN_DIR; createAppDirs does.
     */
    public static String newApplyReturnPhotoPath() {
        return APPLY_RETURN_DIR + File.separator + "source_" + currentTimestamp() + ".jpg";
    }

    public static String newPhotoPath() {
        return PHOTO_DIR + File.separator + "source_" + currentTimestamp() + ".jpg";
    }

    public static String newPhotoPathInDir(String dirName) {
        // The trailing separator lets the file name be appended directly below.
        String dirPath = PHOTO_DIR + File.separator + dirName + File.separator;
        ensureDirExists(dirPath);
        return dirPath + "source_" + currentTimestamp() + ".jpg";
    }

    public static String buildPathFromUri(String uri, String dirPath) {
        String uriPath = PHOTO_DIR + File.separator + dirPath;
        ensureDirExists(uriPath);
        return uriPath + File.separator + Uri.parse(uri).getPath().replaceAll("/", "").replaceAll(":", "").replaceAll("_", "");
    }

    public static String newThumbnailPath() {
        return PHOTO_DIR + File.separator + "thumbnail_" + currentTimestamp() + ".jpg";
    }

    public static String newVoicePath() {
        return VOICE_DIR + File.separator + currentTimestamp() + ".mp3";
    }

    public static String newVideoPath() {
        return VIDEO_DIR + "/" + currentTimestamp() + ".mp4";
    }

    public static void ensureDirExists(String path) {
        File file = new File(path);
        if (!file.exists()) {
            // The result of mkdirs is not checked, so a failed creation goes unnoticed here.
            file.mkdirs();
        }
    }

    /**
     * Creates the root, photo and apply-return folders; the voice and video folders are not
     * created here.
     */
    public static void createAppDirs() {
        ensureDirExists(APP_ROOT_DIR);
        ensureDirExists(PHOTO_DIR);
        ensureDirExists(APPLY_RETURN_DIR);
    }

    public static void deleteRecursively(File file) {
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                deleteRecursively(child);
            }
        }
        // Children are deleted first because File.delete fails on a non-empty directory, and then
        // the directory itself is removed as well.
        file.delete();
    }

    public static void clearPhotoDir() {
        deleteRecursively(new File(PHOTO_DIR));
    }

    public static void clearVoiceDir() {
        deleteRecursively(new File(VOICE_DIR));
    }

    public static void clearVideoDir() {
        deleteRecursively(new File(VIDEO_DIR));
    }

    public static void clearAllMediaDirs() {
        clearPhotoDir();
        clearVoiceDir();
        clearVideoDir();
    }

    public static void copyUriToFile(String filePath, Uri uri) {
        try {
            // The URI content is copied in 1024-byte chunks through the app's ContentResolver.
            InputStream inputStream = BaseApp.instance.getContentResolver().openAssetFileDescriptor(uri, "r").createInputStream();
            OutputStream fileOutputStream = new FileOutputStream(filePath);
            byte[] buffer = new byte[1024];
            while (true) {
                int len = inputStream.read(buffer);
                if (len > 0) {
                    fileOutputStream.write(buffer, 0, len);
                } else {
                    inputStream.close();
                    fileOutputStream.close();
                    return;
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast("failed to save video file!");
        }
    }

    public static boolean renameFile(String fromPath, String toPath) {
        // A null or empty path on either side returns false without touching the file system.
        if (TextUtils.isEmpty(fromPath) || TextUtils.isEmpty(toPath)) {
            return false;
        }
        File file;
        try {
            file = new File(fromPath);
            if (file.exists()) {
                // The result of renameTo is returned directly; a missing source file falls through
                // to false.
                return file.renameTo(new File(toPath));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getFileNameFromPath(String fullPath) {
        // The result keeps the leading '/': "/a/b.jpg" gives "/b.jpg"; a name without '/' comes
        // back whole. Input rejected by isNotEmpty gives "".
        return !StringUtils.isNotEmpty(fullPath) ? "" : fullPath.substring(Math.max(fullPath.lastIndexOf("/"), 0));
    }
}
