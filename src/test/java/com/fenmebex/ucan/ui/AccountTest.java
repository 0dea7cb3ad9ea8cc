/*
 * Exercises the account screens end to end through the AppTest helpers: logging in as a staff
 * account and as a supplier account, the login form's field checks and refusal, remembering the
 * password, the SMS-code password reset, the join form, changing the password and logging out.
 * Each test starts an activity or logs in, drives views by id with click and type, and then checks
 * toasts, dialogs, the next activity and the account records held by the server object. Checks
 * that depend on a server answer go through await, while local form validation is asserted right
 * after the click.
 */
package com.fenmebex.ucan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.fenmebex.ucan.AppTest;
import com.fenmebex.ucan.R;
import com.fenmebex.ucan.db.bean.Account;
import com.fenmebex.ucan.db.cache.AccountCache;
import com.fenmebex.ucan.util.CommonConstant;

import org.junit.Test;
import org.robolectric.Shadows;

import standin.Host;

public class AccountTest extends AppTest {

	@Test
	public void staffLogsInToTheServiceHome() throws Exception {
		// Logging in as fwr01 lands on the service home. The cached account must have type fwr and
		// uuid w1, the title must read as the order manager and the first tab image must be
		// disabled; the supplier test below expects that same image enabled.
		ServiceMainActivity home = login("fwr01", ServiceMainActivity.class);
		Account account = AccountCache.getInstance().getAccount(CommonConstant.ACCOUNT_CACHE_NAME, home);
		assertEquals("fwr", account.getType());
		assertEquals("w1", account.getUuid());
		assertEquals(home.getString(R.string.main_order_manager), ((TextView) home.findViewById(R.id.main_title_tv)).getText().toString());
		assertFalse(home.findViewById(R.id.one_image).isEnabled());
	}

	@Test
	public void supplierLogsInToTheSupplierHome() throws Exception {
		MainActivity home = login("gys01", MainActivity.class);
		assertEquals("s1", AccountCache.getInstance().getAccount(CommonConstant.ACCOUNT_CACHE_NAME, home).getUuid());
		// On the supplier home, selecting the third tab must make the update-info entry visible.
		click(home, R.id.three);
		assertEquals(View.VISIBLE, home.findViewById(R.id.main_tv_update_info).getVisibility());
		assertTrue(home.findViewById(R.id.one_image).isEnabled());
	}

	@Test
	public void wrongPasswordAndEmptyFieldsAreRefused() throws Exception {
		LoginActivity login = start(LoginActivity.class);
		// An empty account is refused first, then an empty password with the account filled. Both
		// are local checks asserted at once. The wrong password needs the server, so it is
		// awaited, and the login screen must stay open afterwards.
		click(login, R.id.login_tv);
		assertEquals("请输入账号", toast());
		type(login, R.id.login_account_et, "fwr01");
		click(login, R.id.login_tv);
		assertEquals("请输入密码", toast());
		type(login, R.id.login_passw_et, "wrong");
		click(login, R.id.login_tv);
		await("refusal", () -> "账号或密码错误".equals(toast()));
		assertFalse(login.isFinishing());
	}

	@Test
	public void rememberedPasswordIsFilledInOnTheNextStart() throws Exception {
		LoginActivity login = start(LoginActivity.class);
		((android.widget.CheckBox) login.findViewById(R.id.remember_passw_cb)).setChecked(true);
		type(login, R.id.login_account_et, "gys01");
		type(login, R.id.login_passw_et, "123456");
		click(login, R.id.login_tv);
		await("login", login::isFinishing);
		LoginActivity again = start(LoginActivity.class);
		assertEquals("gys01", ((TextView) again.findViewById(R.id.login_account_et)).getText().toString());
		assertEquals("123456", ((TextView) again.findViewById(R.id.login_passw_et)).getText().toString());
	}

	@Test
	public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
		click(start(LoginActivity.class), R.id.forget_passw);
		ForgetPassword forget = next(ForgetPassword.class);
		type(forget, R.id.forget_ed_name, "fwr01");
		type(forget, R.id.forget_ed_phone, "13900000001");
		click(forget, R.id.forget_tv_code);
		await("code sent", () -> server.smsCode("fwr01", "13900000001") != null);
		Host.pass(1000);
		// Once the code has been sent and time has advanced, the code button is expected to be
		// unclickable.
		assertFalse(forget.findViewById(R.id.forget_tv_code).isClickable());
		type(forget, R.id.forget_ed_new_pass, "654321");
		type(forget, R.id.forget_ed_confirm_pass, "654321");
		// This types a code that surely differs from the one the server issued. If the issued code
		// is 000000, 111111 is typed; otherwise 000000 is typed. Either way the wrong-code refusal
		// is reached before the real code is entered.
		type(forget, R.id.forget_ed_code, "000000".equals(server.smsCode("fwr01", "13900000001")) ? "111111" : "000000");
		click(forget, R.id.forget_pass_confirm_tv);
		await("wrong code refused", () -> "验证码错误".equals(toast()));
		type(forget, R.id.forget_ed_code, server.smsCode("fwr01", "13900000001"));
		click(forget, R.id.forget_pass_confirm_tv);
		await("reset", forget::isFinishing);
		// The reset is checked on the server's stored record for fwr01, not on the UI.
		assertEquals("654321", server.account("fwr01").get("password"));
	}

	@Test
	public void joinFormLoadsAndItsBridgeShowsTheDialog() throws Exception {
		click(start(LoginActivity.class), R.id.tv_regis_join);
		JoinApplierWebActivity join = next(JoinApplierWebActivity.class);
		// The WebView must have loaded a URL containing SupplierApplication. showJoinDialog is
		// then called directly, as the page's bridge would call it, and confirming the dialog must
		// finish the activity.
		assertTrue(Shadows.shadowOf((android.webkit.WebView) join.findViewById(R.id.join_webView)).getLastLoadedUrl().contains("SupplierApplication"));
		join.showJoinDialog();
		Dialog dialog = dialog();
		assertNotNull(dialog);
		dialog.findViewById(R.id.confirm_btn).performClick();
		assertTrue(join.isFinishing());
	}

	@Test
	public void passwordIsChangedAndAMismatchIsRefused() throws Exception {
		ServiceMainActivity home = login("fwr01", ServiceMainActivity.class);
		// The second tab holds the change-password entry. A mismatched confirmation is refused
		// locally; then the matching one is sent and the new password is read back from the server
		// record.
		click(home, R.id.two);
		click(home, R.id.main_ll_update_passwrod);
		UpdatePasswordActivity update = next(UpdatePasswordActivity.class);
		type(update, R.id.et_old_password, "123456");
		type(update, R.id.et_new_password, "abcdef");
		type(update, R.id.et_new_password2, "abcdeg");
		click(update, R.id.ll_notarize_update_passwrod);
		assertEquals("新密码不一致，请重新输入", toast());
		type(update, R.id.et_new_password2, "abcdef");
		click(update, R.id.ll_notarize_update_passwrod);
		await("changed", update::isFinishing);
		assertEquals("abcdef", server.account("fwr01").get("password"));
	}

	@Test
	public void logOutFinishesEveryScreenAndShowsLogin() throws Exception {
		MainActivity home = login("gys01", MainActivity.class);
		click(home, R.id.two);
		click(home, R.id.main_ll_exit_login);
		// Confirming the exit dialog must finish the home screen and start the login screen, which
		// next then expects.
		dialog().findViewById(R.id.confirm_btn).performClick();
		assertTrue(home.isFinishing());
		next(LoginActivity.class);
	}
}
