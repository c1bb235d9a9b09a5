/*
 * Starts CMMusicActivity with the DIY ringback monthly request types and waits to see which view
 * reaches the top of its stack, adding every callback result to the results list. The first test
 * logs a phone in through OrderOwnRingTest's SMS flow against a fresh order server, then walks the
 * month view through its type list to an unpaid order. The second test sends every request to a
 * server that answers 503 and checks that both request types still reach the month view rather
 * than finishing.
 */
package com.cmsc.cmmusic.common;

import static com.cmsc.cmmusic.common.EntryFullSongTest.click;
import static com.cmsc.cmmusic.common.EntryFullSongTest.find;
import static com.cmsc.cmmusic.common.EntryFullSongTest.top;
import static com.cmsc.cmmusic.common.EntryFullSongTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cmsc.cmmusic.common.data.Result;
import com.cmsc.cmmusic.server.OrderServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J16, the one-key DIY monthly order, through RingbackOpenThread (ReqType 20). */
@RunWith(RobolectricTestRunner.class)
public class KeyOrderOwnRingMonthTest {
	/**
	 * Filled by the activity's static callback, which each test points here; JUnit makes a new
	 * instance for each test method, so results from one run never reach another.
	 */
	final List<Object> results = new ArrayList<Object>();

	/** The ringback service is not open (100100): month types, then the unpaid open-and-month order. */
	@Test
	public void closedServiceShowsMonthTypesThenOrdersUnpaid() {
		OrderServer server = FullSongTest.freshServer();
		new OrderOwnRingTest().login(server);
		CMMusicActivity.mCurCallback = r -> results.add(r);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CMMusicActivity.class)
				.putExtra("ReqType", CMMusicActivity.REQ_OWN_RING_MONTH);
		CMMusicActivity activity = Robolectric.buildActivity(CMMusicActivity.class, intent).setup().get();
		// The view appears asynchronously, so the test polls with waitFor rather than reading
		// top() right after setup.
		waitFor("month view", () -> top(activity) instanceof KeyOrderOwnRingMonthView);
		KeyOrderOwnRingMonthView view = (KeyOrderOwnRingMonthView) top(activity);
		assertNotNull(find(view, "手机号码：" + OrderOwnRingTest.PHONE));
		assertNotNull(find(view, "未开通DIY彩铃包月"));
		click(view, "确认");
		waitFor("month types", () -> find(view, "5元/月") != null);
		click(view, "5元/月");
		click(view, "确认");
		// The first callback result is the order outcome, expected to be UNPAID, and the activity
		// must be finishing by then.
		waitFor("closed", () -> !results.isEmpty());
		assertEquals(MiguSdkUtil.UNPAID, ((Result) results.get(0)).getResCode());
		assertEquals("5", view.monthType);
		assertTrue(activity.isFinishing());
	}

	/** No answer to the month query (busy server, no login): both entries still show the month view. */
	@Test
	public void unansweredMonthQueryStillShowsTheView() throws Exception {
		FullSongTest.freshServer();
		OrderOwnRingTest.whileBusy(() -> {
			for (int reqType : new int[] { CMMusicActivity.REQ_OWN_RING_MONTH, CMMusicActivity.REQ_OWN_RING_MONTH2 }) {
				Intent intent = new Intent(RuntimeEnvironment.getApplication(), CMMusicActivity.class).putExtra("ReqType", reqType);
				CMMusicActivity activity = Robolectric.buildActivity(CMMusicActivity.class, intent).setup().get();
				// Waiting for either outcome means a closing activity fails at once, with the
				// request type in the message, rather than waiting for a view that never comes.
				waitFor("view or close", () -> top(activity) instanceof KeyOrderOwnRingMonthView || activity.isFinishing());
				assertTrue(reqType + " closed", top(activity) instanceof KeyOrderOwnRingMonthView);
			}
		});
	}
}
