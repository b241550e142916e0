// Stand-in for PictureSelector's `com.luck.picture.lib.config.PictureConfig` (the served v2.7.3-rc10 lacks
// sizeMultiplier(float) and its dependencies break this build): the request code of the picker.
package com.luck.picture.lib.config;

public final class PictureConfig {

    public static final int CHOOSE_REQUEST = 188;
}
