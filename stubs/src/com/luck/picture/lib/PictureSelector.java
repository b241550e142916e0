// Stand-in for PictureSelector's `com.luck.picture.lib.PictureSelector` (the served v2.7.3-rc10 lacks
// sizeMultiplier(float) and its dependencies break this build): opens the system picture picker and copies
// the pictures it returns into the app's cache folder.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {

    /** maxSelectNum of the last picker opened: as in the library's picker, no more pictures than that are taken. */
    static int maxSelectNum = 9;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(activity);
    }

    /**
     * The pictures of a picker result (its ClipData, or else its data Uri), each copied into the cache
     * folder "picture_selector", at most maxSelectNum of them; a picture that cannot be read is left out.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    Uri uri = clip.getItemAt(i).getUri();
                    if (uri != null) {
                        uris.add(uri);
                    }
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        List<LocalMedia> result = new ArrayList<>();
        if (uris.size() > maxSelectNum) {
            uris.subList(maxSelectNum, uris.size()).clear();
        }
        if (uris.isEmpty()) {
            return result;
        }
        Context context = application();
        File dir = new File(context.getCacheDir(), "picture_selector");
        dir.mkdirs();
        for (int i = 0; i < uris.size(); i++) {
            String name = uris.get(i).getLastPathSegment();
            String ext = name != null && name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')) : ".jpg";
            File target = new File(dir, System.currentTimeMillis() + "_" + i + ext);
            try (InputStream in = context.getContentResolver().openInputStream(uris.get(i));
                 OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                result.add(new LocalMedia(target.getAbsolutePath()));
            } catch (IOException | RuntimeException e) {
                target.delete();
            }
        }
        return result;
    }

    /** The running application: the static call gets no context, as in the library. */
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
