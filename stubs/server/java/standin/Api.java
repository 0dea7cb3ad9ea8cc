package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in server's endpoints: accounts, staff, statistics and messages here, orders in
 * Orders. Every endpoint but the version, banner, login and SMS ones needs the key that login
 * issued; the caller is the account of that key.
 */
class Api {

	static Map<String, Object> answer(StandInServer s, String path, Map<String, String> p) {
		switch (path) {
		case "request/getVersion":
			return ok(new LinkedHashMap<String, Object>(s.version));
		case "request/getBanner":
			return banner(s, p);
		case "login/checkLogin":
			return login(s, p);
		case "reg/regGysAppCode":
			return smsCode(s, p);
		case "reg/regGysAccount":
			return resetByCode(s, p);
		default:
		}
		Map<String, Object> me = caller(s, p.get("key"));
		if (me == null) {
			return fail("登录已失效，请重新登录");
		}
		switch (path) {
		case "login/updatePwd":
			return updatePassword(me, p);
		case "login/ResetPassword":
			return resetPassword(s, me, p);
		case "serviceuser/get":
			return staffPage(s, me, p);
		case "serviceuser/update":
			return updateStaff(s, me, p);
		case "serviceuser/delete":
			return deleteStaff(s, me, p);
		case "serviceuser/regServiceUser":
			return register(s, me, p);
		case "serviceuser/getCount":
			return staffCount(s, me, p);
		case "serviceuser/getSupplierCount":
			return supplierCount(s, me, p);
		case "suppliercontacts/update":
			me.put("username", p.get("name"));
			me.put("telephone", p.get("telephone"));
			me.put("nickname", p.get("nickname"));
			return ok("修改成功");
		case "msg/queryMsg":
			return messages(s, me, p);
		case "msg/updateState":
		case "msg/deleteMsg":
			return changeMessages(s, me, p.get("msgids"), path.equals("msg/deleteMsg"));
		default:
			return s.orders.answer(path, me, p);
		}
	}

	static Map<String, Object> ok(String message) {
		Map<String, Object> reply = new LinkedHashMap<String, Object>();
		reply.put("err_str", message);
		return ok(reply);
	}

	static Map<String, Object> ok(Map<String, Object> reply) {
		reply.put("result", "0");
		return reply;
	}

	static Map<String, Object> fail(String message) {
		Map<String, Object> reply = new LinkedHashMap<String, Object>();
		reply.put("result", "1");
		reply.put("err_str", message);
		return reply;
	}

	static Map<String, Object> caller(StandInServer s, String key) {
		String uuid = key == null ? null : s.keys.get(key);
		return uuid == null ? null : byUuid(s, uuid);
	}

	static Map<String, Object> byUuid(StandInServer s, String uuid) {
		for (Map<String, Object> account : s.accounts) {
			if (uuid.equals(account.get("uuid"))) {
				return account;
			}
		}
		return null;
	}

	/** A staff member of this supplier, or null. */
	static Map<String, Object> staffOf(StandInServer s, Map<String, Object> supplier, String uuid) {
		Map<String, Object> staff = uuid == null ? null : byUuid(s, uuid);
		return staff != null && "fwr".equals(staff.get("type")) && supplier.get("uuid").equals(staff.get("supplier_id")) ? staff : null;
	}

	private static Map<String, Object> banner(StandInServer s, Map<String, String> p) {
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> banner : s.banners) {
			if (banner.get("page_type").equals(p.get("page_type")) && banner.get("img_ratio").equals(p.get("img_ratio"))) {
				data.add(banner);
			}
		}
		Map<String, Object> reply = new LinkedHashMap<String, Object>();
		reply.put("data", data);
		return ok(reply);
	}

	private static Map<String, Object> login(StandInServer s, Map<String, String> p) {
		Map<String, Object> account = s.account(String.valueOf(p.get("account_name")));
		if (account == null || !account.get("password").equals(p.get("password"))) {
			return fail("账号或密码错误");
		}
		Map<String, Object> data = new LinkedHashMap<String, Object>(account);
		data.remove("password");
		data.put("key", s.newKey((String) account.get("uuid")));
		Map<String, Object> reply = new LinkedHashMap<String, Object>();
		reply.put("data", data);
		reply.put("err_str", "登录成功");
		return ok(reply);
	}

	private static Map<String, Object> smsCode(StandInServer s, Map<String, String> p) {
		Map<String, Object> account = s.account(String.valueOf(p.get("accountName")));
		if (account == null || !account.get("telephone").equals(p.get("phone"))) {
			return fail("账号与手机号不符");
		}
		s.smsCodeFor((String) account.get("account_name"), p.get("phone"));
		return ok("验证码已发送");
	}

	private static Map<String, Object> resetByCode(StandInServer s, Map<String, String> p) {
		String code = s.smsCodes.get(p.get("accountName") + "/" + p.get("phone"));
		if (code == null || !code.equals(p.get("code"))) {
			return fail("验证码错误");
		}
		s.smsCodes.remove(p.get("accountName") + "/" + p.get("phone"));
		s.account(p.get("accountName")).put("password", p.get("pwd"));
		return ok("密码已重置，请登录");
	}

	private static Map<String, Object> updatePassword(Map<String, Object> me, Map<String, String> p) {
		if (!me.get("password").equals(p.get("old_password"))) {
			return fail("原密码错误");
		}
		me.put("password", p.get("new_password"));
		return ok("密码修改成功");
	}

	private static Map<String, Object> resetPassword(StandInServer s, Map<String, Object> me, Map<String, String> p) {
		Map<String, Object> staff = staffOf(s, me, p.get("account_id"));
		String password = p.get("new_password");
		if (staff == null) {
			return fail("服务人员不存在");
		}
		if (password == null || password.length() < 6 || password.length() > 20) {
			return fail("密码为6到20位");
		}
		staff.put("password", password);
		return ok("密码重置成功");
	}

	private static Map<String, Object> staffPage(StandInServer s, Map<String, Object> me, Map<String, String> p) {
		String name = p.get("name");
		List<Map<String, Object>> all = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> staff : s.accounts) {
			if (staffOf(s, me, (String) staff.get("uuid")) != null && (name == null || String.valueOf(staff.get("name")).contains(name))) {
				Map<String, Object> row = new LinkedHashMap<String, Object>();
				row.put("uuid", staff.get("uuid"));
				row.put("fkAccountId", staff.get("uuid"));
				row.put("name", staff.get("name"));
				row.put("nickname", staff.get("nickname"));
				row.put("accountName", staff.get("account_name"));
				row.put("accountRegisterTime", staff.get("fcd"));
				row.put("sid", staff.get("sid"));
				row.put("telephone", staff.get("telephone"));
				row.put("score_avg", staff.get("score_avg"));
				row.put("unfinish", s.orders.count(s.orders.visible(staff), "9"));
				all.add(row);
			}
		}
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("info", page(all, p.get("currentpage"), p.get("pagesize")));
		Map<String, Object> reply = new LinkedHashMap<String, Object>();
		reply.put("data", data);
		return ok(reply);
	}

	/** Rows of a 1-based page; a missing page or size gives page 1 of 10. */
	static <T> List<T> page(List<T> all, String page, String size) {
		int count = size == null ? 10 : Integer.parseInt(size);
		int from = Math.max(0, (page == null ? 0 : Integer.parseInt(page) - 1) * count);
		return new ArrayList<T>(all.subList(Math.min(from, all.size()), Math.min(from + count, all.size())));
	}

	/** A staff member edits themself, a supplier its staff. */
	private static Map<String, Object> updateStaff(StandInServer s, Map<String, Object> me, Map<String, String> p) {
		Map<String, Object> staff = me.get("uuid").equals(p.get("uuid")) ? me : staffOf(s, me, p.get("uuid"));
		if (staff == null) {
			return fail("服务人员不存在");
		}
		staff.put("nickname", p.get("nickname"));
		staff.put("telephone", p.get("telephone"));
		return ok("修改成功");
	}

	private static Map<String, Object> deleteStaff(StandInServer s, Map<String, Object> me, Map<String, String> p) {
		Map<String, Object> staff = staffOf(s, me, p.get("uuid"));
		if (staff == null) {
			return fail("服务人员不存在");
		}
		s.accounts.remove(staff);
		s.keys.values().removeIf(uuid -> uuid.equals(staff.get("uuid")));
		return ok("删除成功");
	}

	private static Map<String, Object> register(StandInServer s, Map<String, Object> me, Map<String, String> p) {
		if (!"gys".equals(me.get("type"))) {
			return fail("无权注册服务人员");
		}
		if (s.account(String.valueOf(p.get("account_name"))) != null) {
			return fail("账号已存在");
		}
		Map<String, Object> staff = new LinkedHashMap<String, Object>();
		staff.put("uuid", UUID.randomUUID().toString());
		staff.put("account_name", p.get("account_name"));
		staff.put("password", p.get("account_pwd"));
		staff.put("type", "fwr");
		staff.put("supplier_id", me.get("uuid"));
		staff.put("supplier_name", me.get("supplier_name"));
		staff.put("name", p.get("name"));
		staff.put("username", p.get("name"));
		staff.put("nickname", p.get("name"));
		staff.put("sid", p.get("sid"));
		staff.put("telephone", p.get("telephone"));
		staff.put("sid_pic", p.get("sid_pic"));
		staff.put("sid_pic1", p.get("sid_pic1"));
		staff.put("fcd", StandInServer.now());
		staff.put("score_avg", "");
		s.accounts.add(staff);
		return ok("注册成功");
	}

	/** A staff member's counts, asked by the member or by its supplier. */
	private static Map<String, Object> staffCount(StandInServer s, Map<String, Object> me, Map<String, String> p) {
		String uuid = p.get("object_Id");
		Map<String, Object> staff = me.get("uuid").equals(uuid) ? me : staffOf(s, me, uuid);
		if (staff == null || !"fwr".equals(staff.get("type"))) {
			return fail("服务人员不存在");
		}
		List<Map<String, Object>> orders = s.orders.visible(staff);
		Map<String, Object> counts = Stats.counts(orders, "order_assign", p.get("starttime"), p.get("endtime"));
		counts.put("own_order", orders.size());
		counts.put("unfinish", s.orders.count(orders, "9"));
		counts.put("score_avg", staff.get("score_avg"));
		return ok(counts);
	}

	/** A supplier's counts for each order type. */
	private static Map<String, Object> supplierCount(StandInServer s, Map<String, Object> me, Map<String, String> p) {
		if (!"gys".equals(me.get("type"))) {
			return fail("无权查看");
		}
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		String[] names = { "b2b1", "b2b2", "o2o1", "o2o2" };
		for (int type = 1; type <= 4; type++) {
			List<Map<String, Object>> ofType = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> order : s.orders.visible(me)) {
				if (String.valueOf(type).equals(order.get("order_type"))) {
					ofType.add(order);
				}
			}
			Map<String, Object> counts = Stats.counts(ofType, "order_accept", p.get("starttime"), p.get("endtime"));
			counts.put("orderType", names[type - 1]);
			counts.put("score_avg", me.get("score_avg"));
			data.add(counts);
		}
		Map<String, Object> reply = new LinkedHashMap<String, Object>();
		reply.put("data", data);
		return ok(reply);
	}

	private static Map<String, Object> messages(StandInServer s, Map<String, Object> me, Map<String, String> p) {
		List<Map<String, Object>> mine = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> message : s.messages) {
			if (me.get("uuid").equals(message.get("object_id"))) {
				mine.add(0, message);
			}
		}
		Map<String, Object> reply = new LinkedHashMap<String, Object>();
		reply.put("msg", page(mine, p.get("page_no"), p.get("page_size")));
		return ok(reply);
	}

	/** msgids is a comma separated list of the caller's messages. */
	private static Map<String, Object> changeMessages(StandInServer s, Map<String, Object> me, String ids, boolean delete) {
		int changed = 0;
		for (String id : String.valueOf(ids).split(",")) {
			for (Map<String, Object> message : new ArrayList<Map<String, Object>>(s.messages)) {
				if (id.equals(message.get("uuid")) && me.get("uuid").equals(message.get("object_id"))) {
					if (delete) {
						s.messages.remove(message);
					} else {
						message.put("msgState", "1");
					}
					changed++;
				}
			}
		}
		return changed == 0 ? fail("消息不存在") : ok(delete ? "删除成功" : "已读");
	}
}
