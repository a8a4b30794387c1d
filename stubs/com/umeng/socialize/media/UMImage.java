// Stand-in for UMeng social (not served): UMImage, an image attached to a share (a path or URL); the stand-in share sends nothing, so it is not kept.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String image) {
    }
}
