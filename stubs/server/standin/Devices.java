package standin;

import standin.BackendServer.Account;
import standin.BackendServer.Device;
import standin.BackendServer.Fail;
import standin.BackendServer.Req;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.BackendServer.*;

/**
 * Stand-in endpoints of the child devices: binding by QR key, join requests, guardians, child info, loss mode,
 * online state and battery, notices and their handling, the map service's district query.
 */
final class Devices {
    private Devices() {}

    static Map<String, Object> member(String callName, int isAdmin) { return map("callName", callName, "isAdmin", isAdmin); }

    static Device admin(Req r) {
        Device d = r.dev();
        if (!Integer.valueOf(1).equals(d.members.get(r.user().id).get("isAdmin"))) throw new Fail(30005, "仅管理员可操作");
        return d;
    }

    static Account account(BackendServer s, long userId) {
        return s.accounts.values().stream().filter(a -> a.id == userId).findFirst().orElseThrow(() -> new Fail(30006, "用户不存在"));
    }

    /** Adds a notice (NoticeBean row) to the device; types: 1 info, 2 guardian request, 3 app use request, 4 unlock request, 5 new app, 6 version. */
    static Map<String, Object> notice(BackendServer s, Device d, int type, String title, String content, Object... more) {
        Map<String, Object> n = map("id", s.nextId++, "type", type, "status", 0, "title", title, "content", content,
                "detail", content, "deviceId", d.id, "createTime", System.currentTimeMillis(), "processStatus", 2);
        n.putAll(map(more));
        d.list("notice").add(0, n);
        return n;
    }

    static Map<String, Object> find(Device d, String kind, long id) {
        for (Map<String, Object> m : d.list(kind)) if (m.get("id").toString().equals(String.valueOf(id))) return m;
        throw new Fail(30004, "记录不存在");
    }

    /** Unbinds the account; the first remaining guardian becomes admin. Returns LogoffBean.data. */
    static Map<String, Object> unbind(BackendServer s, Account a, Device d) {
        d.members.remove(a.id);
        if (!d.members.isEmpty() && d.members.values().stream().noneMatch(m -> m.get("isAdmin").equals(1)))
            d.members.values().iterator().next().put("isAdmin", 1);
        List<Map<String, Object>> left = Accounts.devices(s, a);
        Object next = left.isEmpty() ? null : left.get(0).get("deviceId");
        if (next != null) a.selectDeviceId = (Long) next;
        return map("selectDeviceId", next);
    }

    static void install(BackendServer s) {
        s.on("user/bindDevice", r -> {
            Account a = r.user();
            Device d = s.devices.get(String.valueOf(r.s("deviceIme")));
            if (d == null) throw new Fail(30002, "无效的二维码");
            if (d.members.containsKey(a.id)) throw new Fail(30003, "您已绑定该设备");
            String callName = r.has("callName") ? r.s("callName") : "家长";
            if (d.deviceType == null) d.deviceType = r.s("deviceType");
            if (d.members.isEmpty()) {
                d.members.put(a.id, member(callName, 1));
                a.selectDeviceId = d.id;
                return new Reply(OK, "绑定成功", null);
            }
            Map<String, Object> apply = map("id", s.nextId++, "userId", a.id, "callName", callName, "status", 2);
            d.list("apply").add(apply);
            notice(s, d, 2, "管理员授权", a.mobile + "申请以“" + callName + "”身份成为管理员", "relationId", apply.get("id"),
                    "remark", null);
            return new Reply(OK, "已发送申请，等待管理员审核", "等待管理员审核");
        });
        s.on("user/getDeviceList", r -> Accounts.devices(s, r.user()));
        s.on("user/switchDevice", r -> {
            r.user().selectDeviceId = r.dev().id;
            return new Reply(OK, "切换成功", null);
        });
        s.on("user/removeBindDevice", r -> {
            Account a = r.user();
            if (!a.password.equalsIgnoreCase(r.s("password"))) throw new Fail(20006, "密码错误");
            Device d = s.devices.values().stream().filter(x -> x.id == r.l("deviceId") && x.members.containsKey(a.id))
                    .findFirst().orElseThrow(() -> new Fail(30001, "设备未绑定"));
            return new Reply(OK, "解绑成功", unbind(s, a, d));
        });
        s.on("user/logoffDevice", r -> {
            Device d = r.dev();
            if (!r.user().password.equalsIgnoreCase(r.s("password"))) throw new Fail(20006, "密码错误");
            return new Reply(OK, "解绑成功", unbind(s, r.user(), d));
        });
        s.on("user/addOrModifyChildrenInfo", r -> {
            Device d = r.dev();
            for (String k : new String[]{"nickName", "mobile", "sex", "headIcon", "birthday", "province", "city", "county", "school", "grade"})
                if (r.has(k)) d.child.put(k, r.s(k));
            return new Reply(OK, "保存成功", Accounts.deviceRow(d, r.user()));
        });
        s.on("user/lossDevice", r -> {
            r.dev().status = r.i("type");
            return new Reply(OK, "设置成功", null);
        });
        s.on("user/getAdminList", r -> { // the main guardian first
            List<Map<String, Object>> list = new ArrayList<>();
            r.dev().members.forEach((id, m) -> {
                Account a = account(s, id);
                list.add(map("userId", id, "mobile", a.mobile, "nickName", a.nickName, "headIcon", a.headIcon,
                        "callName", m.get("callName"), "isAdmin", m.get("isAdmin")));
            });
            list.sort((a, b) -> (int) b.get("isAdmin") - (int) a.get("isAdmin"));
            return list;
        });
        s.on("user/inviteAdmin", r -> {
            Device d = admin(r);
            for (Map<?, ?> m : GSON.fromJson(r.s("data"), Map[].class)) {
                Account a = s.accounts.get(String.valueOf(m.get("mobile")));
                if (a == null) throw new Fail(NOT_REGISTERED, m.get("mobile") + "未注册");
                if (d.members.containsKey(a.id)) throw new Fail(EXISTS, m.get("mobile") + "已是管理员");
                d.members.put(a.id, member(m.get("callName") == null ? "家长" : m.get("callName").toString(), 0));
            }
            return new Reply(OK, "邀请成功", null);
        });
        s.on("user/removeAdmin", r -> {
            Device d = admin(r);
            if (r.l("removeUserId") == r.user().id) throw new Fail(30005, "不能移除自己");
            if (d.members.remove((int) r.l("removeUserId")) == null) throw new Fail(30006, "用户不存在");
            return new Reply(OK, "移除成功", null);
        });
        s.on("user/transferAdmin", r -> {
            Device d = admin(r);
            Map<String, Object> to = d.members.get((int) r.l("newUserId"));
            if (to == null) throw new Fail(30006, "用户不存在");
            d.members.get(r.user().id).put("isAdmin", 0);
            to.put("isAdmin", 1);
            return new Reply(OK, "转让成功", null);
        });
        s.on("user/modifyCallName", r -> {
            r.dev().members.get(r.user().id).put("callName", r.s("callName"));
            return new Reply(OK, "修改成功", null);
        });
        s.on("other/getDeviceOnline", r -> map("online", r.dev().props.getOrDefault("online", 1)));
        s.on("other/getBatteryPower", r -> map("batteryPower", r.dev().props.getOrDefault("batteryPower", 0)));

        // notices
        s.on("notice/getNoticeList", r -> {
            List<Map<String, Object>> all = r.dev().list("notice");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> n : all)
                if (r.i("type") != 2 || n.get("status").equals(0) && (int) n.get("type") > 1 && (int) n.get("type") < 6) list.add(n);
            Map<String, Object> page = Records.page(list, r);
            List<?> shown = ((List<?>) page.get("list")).stream().map(n -> ((Map<?, ?>) n).get("id")).toList();
            for (Map<String, Object> n : all) if (n.get("type").equals(1) && shown.contains(n.get("id"))) n.put("status", 1);
            return page;
        });
        s.on("notice/getNoticeStatistics", r -> {
            Account a = r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            int total = 0;
            for (Device d : s.devices.values()) {
                if (!d.members.containsKey(a.id)) continue;
                Map<String, Object> row = Accounts.deviceRow(d, a);
                int notices = (int) d.list("notice").stream().filter(n -> n.get("status").equals(0)).count();
                int installs = (int) d.list("install").stream().filter(n -> n.get("status").equals(2)).count();
                int messages = (int) d.list("chat").stream().filter(m -> m.get("read") == null).count();
                int informs = (int) d.list("notice").stream().filter(n -> n.get("status").equals(0) && n.get("type").equals(1)).count();
                row.putAll(map("noticeCount", notices, "installCount", installs, "messageCount", messages,
                        "messageNoticeCount", informs, "messageNotice", a.messageNotice));
                list.add(row);
                total += notices;
            }
            return map("noticeTotal", total, "list", list);
        });
        s.on("notice/getProcessStatus", r -> {
            Map<String, Object> n = find(r.dev(), "notice", r.l("noticeId"));
            return map("status", n.get("processStatus"), "adminName", n.get("adminName"));
        });
        s.on("notice/passApplyAdmin", r -> {
            Account a = r.user();
            Device d = s.devices.values().stream().filter(x -> x.members.containsKey(a.id) && x.list("notice").stream()
                    .anyMatch(n -> n.get("id").equals(r.l("noticeId")))).findFirst().orElseThrow(() -> new Fail(30004, "记录不存在"));
            Map<String, Object> n = handle(d, a, r.l("noticeId"), r.i("type") == 1 ? 1 : 0);
            Map<String, Object> apply = find(d, "apply", ((Number) n.get("relationId")).longValue());
            apply.put("status", n.get("processStatus"));
            if (r.i("type") == 1) d.members.put((Integer) apply.get("userId"), member((String) apply.get("callName"), 0));
            return new Reply(OK, "处理成功", null);
        });
        Handler grant = r -> {
            Account a = r.user();
            Device d = s.devices.values().stream().filter(x -> x.id == r.l("deviceId") && x.members.containsKey(a.id))
                    .findFirst().orElseThrow(() -> new Fail(30001, "设备未绑定"));
            Map<String, Object> n = handle(d, a, r.l("noticeId"), r.i("type"));
            if (r.i("type") == 1) d.list("grant").add(map("id", s.nextId++, "noticeType", n.get("type"), "packageName",
                    n.get("packageName"), "startTime", r.s("startTime"), "endTime", r.s("endTime")));
            return new Reply(OK, "处理成功", null);
        };
        s.on("notice/appAuthorize", grant);
        s.on("notice/unlockPhone", grant);

        s.on("district", r -> District.query(r.s("keywords"), r.i("subdistrict")));
    }

    /** Marks a pending notice as handled by a (1 agreed, 0 refused); fails if another guardian handled it. */
    static Map<String, Object> handle(Device d, Account a, long noticeId, int result) {
        Map<String, Object> n = find(d, "notice", noticeId);
        if (!n.get("processStatus").equals(2)) throw new Fail(30007, "该消息已被处理");
        n.put("processStatus", result);
        n.put("status", 1);
        n.put("adminName", d.members.get(a.id).get("callName"));
        return n;
    }
}
