package com.dorrivik.xwzx.imageloader;

import com.luck.picture.lib.engine.ImageEngine;

/**
 * PictureSelector 的图片加载引擎。The picker stand-in (stubs/) opens the system picker, which draws its own
 * thumbnails, so there is nothing for Glide to load here.
 */
public class GlideEngine implements ImageEngine {

    /**
     * One shared instance; createGlideEngine always returns it.
     */
    private static final GlideEngine INSTANCE = new GlideEngine();

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        return INSTANCE;
    }
}
