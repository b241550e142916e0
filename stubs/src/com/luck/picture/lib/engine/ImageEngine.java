// Stand-in for PictureSelector's `com.luck.picture.lib.engine.ImageEngine` (the served v2.7.3-rc10 lacks
// sizeMultiplier(float) and its dependencies break this build). The system picker draws its own thumbnails,
// so nothing is asked of the engine.
package com.luck.picture.lib.engine;

public interface ImageEngine {
}
