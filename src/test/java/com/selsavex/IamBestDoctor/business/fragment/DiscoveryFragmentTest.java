/*
 * Checks the discovery tab's transport button: an agent is taken to the agreement screen. A doctor
 * whose sign-in returned `isDaili` "N" gets a toast, and no screen starts.
 * `JiaApplication.isDaili` is static, so each test either blanks it or sets it through a real
 * sign-in.
 */
package com.selsavex.IamBestDoctor.business.fragment;

import com.mivatro.IamBestDoctor.R;
import com.selsavex.IamBestDoctor.AppTestBase;
import com.selsavex.IamBestDoctor.business.activity.MainActivity;
import com.selsavex.IamBestDoctor.business.activity.discovery.L_AgreementActivity;
import com.selsavex.IamBestDoctor.business.activity.register.login.LoginActivity;
import com.selsavex.IamBestDoctor.business.application.JiaApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class DiscoveryFragmentTest extends AppTestBase {

    @Test
    public void agentOpensAgreement() {
        // Blanks the static flag so that `signIn` must set it for the button to open the
        // agreement.
        JiaApplication.isDaili = "";
        signIn();
        MainActivity main = open(MainActivity.class);
        click(main, R.id.descovery_radioButton);
        click(main, R.id.go_medical_transportation_button);
        assertEquals(L_AgreementActivity.class.getName(), waitForStarted().getComponent().getClassName());
    }

    @Test
    public void nonAgentSignedInOnTheLoginScreenIsRefused() {
        // Signs in on the login screen as the second account. `isDaili` is asserted to be "N"
        // afterwards.
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_login_username, "13900139000");
        type(login, R.id.et_login_password, "654321");
        click(login, R.id.logig_button);
        MainActivity main = open(MainActivity.class, waitForStarted());
        assertEquals("N", JiaApplication.isDaili);

        click(main, R.id.descovery_radioButton);
        click(main, R.id.go_medical_transportation_button);
        waitForToast("您还没成为代理，暂时还不能转运哦");
        // Null means the refused tap started no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
