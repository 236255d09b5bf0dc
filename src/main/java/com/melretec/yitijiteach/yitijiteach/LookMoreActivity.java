/*
 * Shows a web page for the sid passed in the intent and exposes an object named android whose
 * back() and home() the page's script can call. Those calls post messages to mHandler, so the
 * navigation runs on the handler's thread. Message 241 steps back in web history, or closes the
 * screen when there is no history; 242 closes it.
 */
package com.melretec.yitijiteach.yitijiteach;

import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.melretec.yitijiteach.yitijiteach.base.BaseWebviewActivity;
import com.melretec.yitijiteach.yitijiteach.weight.ProgressWebView;

public class LookMoreActivity extends BaseWebviewActivity {

	ProgressWebView pwLookMore;
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 241:
					/*回退键*/
					if(pwLookMore != null &&pwLookMore.canGoBack()){
						pwLookMore.goBack();
					}else{
						finish();
					}
					break;
				case 242:
					finish();
					break;
			}
		}
	};

	@Override
	public int getLayoutId() {
		return R.layout.activity_lookmore;
	}

	@Override
	public void initView() {
	}

	@Override
	public void initData() {
		String sid = getIntent().getStringExtra("sid");
		// A missing sid extra is appended as the text null.
		pwLookMore.loadUrl(" http://crm.school-platform.example/aio/kid/kid_detail/?sid=" + sid);
		pwLookMore.addJavascriptInterface(new AndroidtoJs(), "android");
	}

	/*构建js交互接口-回退键*/
	public class AndroidtoJs {

		@JavascriptInterface
		public void back() {
			mHandler.sendEmptyMessage(241);
		}

		@JavascriptInterface
		public void home() {
			mHandler.sendEmptyMessage(242);
		}
	}
}
