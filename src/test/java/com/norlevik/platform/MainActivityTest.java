/*
 * Robolectric tests that Request.requestPost puts either the served page or an error page into the
 * WebView, and that both arrive only through the main looper.
 */
package com.norlevik.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.norlevik.platform.util.Constant;
import com.norlevik.platform.util.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void showsTheServicePageForTheClientId() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// The WebView is the first child of android.R.id.content because MainActivity passes it to
		// setContentView.
		ShadowWebView webView = shadowOf((WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
		// Polls up to 100 times at 100 ms, about ten seconds, idling the main looper each pass so
		// a result posted to the UI thread can run.
		for (int i = 0; i < 100 && webView.getLastLoadDataWithBaseURL() == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		ShadowWebView.LoadDataWithBaseURL page = webView.getLastLoadDataWithBaseURL();
		assertEquals(Constant.web_url, page.baseUrl);
		assertEquals("<html><body><h1>Client " + Constant.cli_id + "</h1></body></html>", page.data);
	}

	@Test
	public void showsTheErrorOnTheUiThreadWhenThePostFails() throws Exception {
		WebView webView = new WebView(RuntimeEnvironment.getApplication());
		Request.requestPost(webView, "http://nowhere.example/android.php", Constant.cli_id);
		// Waits only until a task is queued on the main looper, without running it, so the null
		// check below proves nothing loaded before idle().
		for (int i = 0; i < 100 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
			Thread.sleep(100);
		}
		assertNull(shadowOf(webView).getLastLoadDataWithBaseURL());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("nowhere.example"));
	}
}
