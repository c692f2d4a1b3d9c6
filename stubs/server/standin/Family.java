package standin;

import standin.BackendServer.Account;
import standin.BackendServer.Device;
import standin.BackendServer.Fail;
import standin.BackendServer.Req;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static standin.BackendServer.*;
import static standin.Records.*;

/**
 * Backend stand-in, part: Chat, timetable, homework (hand-ins, wrong answers), sign-ins, wishes, WeChat limits and mini-program
 * requests, screenshots.
 */
final class Family {
    private Family() {}

    /** Medal types 1-4 are earned by every 1, 3, 7 and 30 sign-in days in a row; type 5 by a whole calendar month. */
    static final int[] RUNS = {1, 3, 7, 30};
    /** The repair chances each child starts with. */
    static final int REPAIRS = 3;
    /** Sign-in days are counted in GMT+8, as the app's calendar counts them. */
    static final java.time.ZoneId CN = java.time.ZoneId.of("GMT+8");

    static LocalDate cn(long t) { return java.time.Instant.ofEpochMilli(t).atZone(CN).toLocalDate(); }

    /** A child's phone by its deviceIme, for any signed-in account (sign-in pages are public). */
    static Device anyDevice(BackendServer s, Req r) {
        r.user();
        Device d = s.devices.get(String.valueOf(r.s("deviceIme")));
        if (d == null) throw new Fail(30001, "设备不存在");
        return d;
    }

    /** A chat or homework message as the account sees it (ChatContentBean and homework MessageBean rows). */
    static Map<String, Object> message(Map<String, Object> m, Account viewer) {
        Map<String, Object> c = new LinkedHashMap<>(m);
        c.put("my", c.get("userId") != null && viewer.id == (int) c.get("userId"));
        c.put("img", c.get("imgUrl") != null);
        return c;
    }

    static Map<String, Object> send(BackendServer s, Device d, String kind, int userId, Req r) {
        Map<String, Object> m = map("id", s.nextId++, "userId", userId, "createTime", System.currentTimeMillis(), "isWrong", 0, "wrongId", 0);
        if (userId != 0) {
            Account a = Devices.account(s, userId);
            m.putAll(map("callName", d.members.get(userId).get("callName"), "headIcon", a.headIcon));
        } else m.putAll(map("callName", d.child.get("nickName"), "headIcon", d.child.get("headIcon")));
        for (String k : new String[]{"content", "imgUrl"}) if (r == null || r.has(k)) m.put(k, r == null ? null : r.s(k));
        for (String k : new String[]{"width", "height"}) if (r != null && r.has(k)) m.put(k, r.i(k));
        m.put("homeWorkId", m.get("id"));
        d.list(kind).add(0, m);
        return m;
    }

    /** Rows of kind, newest first, older than the cursor id, covering at most `days` different days. */
    static Map<String, Object> byDays(Device d, String kind, Req r, String listName, java.util.function.Predicate<Map<String, Object>> keep, Account viewer) {
        long cursor = r.has("nextRowId") ? r.l("nextRowId") : 0;
        Set<LocalDate> days = new LinkedHashSet<>();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : d.list(kind)) {
            if (cursor > 0 && num(m.get("id")) >= cursor || !keep.test(m)) continue;
            days.add(Apps.date(num(m.get("createTime"))));
            if (days.size() > Math.max(1, r.i("days"))) break;
            list.add(message(m, viewer));
        }
        return map("nextRowId", list.isEmpty() ? cursor : list.get(list.size() - 1).get("id"), listName, list);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> prop(Device d, String key, Map<String, Object> initial) {
        return (Map<String, Object>) d.props.computeIfAbsent(key, k -> initial);
    }

    /** A child's sign-in state: the repair chances left, REPAIRS at first. */
    static Map<String, Object> punchState(Device d) {
        return prop(d, "punch", map("repairNum", REPAIRS));
    }

    static List<Map<String, Object>> classTimes(Device d) {
        List<Map<String, Object>> t = d.list("classTime");
        if (t.isEmpty()) for (int i = 0; i < 8; i++) {
            LocalTime start = LocalTime.of(8, 0).plusMinutes(55L * i + (i >= 4 ? 120 : 0));
            t.add(map("classNo", i + 1, "startTime", hm(start.toString()), "endTime", hm(start.plusMinutes(45).toString())));
        }
        return t;
    }

    static Map<String, Object> punchInfo(BackendServer s, Device d) {
        Map<String, Object> p = punchState(d);
        List<Map<String, Object>> punches = d.list("punch");
        int n = punches.size();
        Map<String, Object> m = map("childName", d.child.get("nickName"), "childIcon", d.child.get("headIcon"), "childSex", d.child.get("sex"),
                "province", d.child.get("province"), "city", d.child.get("city"), "points", n, "punchNum", n, "repairNum", p.get("repairNum"),
                "rankNo", 1 + s.devices.values().stream().filter(x -> x.list("punch").size() > n).count(),
                "monthPunchDay", punches.stream().filter(x -> cn(num(x.get("day"))).withDayOfMonth(1).equals(LocalDate.now(CN).withDayOfMonth(1))).count());
        List<Map<String, Object>> medals = medals(d);
        for (int type = 1; type <= 5; type++) {
            int t = type;
            m.put("modelNum" + type, medals.stream().filter(x -> x.get("modelId").equals(t)).count());
        }
        m.put("sumModelNum", medals.size());
        return m;
    }

    /** The medals of the sign-in days (repaired ones too) in the order earned, each dated the day it was earned. */
    static List<Map<String, Object>> medals(Device d) {
        java.util.TreeSet<LocalDate> days = new java.util.TreeSet<>();
        for (Map<String, Object> p : d.list("punch")) days.add(cn(num(p.get("day"))));
        List<Map<String, Object>> out = new ArrayList<>();
        int run = 0;
        for (LocalDate day : days) {
            run = days.contains(day.minusDays(1)) ? run + 1 : 1;
            long date = Long.parseLong(day.format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE));
            for (int i = 0; i < RUNS.length; i++) if (run % RUNS[i] == 0) out.add(map("modelId", i + 1, "punchEndTime", date));
            if (day.plusDays(1).getDayOfMonth() == 1 && run >= day.getDayOfMonth()) out.add(map("modelId", 5, "punchEndTime", date));
        }
        return out;
    }

    static void install(BackendServer s) {
        // chat
        s.on("message/uploadMessage", r -> {
            send(s, r.dev(), "chat", r.user().id, r);
            return done("发送成功");
        });
        s.on("message/getMessageList", r -> {
            Device d = r.dev();
            long before = r.has("selectTimeStamp") ? r.l("selectTimeStamp") : Long.MAX_VALUE;
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> m : d.list("chat")) {
                if (num(m.get("createTime")) >= before) continue;
                if (list.size() == (r.i("pageSize") > 0 ? r.i("pageSize") : 20)) break;
                m.put("read", 1);
                list.add(message(m, r.user()));
            }
            return list;
        });

        // timetable
        String[] plan = {"classNo", "weekNo", "subjectName", "startTime", "endTime", "remindFlag", "remindContent"};
        s.on("homeWork/getClassScheduleList", r -> {
            Device d = r.dev();
            Map<String, Object> weeks = new LinkedHashMap<>();
            for (int w = 1; w <= 7; w++) {
                String week = String.valueOf(w);
                List<Map<String, Object>> l = rows(d.list("plan"), m -> week.equals(String.valueOf(m.get("weekNo"))));
                l.sort(Comparator.comparingLong(m -> num(m.get("classNo"))));
                weeks.put("week" + w, l);
            }
            return weeks;
        });
        s.on("homeWork/getClassScheduleInfo", r -> new LinkedHashMap<>(find(r.dev(), "plan", r.s("recordId"))));
        s.on("homeWork/addClassSchedule", r -> {
            Device d = r.dev();
            if (d.list("plan").stream().anyMatch(m -> r.s("weekNo").equals(m.get("weekNo")) && r.s("classNo").equals(m.get("classNo"))))
                return new Reply(EXISTS, "该节课已有安排", null);
            add(s, d, "plan", r, plan);
            return done("添加成功");
        });
        s.on("homeWork/modifyClassSchedule", r -> {
            set(find(r.dev(), "plan", r.s("recordId")), r, plan);
            return done("修改成功");
        });
        s.on("homeWork/delClassSchedule", r -> {
            remove(r.dev(), "plan", r.s("recordId"));
            return done("删除成功");
        });
        s.on("homeWork/clearClassSchedule", r -> {
            r.dev().list("plan").clear();
            return done("清除成功");
        });
        s.on("homeWork/getClassTimeList", r -> rows(classTimes(r.dev()), m -> true));
        s.on("homeWork/modifyClassTime", r -> {
            Map<String, Object> t = classTimes(r.dev()).stream().filter(m -> m.get("classNo").equals(r.i("classNo"))).findFirst()
                    .orElseThrow(() -> new Fail(30004, "记录不存在"));
            set(t, r, "startTime", "endTime");
            return done("修改成功");
        });
        s.on("homeWork/getRemindTag", r -> {
            Set<String> tags = new LinkedHashSet<>();
            for (Map<String, Object> m : r.dev().list("plan"))
                if (m.get("remindContent") != null && (!r.has("subjectName") || r.s("subjectName").equals(m.get("subjectName"))))
                    tags.add((String) m.get("remindContent"));
            return tags.stream().map(t -> map("tag", t)).toList();
        });
        s.on("homeWork/getRemindTime", r -> {
            Object t = r.dev().props.get("subjectRemindTime");
            return t == null ? null : map("subjectRemindTime", t);
        });
        s.on("homeWork/modifyRemindTime", r -> {
            r.dev().props.put("subjectRemindTime", hm(r.s("subjectRemindTime")));
            return done("设置成功");
        });

        // subjects
        Handler subjects = r -> rows(r.dev().list("subject"), m -> true);
        Handler addSubject = r -> {
            Device d = r.dev();
            if (exists(d, "subject", "name", r.s("name"), null)) return new Reply(EXISTS, "科目已存在", null);
            add(s, d, "subject", r, "name");
            return done("添加成功");
        };
        s.on("homeWork/getHomeWorkSubjectList", subjects);
        s.on("homeWork/getSubjectList", subjects);
        s.on("homeWork/addHomeWorkSubject", addSubject);
        s.on("homeWork/addSubject", addSubject);
        Handler delSubject = r -> {
            remove(r.dev(), "subject", r.s("recordId"));
            return done("删除成功");
        };
        s.on("homeWork/delSubject", delSubject);
        s.on("homeWork/delHomeWorkSubject", delSubject);

        // homework: the parent's messages and the child's hand-ins in one list; wrong answers
        s.on("homeWork/uploadHomeWork", r -> {
            Map<String, Object> m = send(s, r.dev(), "homework", r.user().id, r);
            return map("id", m.get("id"), "homeWorkId", m.get("id"), "imgUrl", m.get("imgUrl"), "addTime", m.get("createTime"));
        });
        s.on("homeWork/getHomeWorkList", r -> {
            Device d = r.dev();
            long at = r.has("selectTimeStamp") ? r.l("selectTimeStamp") : System.currentTimeMillis(), day = dayStart(at);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> m : d.list("homework")) {
                long t = num(m.get("createTime"));
                if (r.i("crossDay") == 0 ? t >= day && t < day + DAY : t < at) list.add(message(m, r.user()));
            }
            if (r.i("type") == 1) java.util.Collections.reverse(list);
            return list.subList(0, Math.min(list.size(), r.i("pageSize") > 0 ? r.i("pageSize") : 20));
        });
        s.on("homeWork/getHomeWorkHistoryListV2", r -> byDays(r.dev(), "homework", r, "homeWorkList", m -> true, r.user()));
        s.on("homeWork/deleteHomeWork", r -> {
            remove(r.dev(), "homework", r.s("homeWorkId"));
            return done("删除成功");
        });
        s.on("homeWork/deleteHomeWorkDay", r -> {
            long day = dayStart(r.l("deleteTimeStamp"));
            r.dev().list("homework").removeIf(m -> dayStart(num(m.get("createTime"))) == day);
            return done("删除成功");
        });
        s.on("homeWork/getWrongHomeWorkSubjectV2", r -> map("subjectList", rows(r.dev().list("subject"), m -> true)));
        s.on("homeWork/getWrongHomeWorkListV2", r -> {
            Map<String, Object> p = byDays(r.dev(), "wrong", r, "wrongHomeWorkList",
                    m -> !r.has("subjectName") || r.s("subjectName").equals(m.get("subjectName")), r.user());
            return p;
        });
        s.on("homeWork/addWrongHomeWork", r -> {
            Device d = r.dev();
            Map<String, Object> hw = find(d, "homework", r.s("homeWorkId"));
            if (num(hw.get("wrongId")) != 0) return new Reply(EXISTS, "已在错题库中", null);
            Map<String, Object> w = add(s, d, "wrong", r, "subjectName", "homeWorkId", "imgUrl", "addTime");
            w.put("createTime", r.has("addTime") ? r.l("addTime") : w.get("createTime"));
            hw.putAll(map("isWrong", 1, "wrongId", w.get("id"), "subjectName", r.s("subjectName")));
            return message(hw, r.user());
        });
        s.on("homeWork/delWrongHomeWork", r -> {
            Device d = r.dev();
            Map<String, Object> w = find(d, "wrong", r.s("recordId"));
            d.list("wrong").remove(w);
            d.list("homework").stream().filter(m -> w.get("id").equals(m.get("wrongId"))).forEach(m -> m.putAll(map("isWrong", 0, "wrongId", 0)));
            return done("删除成功");
        });

        // sign-ins
        s.on("punch/getDevicePunchInfo", r -> punchInfo(s, anyDevice(s, r)));
        s.on("punch/repairPunch", r -> {
            Device d = r.dev();
            Map<String, Object> p = punchState(d);
            LocalDate day = cn(r.l("repairTime"));
            if (!day.isBefore(LocalDate.now(CN)) || d.list("punch").stream().anyMatch(x -> cn(num(x.get("day"))).equals(day)))
                return new Reply(NO_REPAIR_DAY, "该日无需补卡", null);
            if ((int) p.get("repairNum") == 0) return new Reply(NO_REPAIR_LEFT, "补卡次数已用完，分享动态可获得补卡次数", null);
            p.put("repairNum", (int) p.get("repairNum") - 1);
            d.list("punch").add(0, map("id", s.nextId++, "day", r.l("repairTime"), "createTime", System.currentTimeMillis(), "repaired", 1,
                    "likes", new ArrayList<Integer>()));
            return new Reply(OK, "补卡成功", map("num", p.get("repairNum")));
        });
        s.on("punch/punchShareCallBack", r -> {
            Map<String, Object> p = punchState(r.dev());
            p.put("repairNum", (int) p.get("repairNum") + 1);
            return done("分享成功");
        });
        s.on("punch/getPunchCalendar", r -> {
            Device d = r.dev();
            LocalDate first = cn(r.has("happenTime") ? r.l("happenTime") : System.currentTimeMillis()).withDayOfMonth(1);
            List<Object> days = new ArrayList<>();
            for (LocalDate x = first; x.getMonth() == first.getMonth(); x = x.plusDays(1)) {
                LocalDate day = x;
                Map<String, Object> p = d.list("punch").stream().filter(m -> cn(num(m.get("day"))).equals(day)).findFirst().orElse(null);
                days.add(map("status", p != null ? (p.get("repaired").equals(1) ? 3 : 0) : day.isBefore(LocalDate.now(CN)) ? 1 : 2, "today", false));
            }
            return map("punchDayList", days);
        });
        s.on("punch/list", r -> {
            Account a = r.user();
            r.dev();
            List<Map<String, Object>> all = new ArrayList<>();
            for (Device d : s.devices.values())
                for (Map<String, Object> p : d.list("punch")) {
                    if (p.get("repaired").equals(1)) continue;
                    Map<String, Object> m = new LinkedHashMap<>(p);
                    m.remove("likes");
                    m.putAll(map("childName", d.child.get("nickName"), "childIcon", d.child.get("headIcon"),
                            "like", ((List<?>) p.get("likes")).contains(a.id) ? 1 : 0, "likeNum", ((List<?>) p.get("likes")).size()));
                    all.add(m);
                }
            all.sort(Comparator.comparingLong(m -> -num(m.get("createTime"))));
            Map<String, Object> page = page(all, r);
            return map("count", page.get("count"), "serverTime", System.currentTimeMillis(), "punchList", page.get("list"));
        });
        s.on("punch/like", r -> {
            Account a = r.user();
            for (Device d : s.devices.values())
                for (Map<String, Object> p : d.list("punch"))
                    if (p.get("id").equals(r.l("punchId"))) {
                        @SuppressWarnings("unchecked") List<Integer> likes = (List<Integer>) p.get("likes");
                        if (!likes.remove((Integer) a.id)) likes.add(a.id);
                        return done("操作成功");
                    }
            throw new Fail(30004, "记录不存在");
        });
        s.on("points/getPointsRank", r -> {
            r.dev();
            List<Device> ds = new ArrayList<>(s.devices.values());
            ds.removeIf(d -> d.list("punch").isEmpty());
            ds.sort(Comparator.comparingInt(d -> -d.list("punch").size()));
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ds.size(); i++) {
                Device d = ds.get(i);
                list.add(map("rankNo", i + 1, "points", d.list("punch").size(), "childName", d.child.get("nickName"),
                        "childIcon", d.child.get("headIcon"), "childSex", d.child.get("sex"), "deviceIme", d.ime));
            }
            return map("list", list, "total", list.size());
        });
        s.on("model/getDeviceModels", r -> {
            List<Map<String, Object>> list = medals(anyDevice(s, r));
            if (r.has("type")) list.removeIf(x -> !x.get("modelId").equals(r.i("type")));
            return page(list, r);
        });

        // wishes
        s.on("wish/wishList", r -> page(r.dev().list("wish"), r).get("list"));
        s.on("wish/wishDetail", r -> new LinkedHashMap<>(find(r.dev(), "wish", r.s("wishId"))));
        s.on("wish/wishComeTrue", r -> {
            find(r.dev(), "wish", r.s("wishId")).put("isComeTrue", 1);
            return done("心愿已达成");
        });

        // WeChat
        String[] wechat = {"applet", "lookAt", "search", "video", "liveBroadcast", "nearby", "game"};
        s.on("weChat/getDeviceSupportedWeChatManage", r -> map("supported", r.dev().props.getOrDefault("weChatSupported", 1)));
        s.on("weChat/getWeChatManage", r -> {
            Device d = r.dev();
            Map<String, Object> m = prop(d, "weChat", map("id", s.nextId++, "deviceId", d.id));
            for (String k : wechat) m.putIfAbsent(k, 0);
            return new LinkedHashMap<>(m);
        });
        s.on("weChat/modifyWeChatManage", r -> {
            Device d = r.dev();
            Map<String, Object> m = prop(d, "weChat", map("id", s.nextId++, "deviceId", d.id));
            for (String k : wechat) if (r.has(k)) m.put(k, r.i(k));
            return done("修改成功");
        });
        s.on("weChat/getMini", r -> page(rows(r.dev().list("mini"), m -> r.i("type") != 1 || m.get("auditStatus").equals(1)), r));
        s.on("weChat/processMini", r -> {
            Map<String, Object> m = find(r.dev(), "mini", r.s("id"));
            if (!m.get("auditStatus").equals(0)) throw new Fail(30007, "该申请已处理");
            m.putAll(map("auditStatus", r.i("status"), "updateTime", System.currentTimeMillis()));
            return done(r.i("status") == 1 ? "已同意" : "已拒绝");
        });
        s.on("weChat/deleteMini", r -> {
            remove(r.dev(), "mini", r.s("id"));
            return done("删除成功");
        });

        // screenshots
        s.on("other/getScreenShotList", r -> {
            long before = r.has("lastTime") && r.l("lastTime") > 0 ? r.l("lastTime") : Long.MAX_VALUE;
            List<Map<String, Object>> list = rows(r.dev().list("screenshot"), m -> num(m.get("createTime")) < before);
            return list.subList(0, Math.min(list.size(), r.i("pageSize") > 0 ? r.i("pageSize") : 20));
        });
        s.on("other/sendScreenShotRequest", r -> {
            Device d = r.dev();
            d.list("screenshotRequest").add(0, map("id", s.nextId++, "userId", r.user().id, "createTime", System.currentTimeMillis()));
            return done("截屏指令已发送");
        });
        s.on("other/delScreenShot", r -> {
            remove(r.dev(), "screenshot", r.s("ids"));
            return done("删除成功");
        });
    }
}
