/*
 * Reads a text asset into one String, line by line, using the app instance from AppContext. If
 * reading throws an IOException, the trace is printed and the text read so far is returned, which
 * is empty when the asset could not be opened. Any other throwable closes the reader and is
 * rethrown.
 */
package com.fenrora.cellar.util;

import com.fenrora.cellar.base.AppContext;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetReader extends AppContext {
    public static String readAssetText(String file) {
        // The buffer collects every line, and its contents are returned even after an IOException.
        StringBuffer stringBuffer = new StringBuffer();
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        try {
            inputStream = getApp().getAssets().open(file);
            // Without an explicit charset, InputStreamReader decodes with the platform default
            // charset.
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                // readLine strips the line terminator, so each line gets "\n" back: "a\nb" comes out
                // as "a\nb\n".
                stringBuffer.append(line).append("\n");
            }
            // On the normal path, a failure to close is only printed, and the full text is still
            // returned.
            try {
                bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The reader is still null when opening the asset failed
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
        } catch (Throwable t) {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            // Non-IO failures reach the caller only after the reader has been closed.
            throw t;
        }
        return stringBuffer.toString();
    }
}
