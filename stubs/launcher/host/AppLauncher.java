package host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import doctorserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part only (a stand-in for the Android system that would run the app): starts the stub server, starts
 * the manifest's launcher activity in Robolectric, drives the lifecycle, lets timers and requests run, follows each
 * activity that is started, prints each screen's activity and title and saves a PNG of it into target/screens/.
 * App data (shared preferences) is kept in target/appdata between starts. The optional property app.click lists
 * view ids (comma-separated) that are clicked in turn, as a user would, when a screen holding them shows.
 * Run: mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false [-Dapp.click=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class AppLauncher {

    private final File appData = new File("target/appdata/shared_prefs");
    private final File screens = new File("target/screens");

    @Test
    public void start() throws Exception {
        StubServer.start(URI.create(System.getProperty("doctor.server")).getPort());
        Application app = RuntimeEnvironment.getApplication();
        File prefs = new File(app.getDataDir(), "shared_prefs");
        copy(appData, prefs);
        Deque<String> clicks = new ArrayDeque<>();
        String clickList = System.getProperty("app.click", "");
        if (!clickList.isEmpty()) {
            clicks.addAll(Arrays.asList(clickList.split(",")));
        }
        screens.mkdirs();

        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        Intent next = main.setClassName(app, found.get(0).activityInfo.name);
        int shown = 0;
        while (next != null) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            settle();
            show(activity, ++shown);
            next = shadowOf(app).getNextStartedActivity();
            while (next == null && !clicks.isEmpty()) {
                int id = app.getResources().getIdentifier(clicks.peek(), "id", app.getPackageName());
                View view = id == 0 ? null : activity.findViewById(id);
                if (view == null) {
                    break;
                }
                clicks.poll();
                System.out.println("    click " + app.getResources().getResourceEntryName(id));
                view.performClick();
                settle();
                next = shadowOf(app).getNextStartedActivity();
            }
        }
        copy(prefs, appData);
    }

    /** Lets the app's timers, threads and requests run for up to 3 s of quiet. */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void show(Activity activity, int number) throws Exception {
        int titleId = activity.getResources().getIdentifier("tv_title", "id", activity.getPackageName());
        View titleView = titleId == 0 ? null : activity.findViewById(titleId);
        CharSequence title = titleView instanceof TextView && titleView.isShown()
                ? ((TextView) titleView).getText() : activity.getTitle();
        View root = activity.getWindow().getDecorView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(screens, String.format("%02d-%s.png", number, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + number + ": " + activity.getClass().getName() + " \"" + title + "\" -> " + png);
    }

    private static void copy(File from, File to) throws Exception {
        File[] files = from.listFiles();
        if (files == null) {
            return;
        }
        to.mkdirs();
        for (File file : files) {
            Files.copy(file.toPath(), new File(to, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
