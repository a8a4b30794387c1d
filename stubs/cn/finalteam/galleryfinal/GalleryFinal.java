// Stand-in for GalleryFinal (not served; camera/gallery device): hands back the photo paths a test gives, else a failure.
package cn.finalteam.galleryfinal;

import android.os.Handler;
import android.os.Looper;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

public class GalleryFinal {
    private static List<String> nextPhotos;

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    /**
     * init keeps nothing in this stub, unlike GalleryFinal, which stores the config that the open
     * calls then use.
     */
    public static void init(CoreConfig config) {
    }

    /** For tests: the paths the next openGallerySingle/openCamera hands back (used once). */
    public static synchronized void setNextPhotos(List<String> paths) {
        nextPhotos = paths == null ? null : new ArrayList<String>(paths);
    }

    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        deliver(requestCode, callback);
    }

    public static void openCamera(int requestCode, OnHanlderResultCallback callback) {
        deliver(requestCode, callback);
    }

    private static void deliver(final int requestCode, final OnHanlderResultCallback callback) {
        final List<String> paths;
        synchronized (GalleryFinal.class) {
            paths = nextPhotos;
            nextPhotos = null;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (paths == null || paths.isEmpty()) {
                    callback.onHanlderFailure(requestCode, "no photo");
                    return;
                }
                List<PhotoInfo> photos = new ArrayList<PhotoInfo>();
                for (String path : paths) {
                    PhotoInfo photo = new PhotoInfo();
                    photo.setPhotoPath(path);
                    photos.add(photo);
                }
                callback.onHanlderSuccess(requestCode, photos);
            }
        });
    }
}
