// Stand-in for ImageSelector under its obfuscated name c.f.a.d.c_2 (ImageSelector): hands on to
// com.donkingliang.imageselector.utils.ImageSelector. Members, from their callers: a() builder, a(ctx) clearCache,
// b(ctx) preload; builder a(int) max count, a(boolean) preview, d(boolean) single, e(boolean) camera, a(act, code) start.
package c.f.a.d;

import android.app.Activity;
import android.content.Context;

import com.donkingliang.imageselector.utils.ImageSelector;

public class c_2 {

    public static a a() {
        return new a();
    }

    public static void a(Context context) {
        ImageSelector.clearCache(context);
    }

    public static void b(Context context) {
        ImageSelector.preload(context);
    }

    public static class a {
        private final ImageSelector.ImageSelectorBuilder builder = ImageSelector.builder();

        public a a(int maxCount) {
            builder.setMaxSelectCount(maxCount);
            return this;
        }

        public a a(boolean canPreview) {
            builder.canPreview(canPreview);
            return this;
        }

        public a d(boolean single) {
            builder.setSingle(single);
            return this;
        }

        public a e(boolean useCamera) {
            builder.useCamera(useCamera);
            return this;
        }

        public void a(Activity activity, int requestCode) {
            builder.start(activity, requestCode);
        }
    }
}
