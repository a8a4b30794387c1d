/*
 * Lets an activity get an image from the gallery or the camera: showChooser offers both, the click
 * listener calls pickFromAlbum or capturePhoto, and the result reaches the activity's
 * onActivityResult under REQUEST_PICK or REQUEST_CAPTURE.
 */
package com.fenrora.cellar.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.fenrora.cellar.util.FileManager;

import java.io.File;

public class ImagePicker {
    public static final int REQUEST_PICK = 1;
    public static final int REQUEST_CAPTURE = 2;

    private Activity activity;
    private File photoFile;

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public File getPhotoFile() {
        return photoFile;
    }

    public void showChooser() {
        new AlertDialog.Builder(activity).setItems(new String[]{"相册", "拍照"}, new ImagePickerClickListener(this)).show();

        // AlertDialog.show returns without waiting for a choice, so this runs before either option
        // is tapped.
        FileManager.ensureDirExists(FileManager.PHOTO_DIR);
    }

    public void pickFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_PICK);
    }

    public void capturePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Kept so the caller can read the capture target through getPhotoFile when the
        // REQUEST_CAPTURE result arrives; pickFromAlbum leaves it unchanged.
        photoFile = new File(FileManager.newPhotoPath());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        intent.putExtra("vnd.android.cursor.dir/image", "image/jpeg");
        activity.startActivityForResult(intent, REQUEST_CAPTURE);
    }
}
