// Stand-in for UMeng social (not served): UMImage, an image attached to a share (a path or URL).
package com.umeng.socialize.media;

import android.content.Context;

public class d {
    public final String image;

    public d(Context context, String image) {
        this.image = image;
    }
}
