package standin;

import cn.jpush.android.api.JPushInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in server's orders. An order's state is its service_status: 1 pending (the supplier
 * accepts or rejects it), 3 to assign, 9 assigned (service_tag "0" not started, "1" started), 10
 * finished, 11 evaluated, 2 cancelled, 13 failed; supplier_status is the same. A supplier sees
 * the orders with its supplier_id, a staff member those with its service_user_id. Order types 3
 * and 4 go through the O2o endpoints, 1 and 2 through the others. Each change leaves a message for
 * the supplier and the staff member of the order, and pushes it.
 */
class Orders {

	private static final List<String> REASONS = Arrays.asList("", "客户不在家", "客户取消服务", "无法按时到达", "其他原因");
	private final StandInServer s;

	Orders(StandInServer s) {
		this.s = s;
	}

	Map<String, Object> answer(String path, Map<String, Object> me, Map<String, String> p) {
		switch (path) {
		case "order/getOrderCountNew":
			return counts(me, p);
		case "order/getOrderListNew":
			return list(me, p);
		case "order/getPosition":
			return positions(me, p);
		default:
		}
		Map<String, Object> order = find(me, p.get("order_id"));
		if (order == null) {
			return Api.fail("工单不存在");
		}
		boolean o2o = "3".equals(order.get("order_type")) || "4".equals(order.get("order_type"));
		switch (path) {
		case "order/getOrderDetailNew":
			return Api.ok(new LinkedHashMap<String, Object>(order));
		case "order/yfOrder":
			return prepaid(order);
		case "order/updateOrderStatus":
		case "order/updateO2oOrderStatus":
			return o2o != path.contains("O2o") ? wrongType() : changeStatus(me, order, p.get("supplier_operation"));
		case "order/assignOrder":
		case "order/assignO2oOrder":
			return o2o != path.contains("O2o") ? wrongType() : assign(me, order, p.get("service_user_id"));
		case "order/update":
		case "order/updateO2oOrder":
			return o2o != path.contains("O2o") ? wrongType() : reschedule(me, order, p.get("order_date"));
		case "order/startEndServiceFor171":
		case "order/startEndO2oService":
			return o2o != path.contains("O2o") ? wrongType() : startEnd(me, order, p);
		case "order/stopServiceFor171":
		case "order/StopO2oServiceServlet":
			return o2o != path.contains("O2o") ? wrongType() : stop(me, order, p);
		default:
			return Api.fail("未知接口 " + path);
		}
	}

	private static Map<String, Object> wrongType() {
		return Api.fail("工单类型不符");
	}

	/** The caller's orders: a supplier's or a staff member's. */
	List<Map<String, Object>> visible(Map<String, Object> account) {
		String field = "gys".equals(account.get("type")) ? "supplier_id" : "service_user_id";
		List<Map<String, Object>> mine = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> order : s.orderList) {
			if (account.get("uuid").equals(order.get(field))) {
				mine.add(order);
			}
		}
		return mine;
	}

	private Map<String, Object> find(Map<String, Object> me, String orderId) {
		for (Map<String, Object> order : visible(me)) {
			if (order.get("order_id").equals(orderId)) {
				return order;
			}
		}
		return null;
	}

	/** How many of the orders are in the state; "0" counts them all. */
	int count(List<Map<String, Object>> orders, String state) {
		int n = 0;
		for (Map<String, Object> order : orders) {
			n += "0".equals(state) || state.equals(order.get("service_status")) ? 1 : 0;
		}
		return n;
	}

	/** The caller's orders of a service type that match the search text. */
	private List<Map<String, Object>> matching(Map<String, Object> me, Map<String, String> p) {
		String search = p.get("search") == null ? "" : p.get("search");
		List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> order : visible(me)) {
			String text = order.get("order_no") + " " + order.get("service_name") + " " + order.get("customer") + " " + order.get("address");
			if ((p.get("service_type") == null || p.get("service_type").equals(order.get("service_type"))) && text.contains(search)) {
				found.add(order);
			}
		}
		return found;
	}

	private Map<String, Object> counts(Map<String, Object> me, Map<String, String> p) {
		List<Map<String, Object>> orders = matching(me, p);
		Map<String, Object> reply = new LinkedHashMap<String, Object>();
		reply.put("count_num", count(orders, "0"));
		reply.put("count_accept", count(orders, "1"));
		reply.put("count_dis", count(orders, "3"));
		reply.put("count_unfinish", count(orders, "9"));
		reply.put("count_finish", count(orders, "10"));
		reply.put("count_appraise", count(orders, "11"));
		reply.put("count_cancle", count(orders, "2"));
		reply.put("count_end", count(orders, "13"));
		return Api.ok(reply);
	}

	/** Newest first, a page at a time; supplier_status picks a state (none or "0": all). */
	private Map<String, Object> list(Map<String, Object> me, Map<String, String> p) {
		String state = p.get("supplier_status") == null ? "0" : p.get("supplier_status");
		List<Map<String, Object>> orders = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> order : matching(me, p)) {
			if ("0".equals(state) || state.equals(order.get("service_status"))) {
				orders.add(0, order);
			}
		}
		Map<String, Object> reply = new LinkedHashMap<String, Object>();
		reply.put("order", Api.page(orders, p.get("page"), p.get("count")));
		return Api.ok(reply);
	}

	private Map<String, Object> prepaid(Map<String, Object> order) {
		Map<String, Object> reply = new LinkedHashMap<String, Object>();
		boolean paid = "0".equals(order.get("prepaid"));
		reply.put("statu", paid ? "0" : "1");
		reply.put("err_str", paid ? "客户已在线支付" + order.get("pay_amount") + "元" : "客户未在线支付，请收取现金");
		return Api.ok(reply);
	}

	private static boolean is(Map<String, Object> order, String state) {
		return state.equals(order.get("service_status"));
	}

	private static boolean notStarted(Map<String, Object> order) {
		return is(order, "3") || is(order, "9") && "0".equals(order.get("service_tag"));
	}

	private void setState(Map<String, Object> order, String state) {
		order.put("service_status", state);
		order.put("supplier_status", state);
	}

	/** supplier_operation 1 accepts, 2 rejects, 3 returns: staff to the supplier, a supplier to the platform. */
	private Map<String, Object> changeStatus(Map<String, Object> me, Map<String, Object> order, String operation) {
		boolean supplier = "gys".equals(me.get("type"));
		if (supplier && ("1".equals(operation) || "2".equals(operation)) && is(order, "1")) {
			if ("1".equals(operation)) {
				setState(order, "3");
				order.put("order_accept", StandInServer.now());
				notify(order, "3", "您已接受工单" + order.get("order_no"));
			} else {
				notify(order, "1", "您已拒绝工单" + order.get("order_no"));
				order.put("supplier_id", "");
			}
			return Api.ok("操作成功");
		}
		if ("3".equals(operation) && (supplier ? notStarted(order) : is(order, "9") && "0".equals(order.get("service_tag")))) {
			notify(order, "3", "工单" + order.get("order_no") + "已退回");
			unassign(order);
			if (supplier) {
				order.put("supplier_id", "");
			} else {
				setState(order, "3");
			}
			return Api.ok("退回成功");
		}
		return Api.fail("当前状态不能进行此操作");
	}

	private void unassign(Map<String, Object> order) {
		order.put("service_user_id", "");
		order.put("service_user_name", "");
		order.put("service_user_phone", "");
	}

	/** To a staff member of the supplier; a reassigned order must get another one. */
	private Map<String, Object> assign(Map<String, Object> me, Map<String, Object> order, String staffId) {
		Map<String, Object> staff = Api.staffOf(s, me, staffId);
		if (staff == null) {
			return Api.fail("请选择本单位的服务人员");
		}
		if (!notStarted(order)) {
			return Api.fail("当前状态不能分配");
		}
		if (staffId.equals(order.get("service_user_id"))) {
			return Api.fail("请选择其他服务人员");
		}
		order.put("service_user_id", staffId);
		order.put("service_user_name", staff.get("name"));
		order.put("service_user_phone", staff.get("telephone"));
		order.put("service_tag", "0");
		order.put("order_assign", StandInServer.now());
		setState(order, "9");
		notify(order, "9", "工单" + order.get("order_no") + "已分配给" + staff.get("name"));
		return Api.ok("分配成功");
	}

	private Map<String, Object> reschedule(Map<String, Object> me, Map<String, Object> order, String date) {
		if (!"gys".equals(me.get("type")) || !notStarted(order) || date == null || date.trim().isEmpty()) {
			return Api.fail("当前状态不能修改");
		}
		order.put("reserve_date", date);
		order.put("order_date", date);
		return Api.ok("修改成功");
	}

	/** operation 1 starts, 2 ends; the position sent is kept for order/getPosition. */
	private Map<String, Object> startEnd(Map<String, Object> me, Map<String, Object> order, Map<String, String> p) {
		String x = p.get("position_x") == null ? "" : p.get("position_x");
		String y = p.get("position_y") == null ? "" : p.get("position_y");
		if ("1".equals(p.get("operation")) && is(order, "9") && "0".equals(order.get("service_tag"))) {
			order.put("service_tag", "1");
			order.put("service_start", StandInServer.now());
			order.put("service_start_axis_X", x);
			order.put("service_start_axis_Y", y);
			notify(order, "9", "工单" + order.get("order_no") + "已开始服务");
			return Api.ok("开始服务");
		}
		if ("2".equals(p.get("operation")) && is(order, "9") && "1".equals(order.get("service_tag"))) {
			if (p.get("settlement_no") != null) {
				order.put("pay_amount", p.get("pay_amount"));
				order.put("account_no", p.get("settlement_no"));
				order.put("gmt_payment", StandInServer.now());
			}
			setState(order, "10");
			order.put("service_end", StandInServer.now());
			order.put("service_end_axis_X", x);
			order.put("service_end_axis_Y", y);
			notify(order, "10", "工单" + order.get("order_no") + "服务完成");
			return Api.ok("服务完成");
		}
		return Api.fail("当前状态不能进行此操作");
	}

	/**
	 * The service fails with the reason picked (reason_no 1 to 4); op_type says who stopped it,
	 * kept as the cancel type the cancel screen reads: 29 the supplier, 30 the staff member.
	 */
	private Map<String, Object> stop(Map<String, Object> me, Map<String, Object> order, Map<String, String> p) {
		int reason = p.get("reason_no") == null ? 0 : Integer.parseInt(p.get("reason_no"));
		if (!is(order, "9") || !"1".equals(order.get("service_tag")) || reason < 1 || reason >= REASONS.size()) {
			return Api.fail("当前状态不能终止服务");
		}
		setState(order, "13");
		order.put("cancle_type", "1".equals(p.get("op_type")) ? "29" : "30");
		order.put("cancle_reason", REASONS.get(reason));
		order.put("cancle_time", StandInServer.now());
		order.put("service_end", StandInServer.now());
		notify(order, "13", "工单" + order.get("order_no") + "服务失败：" + REASONS.get(reason));
		return Api.ok("服务已终止");
	}

	/** Where a staff member started and ended service on a day. */
	private Map<String, Object> positions(Map<String, Object> me, Map<String, String> p) {
		Map<String, Object> staff = me.get("uuid").equals(p.get("object_id")) ? me : Api.staffOf(s, me, p.get("object_id"));
		if (staff == null) {
			return Api.fail("服务人员不存在");
		}
		List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> order : visible(staff)) {
			String start = (String) order.get("service_start");
			if (start != null && start.startsWith(String.valueOf(p.get("position_date")))) {
				Map<String, Object> position = new LinkedHashMap<String, Object>();
				position.put("start_position_x", order.get("service_start_axis_X"));
				position.put("start_position_y", order.get("service_start_axis_Y"));
				position.put("startTime", start);
				position.put("end_position_x", is(order, "9") ? "" : order.get("service_end_axis_X"));
				position.put("end_position_y", is(order, "9") ? "" : order.get("service_end_axis_Y"));
				position.put("endTime", order.get("service_end"));
				found.add(position);
			}
		}
		Map<String, Object> reply = new LinkedHashMap<String, Object>();
		reply.put("position", found);
		return Api.ok(reply);
	}

	/** A message for the order's supplier and staff member, pushed to them as well. */
	private void notify(Map<String, Object> order, String msgType, String info) {
		for (Object uuid : new Object[] { order.get("supplier_id"), order.get("service_user_id") }) {
			Map<String, Object> account = uuid == null || "".equals(uuid) ? null : Api.byUuid(s, (String) uuid);
			if (account == null) {
				continue;
			}
			Map<String, Object> message = new LinkedHashMap<String, Object>();
			message.put("uuid", UUID.randomUUID().toString());
			message.put("object_id", uuid);
			message.put("type", account.get("type"));
			message.put("msgType", msgType);
			message.put("orderUuid", order.get("order_id"));
			message.put("msgInfo", info);
			message.put("fcd", StandInServer.now());
			message.put("msgState", "0");
			s.messages.add(message);
			JPushInterface.deliverMessage((String) uuid, "工单消息", "{\"msgContent\":\"" + info + "\",\"orderUuid\":\"" + order.get("order_id") + "\"}");
		}
	}
}
