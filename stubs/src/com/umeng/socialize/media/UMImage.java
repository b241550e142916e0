// Stand-in for Umeng `com.umeng.socialize.media.UMImage` (not served): the picture of a share.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String url) {
    }
}
