/*
 * Opens the CP monthly screen twice for a phone logged in by SMS code, once to close it and once
 * to open the service. show() starts the activity with the service id and sequence extras and
 * waits until the OpenCPMonthView shows the service name. Each start() clears the shared results
 * list, so each waitFor sees only its own callback.
 */
package com.cmsc.cmmusic.common;

import static com.cmsc.cmmusic.common.EntryFullSongTest.click;
import static com.cmsc.cmmusic.common.EntryFullSongTest.find;
import static com.cmsc.cmmusic.common.EntryFullSongTest.top;
import static com.cmsc.cmmusic.common.EntryFullSongTest.waitFor;
import static com.cmsc.cmmusic.common.RegistViewTest.results;
import static com.cmsc.cmmusic.common.RegistViewTest.start;
import static com.cmsc.cmmusic.common.RegistViewTest.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.cmsc.cmmusic.common.data.Result;
import com.cmsc.cmmusic.server.OrderServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J23: the CP monthly service is shown; 关闭 ends with no result, 开通 answers unpaid from the payment stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OpenCPMonthViewTest {

	CMMusicActivity show() {
		CMMusicActivity activity = start(CMMusicActivity.REQ_CP_MONTH, "serviceId", "600967020000006001", "definedseq", "1");
		waitFor("service", () -> top(activity) instanceof OpenCPMonthView);
		assertNotNull(find(top(activity), "业务名称：悦听包月"));
		return activity;
	}

	@Test
	public void closeEndsWithNothingOpenAnswersUnpaid() throws Exception {
		OrderServer.start().reset();
		token("13800000051");
		click(top(show()), "关闭");
		waitFor("callback", () -> !results.isEmpty());
		// Closing delivers a null result to the caller, not an absent callback.
		assertNull(results.get(0));

		click(top(show()), "开通");
		waitFor("callback", () -> !results.isEmpty());
		assertEquals(MiguSdkUtil.UNPAID, ((Result) results.get(0)).getResCode());
	}
}
