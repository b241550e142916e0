// Stand-in for PictureSelector's `com.luck.picture.lib.entity.LocalMedia` (the served v2.7.3-rc10 lacks
// sizeMultiplier(float) and its dependencies break this build): one picked picture, copied into the cache.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getRealPath() {
        return path;
    }

    public String getAndroidQToPath() {
        return path;
    }
}
