// Stand-in for PictureSelector's `com.luck.picture.lib.config.PictureMimeType` (the served v2.7.3-rc10 lacks
// sizeMultiplier(float) and its dependencies break this build): the gallery mode for pictures.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }
}
