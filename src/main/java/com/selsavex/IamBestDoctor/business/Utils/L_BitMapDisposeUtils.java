/*
 * Static helpers for the photo flow. TackPic and LoadImg only launch camera or gallery intents,
 * and the caller's onActivityResult receives the result under the caller's request code.
 * LocalBitMapPath turns a returned Uri into a file path. compressImageFromFile then reads that
 * file downsampled, and imgToBase64 encodes the bitmap for upload. cropPhoto writes its square
 * result to a file the caller chooses.
 */
package com.selsavex.IamBestDoctor.business.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 图片处理：拍照、从相册选图、系统裁剪、取相册图片的本地路径、按尺寸压缩、转 Base64。
 * 拍照、选图、裁剪的结果都通过调用方的 onActivityResult 返回，请求码由调用方给。
 */
public class L_BitMapDisposeUtils {

    /**
     * 压缩后图片长边的最大像素
     */
    private static final int MAX_SIZE = 800;

    /**
     * 拍照，照片存到 外部存储/dir/fileName
     */
    public static void TackPic(Activity activity, int requestCode, String dir, String fileName) {
        // The photo goes to the file named in EXTRA_OUTPUT, so the caller reads it from
        // dir/fileName and not from the result Intent.
        activity.startActivityForResult(takePicIntent(dir, fileName), requestCode);
    }

    /**
     * 拍照（support Fragment 中调用，结果回到该 Fragment）
     */
    public static void TackPic(Fragment fragment, int requestCode, String dir, String fileName) {
        // Starting from the Fragment sends the result to the Fragment's own onActivityResult.
        fragment.startActivityForResult(takePicIntent(dir, fileName), requestCode);
    }

    /**
     * 从相册选图：Android 4.4 及以上用 kitkatCode，以下用 requestCode
     */
    public static void LoadImg(Activity activity, int kitkatCode, int requestCode) {
        // Two request codes let the caller tell which picker answered: ACTION_PICK on API 19 and
        // up, otherwise ACTION_GET_CONTENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.startActivityForResult(pickIntent(), kitkatCode);
        } else {
            activity.startActivityForResult(getContentIntent(), requestCode);
        }
    }

    /**
     * 从相册选图（support Fragment 中调用，结果回到该 Fragment）
     */
    public static void LoadImg(Fragment fragment, int kitkatCode, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            fragment.startActivityForResult(pickIntent(), kitkatCode);
        } else {
            fragment.startActivityForResult(getContentIntent(), requestCode);
        }
    }

    /**
     * 系统裁剪，裁成 size x size 的正方形，结果写入 outFile
     */
    public static void cropPhoto(Activity activity, Uri uri, File outFile, int size, int requestCode) {
        // This action is not part of the public SDK, so a device may have no activity to handle
        // it.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX and aspectY of 1 keep the crop square, and outputX/outputY set the pixel size.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        intent.putExtra("scale", true);
        // With return-data false the image is not put in the result Intent; it is read from
        // outFile.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 相册返回的 Uri 对应的本地文件路径
     */
    public static String LocalBitMapPath(Context context, Uri uri) {
        // A file Uri already holds the path; other Uris are looked up in the media DATA column.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        String[] projection = {MediaStore.Images.Media.DATA};
        // A null cursor or an empty row leaves the path null, so callers must check for null.
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            // The cursor is closed on every path that opened it.
            cursor.close();
        }
        return path;
    }

    /**
     * 按比例缩小读入图片，长边不超过 MAX_SIZE
     */
    public static Bitmap compressImageFromFile(String srcPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the size into outWidth/outHeight and decodes no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // The sample size doubles until the long side fits: 3000 px goes 1 → 2 (1500) → 4 (750),
        // so a 3000x2000 image decodes at about 750x500.
        while (longSide / sampleSize > MAX_SIZE) {
            sampleSize *= 2;
        }
        // The second pass decodes pixels at the chosen sample size.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(srcPath, options);
    }

    /**
     * 图片按 JPEG 压缩后转成 Base64 字符串
     */
    public static String imgToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 80 keeps the encoded upload smaller than PNG would.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        // Base64.DEFAULT puts line breaks in the output; the receiver has to accept them.
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    private static Intent takePicIntent(String dir, String fileName) {
        // The folder under external storage is created if missing, so the camera has somewhere to
        // write.
        File folder = new File(Environment.getExternalStorageDirectory() + "/" + dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A file Uri names where the camera app writes the full-size photo.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(folder, fileName)));
        return intent;
    }

    private static Intent pickIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    private static Intent getContentIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        return intent;
    }
}
