/*
 * Application entry point that sets up the app's libraries once per process and keeps a static
 * registry of open activities. onCreate stores the instance and applies an optional API host
 * override from a system property. It then configures the Weixin share keys, preferences, two
 * image loaders, the Umeng push agent with its notification handler, app directories, the gallery
 * picker, logging and the xUtils framework. Activities join the registry through register in
 * BaseFragmentActivity.onCreate and leave it through unregister in finish. finishOthers, finishAll
 * and clearAllNotifications walk that registry to close screens.
 */
package com.fenrora.cellar.base;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.ThemeConfig;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.fenrora.cellar.api.AppPrefs;
import com.fenrora.cellar.api.ImageLoader;
import com.fenrora.cellar.api2.ApiUrls;
import com.fenrora.cellar.config.AppConfig;
import com.fenrora.cellar.util.FileManager;
import com.fenrora.cellar.view.gallery.GalleryImageLoader;
import com.fenrora.cellar.view.gallery.GalleryScrollPauseListener;
import com.umeng.message.PushAgent;
import com.umeng.socialize.PlatformConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xutils.x;

public class BaseApp extends Application {
    public static PushAgent pushAgent;
    public static BaseApp instance;
    public static String appTag;

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first so static helpers such as clearAllNotifications and AppEnter.logout can reach
        // the application.
        instance = this;
        // Only a non-null cellar.host property replaces the API host; otherwise ApiUrls keeps its
        // own.
        if (System.getProperty("cellar.host") != null)
            ApiUrls.setHost(System.getProperty("cellar.host"));

        PlatformConfig.setWeixin(AppConfig.weixinAppId, AppConfig.weixinAppSecret);
        AppContext.setApp(this);
        // Preferences must be initialised before configurePush reads the "umengpush" flag below.
        AppPrefs.init(this);

        ImageLoader.getInstance().init();
        initImageLoader(getApplicationContext());

        // The static pushAgent must exist before registerMessageHandler and configurePush, which
        // both use it.
        pushAgent = PushAgent.getInstance(this);
        pushAgent.setDebugMode(false);
        pushAgent.setDisplayNotificationNumber(10);
        registerMessageHandler();
        // Push stays enabled unless the stored flag is false, because true is the default when the
        // key is absent.
        configurePush();

        FileManager.createAppDirs();
        initGallery();

        com.orhanobut.logger.Logger.init("cellarApp");

        // http framework setups
        x.Ext.init(this);
        x.Ext.setDebug(false);
    }

    private void initGallery() {
        ThemeConfig theme = ThemeConfig.DEFAULT;

        FunctionConfig functionConfig = new FunctionConfig.Builder().setEnableCamera(true).
                setEnableEdit(false).setEnableCrop(false).setEnableRotate(false).setCropSquare(false).
                setEnablePreview(true).build();

        // Camera and preview are on; edit, crop and rotate are off. Animations are disabled, and
        // the pause-on-scroll listener receives its two flags unchanged.
        cn.finalteam.galleryfinal.GalleryFinal.init(
                new cn.finalteam.galleryfinal.CoreConfig.Builder(this, new GalleryImageLoader(), theme)
                        .setFunctionConfig(functionConfig)
                        .setNoAnimcation(true)
                        .setPauseOnScrollListener(new GalleryScrollPauseListener(false, true))
                        .build());


    }

    @Override
    public void onTerminate() {
        // 程序终止的时候执行
        super.onTerminate();
    }

    @Override
    public void onLowMemory() {
        // 低内存的时候执行
        super.onLowMemory();
    }

    private void configurePush() {
        if (AppPrefs.getBoolean("umengpush", true))
            pushAgent.enable();
        else
            pushAgent.disable();
    }

    /**
     * Configures the shared Universal Image Loader. It uses three threads at priority 3 and keeps
     * one cached size per image in memory, held weakly. Disk cache file names are MD5 hashes, and
     * LIFO order makes the newest request load first.
     */
    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        config.threadPriority(3).denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator());
        // 800 * 1024 * 1024 = 838,860,800 bytes, so the disk cache holds up to 800 MB.
        config.diskCacheSize(800 * 1024 * 1024);
        config.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO);
        config.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache());
        config.threadPoolSize(3);
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config.build());
    }

    private static void registerMessageHandler() {
        // Incoming push messages are shown through this handler's custom notification layout.
        PushNotificationHandler notificationHandler = new PushNotificationHandler();
        pushAgent.setMessageHandler(notificationHandler);
    }

    /**
     * Cancels all of this app's notifications, then also finishes every registered activity.
     */
    public static void clearAllNotifications() {
        NotificationManager service = (NotificationManager) instance.getSystemService(Context.NOTIFICATION_SERVICE);
        service.cancelAll();

        finishAll();
    }

    /**
     * Keyed by the decimal string of each activity's hashCode. Two activities with equal hash
     * codes map to one key, and the first one registered keeps the slot.
     */
    private static HashMap<String, ProgressView> activityRegistry = new HashMap<>();

    public static String keyOf(ProgressView activity) {
        return String.valueOf(activity.hashCode());
    }

    /**
     * Registering the same activity a second time is ignored.
     */
    public static void register(ProgressView activity) {
        if (activityRegistry.get(keyOf(activity)) == null) {
            activityRegistry.put(keyOf(activity), activity);
        }
    }

    public static void unregister(ProgressView activity) {
        if (activityRegistry.get(keyOf(activity)) != null) {
            activityRegistry.remove(keyOf(activity));
        }
    }

    /**
     * Copies the other activities into a separate list before finishing them. finish calls
     * unregister, which removes entries from this map, so iterating the map directly would fail.
     * The given activity stays registered.
     */
    public static void finishOthers(ProgressView activity) {
        ArrayList<ProgressView> toKillList = new ArrayList<>(activityRegistry.size());
        for (Map.Entry<String, ProgressView> entry : activityRegistry.entrySet()) {
            if (!entry.getKey().equals(keyOf(activity))) {
                toKillList.add(entry.getValue());
            }
        }

        finishActivities(toKillList);
    }

    public static void finishAll() {
        ArrayList<ProgressView> toKillList = new ArrayList<>(activityRegistry.size());
        for (Map.Entry<String, ProgressView> entry : activityRegistry.entrySet()) {
            toKillList.add(entry.getValue());
        }

        finishActivities(toKillList);

        // Cleared afterwards, so entries whose finish did not unregister are dropped too.
        activityRegistry.clear();
    }

    /**
     * Null entries are skipped, and the passed list is emptied on return.
     */
    public static void finishActivities(ArrayList<ProgressView> toKillList) {
        for (ProgressView item : toKillList) {
            if (item != null)
                item.finish();
        }
        toKillList.clear();
    }

    public static BaseApp getInstance() {
        return instance;
    }

    public static HashMap<String, ProgressView> getActivityRegistry() {
        return activityRegistry;
    }

    /**
     * Replaces the whole registry. Activities tracked only in the old map are no longer reached by
     * finishAll or finishOthers.
     */
    public static void setActivityRegistry(HashMap<String, ProgressView> activityRegistry) {
        BaseApp.activityRegistry = activityRegistry;
    }
}
