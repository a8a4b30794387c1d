/*
 * Reads text: readFile copies a file into memory in 4 KB chunks and decodes it as UTF-8, and
 * readAssetFile returns what AssetReader.readAssetText gives for the name.
 */
package com.fenrora.cellar.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /**
     * The whole file as UTF-8 text; "" when it cannot be read.
     */
    public static String readFile(String path) {
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // read blocks until at least one byte is available and returns -1 at end of file, so
            // the loop ends only at the end.
            while ((len = inputStream.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            // null when the FileInputStream constructor failed; a failed close is only logged and
            // does not change the result.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String readAssetFile(Context context, String name) {
        return AssetReader.readAssetText(name);
    }
}
