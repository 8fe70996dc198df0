// Stand-in for ImageSelector (donkingliang): the picker screen. It hands the choice to the system's image picker or
// camera, copies what comes back into the app's cache, crops it to the asked ratio, and returns the file paths under
// "select_result" (with "is_camera_image").
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Cropping needs no user here: each result is cut to its centre at the asked ratio, whereas the
 * library opens its own clip screen where the user places the frame.
 */
public class ImageSelectorActivity extends Activity {

    static final String EXTRA_SINGLE = "single";
    static final String EXTRA_MAX_COUNT = "max_select_count";
    static final String EXTRA_CROP = "crop";
    static final String EXTRA_CROP_RATIO = "crop_ratio";
    static final String EXTRA_ONLY_TAKE_PHOTO = "only_take_photo";
    public static final String SELECT_RESULT = "select_result";
    public static final String IS_CAMERA_IMAGE = "is_camera_image";

    private static final int PICK = 1;
    private static final int CAMERA = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        Intent intent;
        int request;
        if (getIntent().getBooleanExtra(EXTRA_ONLY_TAKE_PHOTO, false)) {
            // No EXTRA_OUTPUT is given, so the camera app returns only a small thumbnail bitmap in
            // "data", whereas the library has the camera write a full-size photo to a file.
            intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            request = CAMERA;
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !getIntent().getBooleanExtra(EXTRA_SINGLE, false));
            request = PICK;
        }
        try {
            startActivityForResult(intent, request);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            try {
                if (requestCode == CAMERA) {
                    Bitmap photo = data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
                    if (photo != null) paths.add(save(photo, newFile("photo_")).getPath());
                } else {
                    for (Uri uri : uris(data)) {
                        paths.add(copy(uri).getPath());
                    }
                }
            } catch (IOException e) {
                paths.clear();
            }
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            if (getIntent().getBooleanExtra(EXTRA_CROP, false)) {
                for (int i = 0; i < paths.size(); i++) {
                    String cropped = crop(paths.get(i), getIntent().getFloatExtra(EXTRA_CROP_RATIO, 1f));
                    if (cropped != null) paths.set(i, cropped);
                }
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(SELECT_RESULT, paths)
                    .putExtra(IS_CAMERA_IMAGE, requestCode == CAMERA));
        }
        finish();
    }

    private List<Uri> uris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        int max = getIntent().getBooleanExtra(EXTRA_SINGLE, false) ? 1 : getIntent().getIntExtra(EXTRA_MAX_COUNT, Integer.MAX_VALUE);
        return uris.size() > max ? uris.subList(0, max) : uris;
    }

    private File copy(Uri uri) throws IOException {
        File file = newFile("image_");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) throw new IOException("cannot read " + uri);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return file;
    }

    /** Cuts the centre of the image to width / height = ratio and keeps it in the crop cache; null if it can't be read. */
    private String crop(String path, float ratio) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null || ratio <= 0) return null;
        int width = source.getWidth(), height = source.getHeight();
        int cropWidth = Math.min(width, Math.round(height * ratio)), cropHeight = Math.min(height, Math.round(cropWidth / ratio));
        Bitmap cropped = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
        try {
            return save(cropped, new File(cropDir(this), "crop_" + System.nanoTime() + ".jpg")).getPath();
        } catch (IOException e) {
            return null;
        }
    }

    private File newFile(String prefix) {
        File dir = new File(getCacheDir(), "image_select");
        dir.mkdirs();
        return new File(dir, prefix + System.nanoTime() + ".jpg");
    }

    private static File save(Bitmap bitmap, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Where cropped images are kept until clearCache. */
    public static File cropDir(Context context) {
        File dir = new File(context.getCacheDir(), "image_select_crop");
        dir.mkdirs();
        return dir;
    }
}
