/*
 * Scans one folder, adding each .jpg file to the caller's list as a file Uri and handing dot-less
 * directories back to ShareManager.collectImages to scan them in turn.
 */
package com.fenrora.cellar.api;

import android.net.Uri;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

class ImageFileFilter implements FileFilter {


    final ShareManager owner;

    final ArrayList collections;

    ImageFileFilter(ShareManager owner, ArrayList collections) {
        this.owner = owner;
        this.collections = collections;
    }

    @Override
    public boolean accept(File file) {
        String name = file.getName();
        // The suffix starts at the first dot, so "a.jpg" matches but "a.b.jpg" yields ".b.jpg" and
        // is skipped.
        int pos = name.indexOf('.');
        if (pos != -1) {
            String suffix = name.substring(pos);
            if (suffix.equalsIgnoreCase(".jpg")) {
                Uri uri = Uri.fromFile(file);
                collections.add(uri);
                return true;
            }
        }
        else if(file.isDirectory()){

            owner.collectImages(collections,file);
        }
        return false;
    }
}
