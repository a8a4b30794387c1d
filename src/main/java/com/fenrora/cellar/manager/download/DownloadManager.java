/*
 * Lazily created singleton that starts file downloads through the xUtils HTTP client, setting the
 * save path and the resume and rename flags and handing results to a DownloadCallback.
 */
package com.fenrora.cellar.manager.download;

import com.fenrora.cellar.api2.DownloadCallback;

import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 文件下载管理
 */
public class DownloadManager {
    private static DownloadManager instance;

    private DownloadManager() {
    }

    /**
     * synchronized so that two threads calling at once cannot both see null and create two
     * instances.
     */
    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * 后台下载 url 到 savePath
     * @param url
     * @param label 下载名称
     * @param savePath
     * @param autoResume 断点续传
     * @param autoRename 按服务器给的文件名保存
     * @param viewHolder
     */
    public void startDownload(String url, String label, String savePath,
                              boolean autoResume, boolean autoRename, DownloadViewHolder viewHolder) throws DbException {
        // A fresh request per call; x.http().get runs it in the background and returns at once, so
        // this method does not wait for the file.
        RequestParams params = new RequestParams(url);
        params.setSaveFilePath(savePath);
        params.setAutoResume(autoResume);
        params.setAutoRename(autoRename);
        x.http().get(params, new DownloadCallback(false));
    }

    /**
     * 下载进度显示 (callers pass none)
     */
    public static class DownloadViewHolder {
    }
}
