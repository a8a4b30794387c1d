// Stand-in for UMeng update (not served): UmengDownloadListener.
package com.umeng.update;

public interface UmengDownloadListener {
    void OnDownloadStart();

    void OnDownloadUpdate(int progress);

    void OnDownloadEnd(int result, String file);
}
