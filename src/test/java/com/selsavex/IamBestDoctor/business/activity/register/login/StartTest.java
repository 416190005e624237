/*
 * Checks that the launcher activity is `L_SplashActivity` and that a fresh install goes splash →
 * launch screen → login. A second splash then skips the launch screen, so pressing the launch
 * button evidently records that it has been seen.
 */
package com.selsavex.IamBestDoctor.business.activity.register.login;

import android.content.Intent;

import com.mivatro.IamBestDoctor.R;
import com.selsavex.IamBestDoctor.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class StartTest extends AppTestBase {

    @Test
    public void freshInstallShowsLaunchScreenOnceThenLogin() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolves the manifest's launcher activity by querying for MAIN/LAUNCHER intents limited
        // to this package.
        String launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0).activityInfo.name;
        assertEquals(L_SplashActivity.class.getName(), launcher);

        open(L_SplashActivity.class);
        Intent launch = waitForStarted();
        assertEquals(L_LaunchActivity.class.getName(), launch.getComponent().getClassName());
        click(open(L_LaunchActivity.class, launch), R.id.launch_button);
        assertEquals(LoginActivity.class.getName(), waitForStarted().getComponent().getClassName());

        // A second start in the same test goes straight to login.
        open(L_SplashActivity.class);
        assertEquals(LoginActivity.class.getName(), waitForStarted().getComponent().getClassName());
    }
}
