/*
 * Runs the splash screen's start-up flow against the test server. The flow covers the version
 * label, the version check with its retry dialog, the stored-SN check, and the update download
 * with its package check. Storage write permission is granted before each test, and startedBy
 * waits for the next activity the splash starts and reads its class. Some tests point the
 * api.server property at a closed port to make requests fail, then set it back to the live server
 * before retrying.
 */
package com.melretec.yitijiteach.yitijiteach;

import static com.melretec.yitijiteach.yitijiteach.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melretec.yitijiteach.yitijiteach.global.Global;
import com.melretec.yitijiteach.yitijiteach.utils.SPUtils;
import com.melretec.yitijiteach.yitijiteach.weight.AppUpdateProgressDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public AppTestSupport support = new AppTestSupport();

    @Before
    public void grantStorage() {
        shadowOf(Global.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static String startedBy(SplashActivity splash) {
        // Waits until a start is recorded, then takes it off the shadow's queue and returns its
        // target class name.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void withoutAStoredSnTheStartGoesToTheSnScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The label shows the installed package's version name.
        assertEquals("当前版本v1.1.7", ((TextView) splash.findViewById(R.id.tv_splash_curVersion)).getText().toString());
        assertEquals(SnEnableActivity.class.getName(), startedBy(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aStoredSnIsCheckedAndTheRefusalLeadsToTheSnScreen() {
        // With an SN stored, the splash checks it; the server refuses it, and the splash then
        // opens the SN screen and shows the refusal toast.
        SPUtils.putString(Global.getInstance(), "number_sn", "YTJ-0001");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(SnEnableActivity.class.getName(), startedBy(splash));
        assertEquals("SN码无效或已过期,无法激活", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewerVersionIsDownloadedAndAForeignApkRefused() {
        Global app = Global.getInstance();
        // Lowering the installed version name to 1.0.0 makes the server's version newer, so the
        // update dialog opens.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.0";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AppUpdateProgressDialog);
        AppUpdateProgressDialog dialog = (AppUpdateProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // a failed download gives the update button back
        System.setProperty("api.server", "http://127.0.0.1:1");
        // The download fails against the closed port, the toast appears and the update layout is
        // shown again.
        dialog.findViewById(R.id.btn_updata).performClick();
        waitFor(() -> "下载失败,请重新尝试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.layout_updata).getVisibility());
        System.setProperty("api.server", support.server.getBaseUrl());
        // Against the live server the download reaches 100 percent, but the package fails its
        // check: the file is gone, no install screen starts, and the splash finishes.
        dialog.findViewById(R.id.btn_updata).performClick();
        waitFor(splash::isFinishing);
        assertEquals("安装包校验失败", ShadowToast.getTextOfLatestToast());
        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.pb_update)).getProgress());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "yitijiteach.apk").exists());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aFailedVersionCheckOffersARetry() {
        // A closed port before start makes the version check fail and brings up the retry dialog.
        System.setProperty("api.server", "http://127.0.0.1:1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("当前网络好像不太给力,是否重新尝试?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        System.setProperty("api.server", support.server.getBaseUrl());
        // Retrying after the server is restored completes the flow; with no SN stored, it goes to
        // the SN screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(SnEnableActivity.class.getName(), startedBy(splash));
    }
}
