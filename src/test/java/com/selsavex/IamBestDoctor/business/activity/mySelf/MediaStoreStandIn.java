package com.selsavex.IamBestDoctor.business.activity.mySelf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The system's side of taking and picking pictures, for the tests: the media store (rows of picture files, as the
 * camera, the gallery, MediaStore.insertImage and a path query use it), and the camera, gallery and cropper answering
 * the intent an activity started for its result.
 */
public class MediaStoreStandIn extends ContentProvider {
    private final List<File> files = new ArrayList<>();

    /** The colour of the pictures that the camera, the gallery and the cropper make next; install() makes it red. */
    static Color color = Color.RED;

    static MediaStoreStandIn install() {
        color = Color.RED;
        return Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
    }

    /** A real small JPEG, all of one colour, as the camera or the cropper writes it. */
    static void jpeg(OutputStream out, int size) throws Exception {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(color);
        g.fillRect(0, 0, size, size);
        ImageIO.write(image, "jpg", out);
        out.close();
    }

    /** A picture in the gallery: a file in the app's storage and its media row. */
    Uri picture() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "gallery" + files.size() + ".jpg");
        jpeg(new FileOutputStream(f), 400);
        return row(f);
    }

    /** A new media row for the file; writing to its Uri writes the file. */
    private Uri row(File f) {
        files.add(f);
        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, files.size());
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStreamSupplier(uri, () -> {
            try {
                return new FileOutputStream(f);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        return uri;
    }

    /** Answers the next intent the activity started for a result with the given action, as that app would. */
    static Intent answer(Activity activity, String action, Intent data) throws Exception {
        return answer(activity, action, data, () -> activity);
    }

    /** As answer(), to the activity that rebuilt gives: the system may rebuild the asking one while that app is open. */
    static Intent answer(Activity activity, String action, Intent data, Supplier<Activity> rebuilt) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(action, started.intent.getAction());
        Uri out = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (out != null) {
            jpeg("file".equals(out.getScheme()) ? new FileOutputStream(out.getPath())
                    : activity.getContentResolver().openOutputStream(out), 300);
        }
        Activity to = rebuilt.get();
        if (to == activity) {
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data);
        } else {
            shadowOf(to).callOnActivityResult(started.requestCode, Activity.RESULT_OK, data);
        }
        return started.intent;
    }

    /** The user leaves the app that the activity started with this action without a picture. */
    static void cancel(Activity activity, String action) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(action, started.intent.getAction());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle answer = new Bundle();
        answer.putParcelable(Intent.EXTRA_STREAM, row(new File(arg)));
        return answer;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return row(new File(getContext().getFilesDir(), "media" + files.size() + ".jpg"));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        cursor.addRow(new Object[]{files.get((int) ContentUris.parseId(uri) - 1).getPath()});
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }
}
