/*
 * Drives the DIY ringback view through CMMusicActivity against a freshly reset order server,
 * collecting each callback result in the instance's results list. enter() can log PHONE in by SMS
 * code, installs the callback and returns the top view, so tests that need a user must call it
 * with true before any click. whileBusy and login are also used by KeyOrderOwnRingMonthTest.
 */
package com.cmsc.cmmusic.common;

import static com.cmsc.cmmusic.common.EntryFullSongTest.click;
import static com.cmsc.cmmusic.common.EntryFullSongTest.find;
import static com.cmsc.cmmusic.common.EntryFullSongTest.top;
import static com.cmsc.cmmusic.common.EntryFullSongTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.cmsc.cmmusic.common.data.Result;
import com.cmsc.cmmusic.common.data.SmsLoginAuthResult;
import com.cmsc.cmmusic.init.PreferenceUtil;
import com.cmsc.cmmusic.server.OrderServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** J15, the DIY ringback box (ReqType 16), against the order-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderOwnRingTest {
	static final String PHONE = "13800000016";
	/**
	 * Set in setUp and used by login, which reads the last code sent to PHONE from it.
	 */
	OrderServer server;
	CMMusicActivity activity;
	final List<Object> results = new ArrayList<Object>();

	@Before
	public void setUp() {
		server = FullSongTest.freshServer();
		// MediaInfo(30000, 0) gives every data source a 30-second duration with no preparation
		// delay, so previews start at once and the mini player's duration reads 00:30.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(30000, 0));
	}

	@Test
	public void textRingIsMadeListenedToAndOrderedUnpaid() {
		OrderOwnRingView view = enter(true);
		waitFor("not a month user", () -> find(view, "开通包月") != null);
		click(view, "制作彩铃");
		// Confirm is pressed with fields missing in order, first the empty name and then the empty
		// content, and each gives its own toast.
		click(view, "确认");
		assertEquals("铃音名称不能为空！", ShadowToast.getTextOfLatestToast());
		view.ringNameEdText.setText("我的彩铃");
		click(view, "确认");
		assertEquals("彩铃内容不能为空！", ShadowToast.getTextOfLatestToast());
		view.edText.setText("您好，我现在不方便接听");
		view.musicspinner.setSelection(2);
		waitFor("music preview", () -> view.ownRingListenMediaPlayer != null && view.ownRingListenMediaPlayer.isPlaying());
		click(view, "确认");
		waitFor("ring made", () -> find(view, "铃音制作成功！") != null);
		click(view, "试听");
		waitFor("listening", () -> view.ownRingListenMediaPlayer != null && view.ownRingListenMediaPlayer.isPlaying());
		click(view, "设为彩铃");
		waitFor("unpaid toast", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付未完成"));
	}

	@Test
	public void pickedFilePlaysAndUploadsItsBytes() throws Exception {
		// The bytes are written under the SD card path so the picker lists the file, and they are
		// later compared with what the upload URL serves back.
		byte[] bytes = "ID3 my own ring".getBytes("UTF-8");
		File ring = new File(FilePath.SDCARD, "myring.mp3");
		ring.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(ring)) {
			out.write(bytes);
		}
		OrderOwnRingView view = enter(true);
		waitFor("not a month user", () -> find(view, "开通包月") != null);
		click(view, "制作彩铃");
		click(view, "上传铃音");
		view.ringNameEdText.setText("上传的铃音");
		click(view, "确认");
		assertEquals("请先选择要上传的铃音文件！", ShadowToast.getTextOfLatestToast());
		click(view, "浏览");
		OpenFileOptions picker = view.mOpenFileOptions;
		waitFor("listing", () -> picker.mAdapter != null && picker.mFileList.contains(ring));
		int pos = picker.mFileList.indexOf(ring);
		// performItemClick calls the list's item listener at the ring's position, after which
		// edFilePath must hold its path and the picker must be closed.
		picker.mOpenFileListView.performItemClick(null, pos, pos);
		assertEquals(ring.getAbsolutePath(), view.edFilePath.getText().toString());
		assertTrue(!picker.isShowing());

		// The service is built by hand so that its player can be inspected once the play button
		// starts playback.
		MediaService service = Robolectric.buildService(MediaService.class).create().get();
		view.playAndPauseButton.performClick();
		waitFor("mini player", () -> service.player.isPlaying());
		waitFor("duration", () -> "00:30".equals(OrderOwnRingView.txtDuration.getText().toString()));

		click(view, "确认");
		waitFor("uploaded", () -> find(view, "铃音上传成功！") != null);
		// Reading mp3ListenUrl back must give exactly the bytes written, so the upload carries the
		// file unchanged.
		try (InputStream in = new URL(view.mp3ListenUrl).openStream()) {
			assertArrayEquals(bytes, in.readAllBytes());
		}
	}

	/** 000000 shows the month user (15), 300006 the offer (7); mode 2 after a pay or cancel queries again. */
	@Test
	public void monthIsOrderedCancelledAndOrderedUnpaid() {
		// Paid is on for the first month order so that it succeeds, then off for the second, which
		// must end the activity with UNPAID.
		MiguSdkUtil.setPaid(true);
		OrderOwnRingView view = enter(true);
		waitFor("not a month user", () -> find(view, "开通包月") != null);
		click(view, "开通包月");
		waitFor("month user", () -> find(view, "退订包月") != null);
		click(view, "退订包月");
		waitFor("month cancelled", () -> find(view, "开通包月") != null);
		MiguSdkUtil.setPaid(false);
		click(view, "开通包月");
		waitFor("closed", () -> !results.isEmpty());
		assertEquals(MiguSdkUtil.UNPAID, ((Result) results.get(0)).getResCode());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void otherMonthAnswerOnlyToasts() {
		OrderOwnRingView view = enter(false);
		// Without login the month query does not succeed, so only a toast shows and the ring tools
		// never appear.
		waitFor("toast", () -> "未登录，请先短信验证登录".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		assertNull(find(view, "制作彩铃"));
	}

	/** A busy server (503, no answer): the background music stays silent and the month cancel toasts. */
	@Test
	public void busyServerAnswersNothingWithoutCrash() throws Exception {
		OrderOwnRingView view = enter(true);
		waitFor("not a month user", () -> find(view, "开通包月") != null);
		click(view, "制作彩铃");
		whileBusy(() -> {
			// Both tasks run synchronously on the test thread, so their 503 handling finishes
			// before the proxy port is restored.
			new BackgroundMusicTask(new MusicSpinnerSelectListener(view), 2).run();
			new ReturnOwnRingMonthTask(view).run();
		});
		waitFor("toast", () -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Runs the body while every request gets 503, as from a busy order server. */
	static void whileBusy(Runnable body) throws Exception {
		// Port 0 lets the system pick a free loopback port.
		HttpServer busy = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		busy.createContext("/", ex -> {
			ex.sendResponseHeaders(503, -1);
			ex.close();
		});
		busy.start();
		// Swapping http.proxyPort sends proxied HTTP requests to the busy server, and finally
		// restores the previous value even when the body fails.
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", String.valueOf(busy.getAddress().getPort()));
		try {
			body.run();
		} finally {
			System.setProperty("http.proxyPort", port);
			busy.stop(0);
		}
	}

	/** Logs PHONE in with the code the stand-in sent, as the SMS login screen does. */
	void login(OrderServer server) {
		try {
			Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
			SdkRequestHelper.getValidateCode(caller, PHONE);
			// The code is read back from the order server's record rather than from an SMS, and
			// the returned token is saved through PreferenceUtil.
			SmsLoginAuthResult r = SdkRequestHelper.smsLoginAuth(caller, PHONE, server.lastCode(PHONE));
			PreferenceUtil.saveToken(caller, r.getToken());
		} catch (Exception e) {
			// Checked exceptions are rethrown as AssertionError, so callers inside lambdas need no
			// throws clause.
			throw new AssertionError(e);
		}
	}

	OrderOwnRingView enter(boolean login) {
		if (login) {
			login(server);
		}
		CMMusicActivity.mCurCallback = r -> results.add(r);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CMMusicActivity.class)
				.putExtra("ReqType", CMMusicActivity.REQ_OWN_RING);
		activity = Robolectric.buildActivity(CMMusicActivity.class, intent).setup().get();
		return (OrderOwnRingView) top(activity);
	}
}
