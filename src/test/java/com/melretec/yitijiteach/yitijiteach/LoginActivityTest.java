/*
 * Runs the SMS login against the test server under Robolectric. From the home screen, the login
 * button opens LoginActivity. Requesting a code starts a 60-second countdown on the send button.
 * The issued code then logs in, saves the session in preferences, and starts an intent that,
 * delivered to the home screen, makes it load its course list. The second test walks the input
 * checks and the server refusal to their toasts and checks that the unbind button stays hidden. It
 * also points api.server at a server answering an HTML page, to see the failure toast and the
 * loading dialog closed.
 */
package com.melretec.yitijiteach.yitijiteach;

import static com.melretec.yitijiteach.yitijiteach.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.melretec.yitijiteach.yitijiteach.global.Global;
import com.melretec.yitijiteach.yitijiteach.utils.SPUtils;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public AppTestSupport support = new AppTestSupport();

    /**
     * Fills both fields; an empty string leaves that field empty for the input checks.
     */
    private static void type(LoginActivity login, String phone, String code) {
        ((EditText) login.findViewById(R.id.et_phoneNumber)).setText(phone);
        ((EditText) login.findViewById(R.id.et_messageCard)).setText(code);
    }

    /**
     * Clicks, then drains the main looper so that posted work, such as toasts and started
     * activities, is done before the next check.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The code the SMS stand-in issued for the phone (the phone's inbox). */
    private String smsCode(String phone) throws Exception {
        // Asks the server's sendms endpoint for the code and reads data.code from its JSON. The \A
        // delimiter makes Scanner return the whole body as one token.
        try (InputStream in = new URL(support.server.getBaseUrl() + "/api/v1/ytj/sendms?phone=" + phone).openStream()) {
            String body = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            return new JSONObject(body).getJSONObject("data").getString("code");
        }
    }

    @Test
    public void theCodeLogsInFromTheHomeScreenWhichThenLoads() throws Exception {
        // The home screen needs the storage permission and the bound music service before it
        // starts.
        MainActivityTest.host();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        click(home.get().findViewById(R.id.btn_main_login));
        Intent loginIntent = shadowOf(home.get()).getNextStartedActivity();
        // The login screen is built from the intent that the home screen started.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        Button send = login.findViewById(R.id.btn_sendMss);
        // Only the phone is needed to request a code.
        type(login, "13800000001", "");
        click(send);
        // The countdown shows 59 s left, and meanwhile the button cannot be clicked.
        waitFor(() -> "(59s)后重新获取".contentEquals(send.getText()));
        assertFalse(send.isClickable());
        // Logs in with the code fetched from the server, so it matches what was issued to the
        // number.
        type(login, "13800000001", smsCode("13800000001"));
        click(login.findViewById(R.id.btn_login));
        // Login finishes its screen only after the server has answered, hence the wait.
        waitFor(login::isFinishing);
        // The session left in preferences: logged in, class 10, identity 班主任.
        assertTrue(SPUtils.getBoolean(Global.getInstance(), "isLogin", false));
        assertEquals("10", SPUtils.getString(Global.getInstance(), "classes_id", ""));
        assertEquals("班主任", SPUtils.getString(Global.getInstance(), "USER_IDENTIFY", ""));
        // Delivers the intent the login screen started to the existing home activity, which then
        // loads its two course groups.
        home.newIntent(shadowOf(login).getNextStartedActivity());
        ExpandableListView course = home.get().findViewById(R.id.elv_course);
        waitFor(() -> course.getExpandableListAdapter().getGroupCount() == 2);
        // Sixty seconds of looper time run the countdown out, so the button reads 发送验证码 and can be
        // clicked again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("发送验证码", send.getText().toString());
        assertTrue(send.isClickable());
        home.pause().stop().destroy();
    }

    @Test
    public void wrongInputAndAnErrorPageAreToldAndUnbindingStaysHidden() throws Exception {
        // A device serial is saved, yet the unbind button must stay GONE.
        SPUtils.putString(Global.getInstance(), "number_sn", "YTJ-0001");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View ok = login.findViewById(R.id.btn_login);
        // Sending with no phone is refused locally, with a toast that lacks the trailing "!" the
        // login checks use.
        click(login.findViewById(R.id.btn_sendMss));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Each case is a phone, a code and the expected toast: empty phone, empty code, a code
        // with a letter, and 000000, which only the server refuses.
        String[][] cases = {{"", "1", "请输入手机号!"}, {"13800000001", "", "请输入验证码!"},
                {"13800000001", "12a", "验证码输入不合法!"}, {"13800000001", "000000", "验证码错误"}};
        for (String[] c : cases) {
            type(login, c[0], c[1]);
            click(ok);
            // Waited on, because the last case is answered by the server.
            waitFor(() -> c[2].equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals(View.GONE, login.findViewById(R.id.btn_destroy).getVisibility());
        assertFalse(login.isFinishing());
        // an answer that is no JSON, such as an error page, is told as a failed login
        HttpServer errorPage = AppTestSupport.answering("<html>502 Bad Gateway</html>".getBytes(StandardCharsets.UTF_8), null);
        // api.server is the base the app sends its requests to; here it points at a server that
        // answers with the HTML page.
        System.setProperty("api.server", "http://127.0.0.1:" + errorPage.getAddress().getPort());
        click(ok);
        waitFor(() -> "登陆失败,请尝试重新登录!".equals(ShadowToast.getTextOfLatestToast()));
        // The loading dialog is closed again after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        errorPage.stop(0);
    }
}
