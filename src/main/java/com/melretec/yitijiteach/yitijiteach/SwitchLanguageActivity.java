/*
 * Lets the user switch the app between simplified Chinese and English. A button click reaches
 * onViewClicked through SwitchLanguageActivity_ViewBinding. showLanguage then sets the locale on
 * the app resources and stores the code under "language" via SPUtils. freshView then relaunches
 * MainActivity in a new, cleared task, so the screens are inflated again with the new locale.
 * showLanguage must run before freshView so that the relaunched screens see the updated
 * configuration.
 */
package com.melretec.yitijiteach.yitijiteach;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.melretec.yitijiteach.yitijiteach.base.BaseActivity;
import com.melretec.yitijiteach.yitijiteach.global.Global;
import com.melretec.yitijiteach.yitijiteach.utils.SPUtils;

import java.util.Locale;

public class SwitchLanguageActivity extends BaseActivity {

    Button btnZh;
    Button btnEn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_switch;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }


    /**
     * Only the two language buttons are handled here; a click from any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zh_btn:
                showLanguage("zh");
                freshView();
                break;
            case R.id.en_btn:
                showLanguage("en");
                freshView();
                break;
        }
    }

    private void showLanguage(String select) {
        Log.i("LHD", "选择的语言: " + select);
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // A code other than "zh" or "en" falls back to English, although both callers pass one of
        // the two.
        switch (select) {
            case "en":
                config.locale = Locale.ENGLISH;
                break;
            case "zh":
                config.locale = Locale.SIMPLIFIED_CHINESE;
                break;
            default:
                config.locale = Locale.ENGLISH;
                break;
        }
        // The new locale is written into this Resources object's configuration, which affects
        // strings loaded from now on but not views already inflated.
        resources.updateConfiguration(config, dm);

        SPUtils.putString(Global.getInstance(), "language", select);
    }

    private void freshView() {
        Global.getInstance().exit();
        Intent startMain = new Intent(Global.getInstance(), MainActivity.class);
        // NEW_TASK with CLEAR_TASK makes MainActivity the root of a fresh task and removes the
        // activities already in it, so none of them keep text from the old locale.
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(startMain);
    }
}
