package com.fenrora.cellar.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.d.a.b.d_2;
import com.d.a.b.e_2;
import com.fenrora.cellar.base.AppContext;
import com.fenrora.cellar.api2.ApiUrls;
import com.fenrora.cellar.util.FileManager;
import com.fenrora.cellar.util.StringUtils;
import com.sunnever.app.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.xutils.image.ImageOptions;

public class ImageLoader extends AppContext {
    private static ImageLoader instance = new ImageLoader();

    private ImageOptions imageOptions;
    private e_2 imageLoader;
    private com.d.a.b.c_2 displayOptions;
    private static int defaultImageRes = R.drawable.zhan;

    public ImageLoader() {
        displayOptions = new com.d.a.b.c_2.a_2()
                .b(R.drawable.zhan)
                .c(R.drawable.zhan)
                .d(R.drawable.zhan)
                .b(true)
                .d(true)
                .e(true)
                .a(com.d.a.b.a.d.EXACTLY)
                .a(Bitmap.Config.RGB_565)
                .d();

    }

    public static ImageLoader getInstance() {
        return instance;
    }

    public void init() {
    }

    public <T extends View> void displayImage(ImageView imageView, String uri) {
        displayImage(imageView, uri, displayOptions, new ScaleTypeListener());
    }
    public <T extends View> void displayImage(ImageView imageView, String uri, @android.support.a.m int loadingImage) {
        displayImage(imageView, uri, displayOptions);
    }
    public <T extends View> void displayImage(ImageView imageView, String uri, @android.support.a.y com.d.a.b.c_2 options) {
        displayImage(imageView, uri, options, new ScaleTypeListener());
    }
    public <T extends View> void displayImage(ImageView imageView, String uri, @android.support.a.z com.d.a.b.f.d listener) {
        displayImage(imageView, uri, displayOptions, listener);
    }
    public <T extends View> void displayImage(ImageView imageView, String uri, @android.support.a.z com.d.a.b.c_2 options,
            @android.support.a.z com.d.a.b.f.d listener) {
        if (!StringUtils.isNotEmpty(uri)) {
            return;
        }

        // relative paths get the remote path appended
        String url = uri;
        if(uri.indexOf("http") <= -1 && uri.indexOf("sdcard") <= -1 && uri.indexOf("file://") <= -1){
            url = uri+ApiUrls.buildApiPath(uri);
        }

        try{
            d_2.a().a(url, imageView, options, listener);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public <T extends View> void displayLoading(ImageView imageView, String uri) {
        displayImage(imageView, uri, defaultImageRes);
    }

    public <T extends View> void displayFailure(ImageView imageView, String uri) {
        displayImage(imageView, uri, defaultImageRes);
    }

    public <T extends View> void displayFallback(ImageView imageView, String uri) {
        displayImage(imageView, uri, defaultImageRes);
    }

    public <T extends View> void displayImage2(ImageView imageView, String uri, int maxWidth) {
        displayImage(imageView, uri, maxWidth);
    }

    public <T extends View> void displayImage2(ImageView imageView, String uri, @android.support.a.z com.d.a.b.f.d listener) {
        displayImage(imageView, uri, displayOptions, listener);
    }

    public void clearCache() {
        d_2.a().h();
        d_2.a().d();
    }

    public Drawable toDrawable(Bitmap bitmap, Context context) {
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    public <T extends View> void displayLocalImage(ImageView imageView, String url) {
        String filePath = FileManager.APP_ROOT_DIR + url;
        File imageFile = new File(filePath);
        if (imageFile.exists()) {
            String fileUri = com.d.a.b.d.b_2.a_2.FILE.b(filePath);
            displayImage(imageView, fileUri);
        }
    }

    public void saveBitmap(Bitmap bitmap, String fileName) {
        File file = new File(fileName);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public static void saveBitmapToFile(Bitmap bitmap, String path) {
        File f = new File(path);

        OutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            return;
        }
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        try {
            fOut.flush();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    class ScaleTypeListener extends com.d.a.b.f.d {
        private ImageView.ScaleType originalScaleType;
        @Override
        public void a(String imageUri, View view) {
            super.a(imageUri, view);
            if (view instanceof ImageView) {
                ImageView currentView = (ImageView) view;
                originalScaleType = currentView.getScaleType();
                currentView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
        }
        @Override
        public void a(String imageUri, View view, com.d.a.b.a.b_2 failReason) {
            super.a(imageUri, view, failReason);
        }
        @Override
        public void a(String imageUri, View view, Bitmap loadedImage) {
            super.a(imageUri, view, loadedImage);
            if (view instanceof ImageView) {
                ImageView currentView = (ImageView) view;
                currentView.setScaleType(originalScaleType);
            }
        }
        @Override
        public void b(String imageUri, View view) {
            super.b(imageUri, view);
        }
    }
}
