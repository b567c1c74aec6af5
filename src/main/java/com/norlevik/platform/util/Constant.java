/*
 * Holds fixed service addresses and a client id shared across the app, plus one mutable start-up
 * flag.
 */
package com.norlevik.platform.util;

public class Constant {

	public static final String web_url = "http://app.platform.example/android.php";
	public static final String webservice_url = "http://app.platform.example/android.php";
	
	public static final String login_url     = "http://app.platform.example/android.php#&/android.php/Index/login.html";
	public static final String cli_id     = "YOUR_CLIENT_ID";
	
	
	public static final String server_url = "https://msp.alipay.com/x.htm";
	
	/**
	 * The only non-final field here, so any class can change it at run time and its value depends
	 * on which code ran first.
	 */
	public static boolean isInitEnter = false;
	public static final String do_map = "no";
}
