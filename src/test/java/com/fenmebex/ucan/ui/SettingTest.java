/*
 * Covers the supplier's settings tab: the version line and update check against the server's
 * version, the about, disclaimer and help pages loaded from the app's assets, and calling customer
 * service. Each test logs in as gys01 and opens the fourth tab before doing anything else.
 */
package com.fenmebex.ucan.ui;

import static com.fenmebex.ucan.ui.StaffOrderTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;

import com.fenmebex.ucan.AppTest;
import com.fenmebex.ucan.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Settings, update check, the about, disclaimer and help pages, customer service. */
public class SettingTest extends AppTest {

	private MainActivity home;

	@Before
	public void logIn() throws Exception {
		home = login("gys01", MainActivity.class);
		click(home, R.id.four);
	}

	@Test
	public void versionIsShownAndTheUpdateCheckAnswers() throws Exception {
		// While the server's version is unchanged, the check answers with the up-to-date toast.
		// After setVersion raises it to 3, the check must offer an update dialog, and confirming
		// it must start a VIEW intent.
		assertEquals("当前版本： V1.0", text(home.getWindow().getDecorView(), R.id.setting_current_version));
		click(home, R.id.check_update_layout);
		await("up to date", () -> home.getString(R.string.new_version_tip).equals(toast()));
		server.setVersion(3, "3.0");
		click(home, R.id.check_update_layout);
		await("update offered", () -> dialog() != null && dialog().findViewById(R.id.title_tv) != null);
		dialog().findViewById(R.id.confirm_btn).performClick();
		Intent download = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
	}

	private IntroduceActivity page(String title) throws Exception {
		IntroduceActivity page = next(IntroduceActivity.class);
		assertEquals(title, text(page.getWindow().getDecorView(), R.id.main_title_tv));
		String url = Shadows.shadowOf((WebView) page.findViewById(R.id.wv_service_explain)).getLastLoadedUrl();
		try (InputStream in = page.getAssets().open(url.substring("file:///android_asset/".length()))) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h2>" + title + "</h2>"));
		}
		return page;
	}

	@Test
	public void aboutDisclaimerAndHelpPagesOpen() throws Exception {
		click(home, R.id.about_ucan_layout);
		page("关于友康");
		click(home, R.id.no_resbility_layout);
		page("免责声明");
		click(home, R.id.help_layout);
		UseHelpActivity help = next(UseHelpActivity.class);
		// The row ids and titles are paired by index, so both arrays must keep the same length and
		// order.
		int[] rows = { R.id.use_help_instruction, R.id.use_help_answer, R.id.use_help_life };
		String[] titles = { "App使用说明", "常见问题解答", "生活便民服务介绍及优势" };
		for (int i = 0; i < rows.length; i++) {
			click(help, rows[i]);
			page(titles[i]);
		}
	}

	@Test
	public void customerServiceIsCalled() throws Exception {
		click(home, R.id.service_tel_layout);
		// Confirming the dialog must start a CALL intent to the customer service number.
		dialog().findViewById(R.id.confirm_btn).performClick();
		Intent call = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:021-5550100", call.getDataString());
	}
}
