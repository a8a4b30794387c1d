// Stand-in for UMeng update (not served): UmengDownloadListener (a() = start, a(int) = progress, a(int, String) = end).
package com.umeng.update;

public interface b_2 {
    void a();

    void a(int progress);

    void a(int status, String file);
}
