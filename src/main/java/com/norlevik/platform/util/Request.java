/*
 * Describes form-encoded POST calls to the web service and sends one of them. Factory methods
 * build a Request holding an id constant, the target URL and the form fields, always starting with
 * an "act" field. requestPost wraps a client id in JSON, posts it on a new thread, then hands the
 * reply to the Handler's thread for display in a WebView.
 */
package com.norlevik.platform.util;

import android.os.Handler;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class Request {

	/**
	 * Stays -1 until the constructor runs; each factory stores one of the REQUEST_ constants here.
	 */
	public int reqID = -1;
	public static final int REQUEST_IMG_STREAM = 1;
	public static final int REQUEST_PAY = 2;
	public static final int REQUEST_PAY_PARAMS = 3;
	public static final int REQUEST_test = 5555;
	public String url = "";
	public List<NameValuePair> nameValuePairs;
	public JSONObject jObject;
	static final String ACT_UPLOAD_IMG = "upload_img";
	static final String ACT_PAY = "pay";
	static final String ACT_PAY_PARAMS = "pay_info";
	/**
	 * The list is kept as passed, not copied, so later changes by the caller show up in this
	 * request.
	 */
	public Request(int id, String url, List<NameValuePair> nameValuePair) {
		reqID = id;
		this.url = url;
		nameValuePairs = nameValuePair;
	}

	public static Request requestImg(int uid, String imgStream) {
		List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
		nameValuePair.add(new BasicNameValuePair("act", ACT_UPLOAD_IMG));
		// The user id is sent as decimal text, e.g. 42 becomes "42".
		nameValuePair.add(new BasicNameValuePair("user_id", Integer.toString(uid)));
		nameValuePair.add(new BasicNameValuePair("photo_stream", imgStream));
		return new Request(REQUEST_IMG_STREAM, Constant.webservice_url, nameValuePair);
	}

	
	public static Request requestStatus(String order_id) {
		List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
		nameValuePair.add(new BasicNameValuePair("act", ACT_PAY));
		nameValuePair.add(new BasicNameValuePair("order_id", order_id));
		return new Request(REQUEST_PAY, Constant.webservice_url, nameValuePair);
	}
	
	/**
	 * Same field as requestStatus; only the act value and the request id differ.
	 */
	public static Request requestPayParams(String order_id) {
		List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
		nameValuePair.add(new BasicNameValuePair("act", ACT_PAY_PARAMS));
		nameValuePair.add(new BasicNameValuePair("order_id", order_id));
		return new Request(REQUEST_PAY_PARAMS, Constant.webservice_url, nameValuePair);
	}

	
	/**
	 * Created when the class loads, so it posts to the looper of the thread that first uses
	 * Request.
	 */
	static Handler handle = new Handler();
	// Posts the client id to the given url in the background and shows the response in the WebView
	public static void  requestPost( final WebView webView, final String url,final String cli_id ){
		
		JSONObject json = new JSONObject();
		try {
			json.put("cli_id", cli_id);
			
			final ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			// The whole JSON travels as one form field, e.g. jsons={"cli_id":"abc"}.
			nameValuePairs.add(new BasicNameValuePair("jsons", json.toString() ));
			new Thread(new Runnable() {
				String data = null;
				public void run() {

					HttpClient httpclient = new DefaultHttpClient();
					HttpPost httppost = new HttpPost(url); 
					try {
						httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs,HTTP.UTF_8));
						HttpResponse response = httpclient.execute(httppost);
						HttpEntity httpEntity = response.getEntity();
						data = EntityUtils.toString(httpEntity,"UTF-8");
					} catch (Exception e) {
						// The exception text replaces the body, so failures are shown in the
						// WebView too.
						data = e.toString();
						e.printStackTrace();
					} finally{
						httpclient.getConnectionManager().shutdown();
						// Posting in finally updates the WebView on success and failure alike,
						// from the Handler's thread rather than this worker.
						handle.post(new Runnable() {
							public void run() {
								webView.loadDataWithBaseURL(url, data, "text/html", "UTF-8", null);
							}
						});
					}
				}
			}).start();
		} catch (Exception e) {
			// Catches errors from building the JSON; network errors are handled inside the thread.
			e.printStackTrace();
		}
	}
}
