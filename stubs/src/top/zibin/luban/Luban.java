// Stand-in for `top.zibin.luban.Luban` (not served): compresses pictures synchronously, scaling large
// ones down and writing each as a JPEG file in the app's cache folder.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {

    /** Longest side, in pixels, that a compressed picture keeps. */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(List<String> paths) {
            this.paths.addAll(paths);
            return this;
        }

        /** One compressed file per path, in order; IOException when a picture cannot be read or written. */
        public List<File> get() throws IOException {
            File dir = new File(context.getCacheDir(), "luban_disk_cache");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            List<File> files = new ArrayList<>();
            for (int i = 0; i < paths.size(); i++) {
                files.add(compress(paths.get(i), new File(dir, System.currentTimeMillis() + "_" + i + ".jpg")));
            }
            return files;
        }

        private static File compress(String path, File target) throws IOException {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            decode(path, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                throw new IOException("not a picture: " + path);
            }
            // This stub sizes a picture only by halving the decode and then scaling its longest
            // side down to MAX_SIDE. The library's Luban picks its own sample size from the aspect
            // ratio, and it turns JPEGs upright from their EXIF orientation, which this stub
            // skips.
            int longest = Math.max(bounds.outWidth, bounds.outHeight);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (longest / (options.inSampleSize * 2) >= MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = decode(path, options);
            if (bitmap == null) {
                throw new IOException("cannot decode " + path);
            }
            int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (side > MAX_SIDE) {
                float scale = (float) MAX_SIDE / side;
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
                bitmap.recycle();
                bitmap = scaled;
            }
            try (OutputStream out = new FileOutputStream(target)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)) {
                    throw new IOException("cannot write " + target);
                }
            } finally {
                bitmap.recycle();
            }
            return target;
        }

        private static Bitmap decode(String path, BitmapFactory.Options options) throws IOException {
            try (InputStream in = new FileInputStream(path)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        }
    }
}
