/*
 * Checks that requestImg, requestStatus and requestPayParams each build a Request with the right
 * reqID, the web-service URL and ordered name-value pairs.
 */
package com.norlevik.platform.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {

	/**
	 * pairs alternates names and values, so pairs[2i] is the i-th name and pairs[2i+1] its value;
	 * six strings give three pairs, and an odd trailing string is dropped by the division.
	 */
	private static void check(Request r, int id, String... pairs) {
		assertEquals(id, r.reqID);
		assertEquals(Constant.webservice_url, r.url);
		assertEquals(pairs.length / 2, r.nameValuePairs.size());
		for (int i = 0; i < pairs.length / 2; i++) {
			assertEquals(pairs[2 * i], r.nameValuePairs.get(i).getName());
			assertEquals(pairs[2 * i + 1], r.nameValuePairs.get(i).getValue());
		}
	}

	@Test
	public void buildsTheWebServiceRequests() {
		check(Request.requestImg(7, "AAAA"), Request.REQUEST_IMG_STREAM,
				"act", "upload_img", "user_id", "7", "photo_stream", "AAAA");
		check(Request.requestStatus("o1"), Request.REQUEST_PAY, "act", "pay", "order_id", "o1");
		check(Request.requestPayParams("o2"), Request.REQUEST_PAY_PARAMS, "act", "pay_info", "order_id", "o2");
	}
}
