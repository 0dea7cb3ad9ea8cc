/*
 * Runs LoadActivity, the splash screen, through its start paths against the server. With the
 * current version it unpacks ucan.db and moves on to LoginActivity. A higher server version brings
 * up an update dialog, and cancelling it also leads to login. If the server is not reachable, the
 * splash stays up and shows the connection-error toast. A banner set on the server is downloaded
 * and shown as the background from the next start on. The server field is shared with later tests,
 * so the failure test stops it and must start it again.
 */
package com.fenmebex.ucan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.fenmebex.ucan.AppTest;
import com.fenmebex.ucan.R;
import com.fenmebex.ucan.util.CommonUtil;
import com.fenmebex.ucan.util.PicUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import standin.Host;
import standin.StandInServer;

public class StartTest extends AppTest {

	/**
	 * Each call builds a new LoadActivity from a main-launcher intent, so a later launch sees the
	 * files and preferences that earlier launches wrote.
	 */
	private LoadActivity launch() {
		return Host.start(LoadActivity.class, new Intent(Intent.ACTION_MAIN));
	}

	@Test
	public void currentVersionUnpacksTheDatabaseAndReachesLogin() throws Exception {
		LoadActivity load = launch();
		assertTrue(new File(CommonUtil.getDatabase(load), "ucan.db").length() > 0);
		await("login", load::isFinishing);
		next(LoginActivity.class);
	}

	@Test
	public void higherVersionAsksToUpdateAndCancelGoesToLogin() throws Exception {
		server.setVersion(2, "2.0");
		LoadActivity load = launch();
		await("update dialog", () -> dialog() != null);
		Dialog dialog = dialog();
		assertEquals("发现新版本 2.0", ((TextView) dialog.findViewById(R.id.title_tv)).getText().toString());
		dialog.findViewById(R.id.cancel_btn).performClick();
		assertTrue(load.isFinishing());
		next(LoginActivity.class);
	}

	@Test
	public void failedVersionRequestStaysOnTheSplashWithAToast() throws Exception {
		// The server is started again in finally and put back into the shared field, so later
		// tests still reach one even when an assertion here fails.
		StandInServer.stop();
		try {
			LoadActivity load = launch();
			await("toast", () -> toast() != null);
			assertEquals(load.getString(R.string.connect_erro), toast());
			assertFalse(load.isFinishing());
		} finally {
			server = StandInServer.start();
		}
	}

	@Test
	public void newBannerIsDownloadedAndShownFromTheNextStart() throws Exception {
		LoadActivity first = launch();
		DisplayMetrics metrics = new DisplayMetrics();
		first.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Any earlier banner file is deleted first, so the file waited for below can only come
		// from this run's download.
		PicUtil.deleteImageFile(first, "welcomeone.jpg");
		// The banner key is built as width_height of this display, for example 1080_1920, so the
		// server's banner matches the screen that asks for it.
		server.setBanner("index", metrics.widthPixels + "_" + metrics.heightPixels, "spring");
		first.finish();
		ShadowDialog.reset();

		LoadActivity load = launch();
		await("banner file", () -> PicUtil.hasImageFile(load, "welcomeone.jpg"));
		// The file is there as soon as the download starts writing it; the next start comes after it is written.
		org.robolectric.util.ReflectionHelpers.<Thread>getField(load, "mMyThread").join(10000);
		assertEquals(StandInServer.BASE + "/img/spring.png",
				load.getSharedPreferences("youkanggong_info", 0).getString("welcome_date_gong", ""));
		// The saved banner only takes effect on a later start, so new launches are checked for a
		// bitmap background.
		assertNotNull(launch().findViewById(R.id.load_view).getBackground());
		assertTrue(launch().findViewById(R.id.load_view).getBackground() instanceof BitmapDrawable);
	}
}
