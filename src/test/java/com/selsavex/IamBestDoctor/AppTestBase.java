package com.selsavex.IamBestDoctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.selsavex.IamBestDoctor.business.Utils.HttpUtil;
import com.selsavex.IamBestDoctor.module.BasicRespondBean;
import com.selsavex.IamBestDoctor.module.bean.L_BaseBean;
import com.selsavex.IamBestDoctor.myInterface.HttpResponseListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.concurrent.Callable;

import doctorserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stub server (once per JVM), resets its state for each test, and waits for the app's answers by
 * running the main looper, where xUtils delivers them.
 */
@RunWith(AppTestBase.Runner.class)
public abstract class AppTestBase {
    /**
     * Robolectric's runner, loading the stub server outside the sandboxes: tests in another sandbox (e.g. with
     * {@code @GraphicsMode(NATIVE)}) then share the one running server and reset its state, not a copy of it.
     */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("doctorserver.").build();
        }
    }

    protected static final String DEMO_MOBILE = "13800138000";
    protected static final String DEMO_PASSWORD = "123456";

    @Before
    public void startServer() {
        StubServer.start(URI.create(System.getProperty("doctor.server")).getPort());
        StubServer.reset();
    }

    /** Runs the main looper until the condition holds, for 10 s at most. */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for the app");
                }
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until a toast with this text shows. */
    protected static void waitForToast(final String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the app starts another activity, and returns its intent. */
    protected static Intent waitForStarted() {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Opens the activity that an intent starts, as the system would. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Signs the demo doctor in, so that the server knows the session. */
    protected static void signIn() {
        final boolean[] done = new boolean[1];
        HttpUtil.Login(DEMO_MOBILE, DEMO_PASSWORD, new HttpResponseListener<L_BaseBean>() {
            public void onSuccess(L_BaseBean bean) { }
            public void onFailure() { }
            public void onCancelled() { }
            public void onFinished() {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
    }

    /** A listener that puts the answer's status, or "failed", into status[0]. */
    protected static <B extends BasicRespondBean> HttpResponseListener<B> statusInto(final String[] status) {
        return new HttpResponseListener<B>() {
            public void onSuccess(B bean) { status[0] = bean.getStatus(); }
            public void onFailure() { status[0] = "failed"; }
            public void onCancelled() { }
            public void onFinished() { }
        };
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(View parent, int id) {
        parent.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }
}
