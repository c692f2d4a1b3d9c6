package standin;

import standin.BackendServer.Device;
import standin.BackendServer.Fail;
import standin.BackendServer.Req;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.BackendServer.*;
import static standin.Records.*;

/**
 * Backend stand-in, part: The child's apps: each app row (id = appId) has a control type (1 allowed, 2 time groups, 3 forbidden), its
 * groups, an install record (status 2 pending, 1 handled) and usage limits; app use sessions the phone reports
 * feed the use records, phone use statistics and day reports.
 */
final class Apps {
    private Apps() {}

    static final ZoneId ZONE = ZoneId.systemDefault();

    static Map<String, Object> app(Device d, Object id) { return find(d, "app", id); }

    /** AppUse / AppUseDetailBean / DayReport row of an app. */
    static Map<String, Object> brief(Map<String, Object> a) {
        return map("id", a.get("id"), "appId", a.get("id"), "appName", a.get("appName"), "appIcon", a.get("appIcon"),
                "packageName", a.get("packageName"), "appStatus", a.get("appStatus"), "type", a.get("type"), "deviceId", a.get("deviceId"));
    }

    static Map<String, Object> byPackage(Device d, String pkg) {
        return d.list("app").stream().filter(a -> a.get("packageName").equals(pkg)).findFirst().orElse(null);
    }

    static long t(Req r, String k, long dflt) { return r.has(k) ? r.l(k) : dflt; }

    /** Sessions overlapping [from, to), cut to it. */
    static List<long[]> sessions(Device d, String pkg, long from, long to) {
        List<long[]> out = new ArrayList<>();
        for (Map<String, Object> u : d.list("use")) {
            long a = Math.max(from, num(u.get("startTime"))), b = Math.min(to, num(u.get("endTime")));
            if (b > a && (pkg == null || pkg.equals(u.get("packageName")))) out.add(new long[]{a, b, num(u.get("appId"))});
        }
        return out;
    }

    /** Per app use in [from, to), most used first: brief rows with useTime in minutes. */
    static List<Map<String, Object>> useOrder(Device d, long from, long to) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> a : d.list("app")) {
            long ms = sessions(d, (String) a.get("packageName"), from, to).stream().mapToLong(x -> x[1] - x[0]).sum();
            if (ms == 0) continue;
            Map<String, Object> m = brief(a);
            m.put("useTime", (int) (ms / 60000));
            m.put("useSeconds", ms / 1000);
            list.add(m);
        }
        list.sort(Comparator.comparingLong(m -> -(long) m.get("useSeconds")));
        return list;
    }

    static long useSeconds(Device d, long from, long to) {
        return sessions(d, null, from, to).stream().mapToLong(x -> x[1] - x[0]).sum() / 1000;
    }

    static void install(BackendServer s) {
        s.on("appControl/getAppControlList", r -> page(rows(r.dev().list("app"),
                a -> r.s("type").equals(String.valueOf(a.get("type")))), r));
        s.on("appControl/getDeviceAppList", r -> {
            Device d = r.dev();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> a : d.list("app")) {
                if (!a.get("appStatus").equals(1)) continue;
                // a time group (type 2) holds its own apps, and a new one (id 0) none
                boolean sel = r.l("appControlId") > 0 || r.i("type") == 2 ? ids((String) a.get("groupIds")).contains(r.s("appControlId"))
                        : r.s("type").equals(String.valueOf(a.get("type")));
                Map<String, Object> m = brief(a);
                m.put("isSelect", sel ? 1 : 0);
                list.add(m);
            }
            return list;
        });
        s.on("appControl/addAppControl", r -> {
            Device d = r.dev();
            boolean changed = false;
            for (String id : ids(r.s("appIds"))) {
                Map<String, Object> a = app(d, id);
                changed |= !r.s("type").equals(String.valueOf(a.get("type")));
                a.put("type", r.i("type"));
                a.put("groupIds", null);
            }
            return changed ? done("设置成功") : new Reply(EXISTS, "应用已在该分类中", null);
        });
        s.on("appControl/getAppInstallList", r -> page(rows(r.dev().list("install"), m -> m.get("status").equals(2)), r));
        s.on("appControl/getAppInstallStatus", r -> map("status", find(r.dev(), "install", r.s("recordId")).get("status")));
        s.on("appControl/modifyAppInstall", r -> {
            Device d = r.dev();
            Map<String, Object> a = app(d, r.s("recordId"));
            a.put("type", r.i("type"));
            a.put("groupIds", r.i("type") == 2 ? r.s("groupIds") : null);
            d.list("install").stream().filter(m -> m.get("id").equals(a.get("id"))).forEach(m -> m.put("status", 1));
            d.list("notice").stream().filter(n -> n.get("type").equals(5) && a.get("id").equals(n.get("appControlId")))
                    .forEach(n -> n.putAll(map("status", 1, "processStatus", 1)));
            return done("设置成功");
        });
        s.on("appControl/getAppControlInfo", r -> {
            Map<String, Object> a = byPackage(r.dev(), r.s("packageName"));
            if (a == null) throw new Fail(30004, "应用不存在");
            List<Object> groups = new ArrayList<>();
            for (String g : ids((String) a.get("groupIds"))) groups.add(map("id", Long.parseLong(g)));
            return map("type", a.get("type"), "groupList", groups);
        });
        s.on("appControl/getDisablePercentage", r -> {
            r.user();
            long all = 0, off = 0;
            for (Device d : s.devices.values()) {
                Map<String, Object> a = byPackage(d, r.s("packageName"));
                if (a == null) continue;
                all++;
                if (a.get("type").equals(3)) off++;
            }
            return map("percentage", all == 0 ? 0.0 : (double) off / all);
        });

        // time groups
        s.on("appControl/getGroupList", r -> rows(r.dev().list("group"), m -> true).stream()
                .map(g -> map("id", g.get("id"), "groupName", g.get("groupName"), "choise", false)).toList());
        s.on("appControl/getTimeControlList", r -> {
            Device d = r.dev();
            Map<String, Object> p = page(d.list("group"), r);
            for (Object o : (List<?>) p.get("list")) {
                @SuppressWarnings("unchecked") Map<String, Object> g = (Map<String, Object>) o;
                g.put("appList", rows(d.list("app"), a -> ids((String) a.get("groupIds")).contains(g.get("id").toString())));
            }
            return p;
        });
        String[] group = {"groupName", "startDate", "endDate", "availableDate"};
        s.on("appControl/addTimeControl", r -> {
            Device d = r.dev();
            if (exists(d, "group", "groupName", r.s("groupName"), null)) return new Reply(EXISTS, "分组名称已存在", null);
            Map<String, Object> g = add(s, d, "group", r, group);
            join(d, g.get("id").toString(), r.s("appIds"));
            return done("添加成功");
        });
        s.on("appControl/modifyTimeControl", r -> {
            Device d = r.dev();
            Map<String, Object> g = set(find(d, "group", r.s("appControlId")), r, group);
            for (Map<String, Object> a : d.list("app")) leave(a, g.get("id").toString());
            join(d, g.get("id").toString(), r.s("appIds"));
            return done("修改成功");
        });
        s.on("appControl/removeTimeControl", r -> {
            Device d = r.dev();
            Map<String, Object> g = find(d, "group", r.s("recordId"));
            d.list("group").remove(g);
            for (Map<String, Object> a : d.list("app")) leave(a, g.get("id").toString());
            return done("删除成功");
        });
        s.on("appControl/modifyAppTimeControl", r -> {
            Device d = r.dev();
            Map<String, Object> a = app(d, r.s("appId"));
            for (String g : ids(r.s("groupIds"))) find(d, "group", g);
            a.put("type", 2);
            a.put("groupIds", r.s("groupIds"));
            return done("设置成功");
        });

        // usage time limits (seconds per school day / rest day)
        s.on("appControl/getAppUsageTime", r -> {
            boolean rest = LocalDate.now().getDayOfWeek().getValue() > 5;
            List<Map<String, Object>> list = rows(r.dev().list("app"), a -> a.get("usageLimit").equals(1));
            for (Map<String, Object> a : list) a.putAll(map("appId", a.get("id"), "whether", rest ? 1 : 0, "appType", a.get("type")));
            return page(list, r);
        });
        s.on("appControl/ModifyAppUsageTime", r -> {
            Map<String, Object> a = app(r.dev(), r.s("appId"));
            a.putAll(map("usageLimit", 1, "schoolDay", r.l("SchoolDayHour") * 3600 + r.l("SchoolDayMinute") * 60,
                    "restDay", r.l("RestDayHour") * 3600 + r.l("RestDayMinute") * 60));
            return done("设置成功");
        });
        s.on("appControl/detachAppUsageTime", r -> {
            app(r.dev(), r.s("appId")).put("usageLimit", 0);
            return done("解除成功");
        });

        // use records and statistics
        s.on("appControl/getAppUseRecord", r -> {
            Device d = r.dev();
            long from = dayStart(t(r, "startDate", System.currentTimeMillis())), to = dayStart(t(r, "endDate", from)) + DAY;
            List<Map<String, Object>> rows = useOrder(d, from, to);
            for (Map<String, Object> m : rows) {
                // each app's day is one use record, made the first time it is listed
                Map<String, Object> rec = d.list("appUse").stream().filter(u -> u.get("appId").equals(m.get("appId")) && num(u.get("day")) == from)
                        .findFirst().orElseGet(() -> { Map<String, Object> u = map("id", s.nextId++, "appId", m.get("appId"), "day", from); d.list("appUse").add(u); return u; });
                m.put("id", rec.get("id"));
            }
            Map<String, Object> p = page(rows, r);
            p.put("lastTime", d.list("use").stream().mapToLong(u -> num(u.get("endTime"))).max().orElse(0));
            return p;
        });
        s.on("appControl/getAppUseDetailList", r -> {
            Device d = r.dev();
            Map<String, Object> rec = find(d, "appUse", r.l("appUseId")), a = app(d, rec.get("appId"));
            List<Object> detail = new ArrayList<>();
            for (long[] x : sessions(d, (String) a.get("packageName"), num(rec.get("day")), num(rec.get("day")) + DAY))
                detail.add(map("startTime", x[0], "endTime", x[1]));
            Map<String, Object> m = brief(a);
            m.put("detailList", detail);
            return m;
        });
        s.on("control/getAppUseDetails", r -> {
            Device d = r.dev();
            List<Map<String, Object>> list = new ArrayList<>();
            for (long[] x : sessions(d, null, t(r, "startTime", 0), t(r, "endTime", Long.MAX_VALUE))) {
                Map<String, Object> m = brief(app(d, x[2]));
                m.putAll(map("startTime", x[0], "endTime", x[1], "useTime", (x[1] - x[0]) / 1000));
                list.add(m);
            }
            list.sort(Comparator.comparingLong(m -> -num(m.get("startTime"))));
            Map<String, Object> p = page(list, r);
            return map("count", p.get("count"), "appUseDetailEntityList", p.get("list"));
        });
        s.on("control/getPhoneUseDetails", r -> {
            Device d = r.dev();
            long from = t(r, "startTime", 0), to = t(r, "endTime", Long.MAX_VALUE);
            List<Map<String, Object>> list = new ArrayList<>();
            for (long[] x : sessions(d, null, from, to)) list.add(0, map("startTime", x[0], "endTime", x[1], "useTime", (x[1] - x[0]) / 1000));
            Map<String, Object> p = page(list, r);
            return map("useTime", useSeconds(d, from, to), "count", p.get("count"), "phoneUseDetailEntityList", p.get("list"));
        });
        s.on("control/getPhoneUse", r -> {
            Device d = r.dev();
            LocalDate day = r.has("queryDate") ? LocalDate.parse(r.s("queryDate"), DateTimeFormatter.BASIC_ISO_DATE) : LocalDate.now();
            List<Object> week = new ArrayList<>();
            for (LocalDate x = day.with(DayOfWeek.MONDAY); !x.isAfter(day.with(DayOfWeek.SUNDAY)); x = x.plusDays(1)) {
                long start = x.atStartOfDay(ZONE).toInstant().toEpochMilli();
                List<Object> hours = new ArrayList<>();
                for (int h = 0; h < 24; h++) hours.add(map("useTime", useSeconds(d, start + h * 3_600_000L, start + (h + 1) * 3_600_000L)));
                week.add(map("week", x.getDayOfWeek().getValue(), "dateDisplay", x.format(DateTimeFormatter.ofPattern("MM月dd日")),
                        "useTime", useSeconds(d, start, start + DAY), "amTime", useSeconds(d, start + 6 * 3_600_000L, start + 12 * 3_600_000L),
                        "pmTime", useSeconds(d, start + 12 * 3_600_000L, start + 18 * 3_600_000L),
                        "nightTime", useSeconds(d, start + 18 * 3_600_000L, start + DAY) + useSeconds(d, start, start + 6 * 3_600_000L),
                        "dateUseDetails", hours));
            }
            return map("dayUseDetails", week);
        });

        // day reports
        s.on("report/getDayReport", r -> {
            Device d = r.dev();
            long from = dayStart(t(r, "selectDate", System.currentTimeMillis())), to = from + DAY;
            List<Map<String, Object>> in = new ArrayList<>(), out = new ArrayList<>();
            for (Map<String, Object> a : d.list("app")) {
                if (num(a.get("createTime")) >= from && num(a.get("createTime")) < to) in.add(brief(a));
                if (num(a.get("removeTime")) >= from && num(a.get("removeTime")) < to) out.add(brief(a));
            }
            return map("appInstalls", in, "appUnInstalls", out, "appUseOrder", useOrder(d, from, to), "useTime", useSeconds(d, from, to));
        });
        s.on("report/getDayReportDetail", r -> {
            Device d = r.dev();
            return map("childName", d.child.get("nickName"), "childIcon", d.child.get("headIcon"),
                    "calculate", Math.min(System.currentTimeMillis(), t(r, "endTime", Long.MAX_VALUE)));
        });
    }

    static void join(Device d, String groupId, String appIds) {
        for (String id : ids(appIds)) {
            Map<String, Object> a = app(d, id);
            List<String> g = new ArrayList<>(ids((String) a.get("groupIds")));
            if (!g.contains(groupId)) g.add(groupId);
            a.put("type", 2);
            a.put("groupIds", String.join(",", g));
        }
    }

    /** An app that leaves its last group goes back to the allowed list. */
    static void leave(Map<String, Object> a, String groupId) {
        List<String> g = new ArrayList<>(ids((String) a.get("groupIds")));
        if (g.remove(groupId)) a.put("groupIds", g.isEmpty() ? null : String.join(",", g));
        if (g.isEmpty() && a.get("type").equals(2)) a.put("type", 1);
    }

    /** The phone reports an installed app: an app row (allowed), a pending install record and a notice. */
    static Map<String, Object> installed(BackendServer s, Device d, String appName, String packageName, String appIcon) {
        Map<String, Object> a = byPackage(d, packageName);
        long now = System.currentTimeMillis();
        if (a == null) {
            a = map("id", s.nextId, "appId", s.nextId++, "deviceId", d.id, "packageName", packageName, "type", 1, "usageLimit", 0,
                    "schoolDay", 0, "restDay", 0);
            d.list("app").add(a);
        }
        a.putAll(map("appName", appName, "appIcon", appIcon, "appStatus", 1, "createTime", now, "removeTime", null));
        Map<String, Object> rec = new LinkedHashMap<>(brief(a));
        rec.putAll(map("createTime", now, "status", 2));
        d.list("install").removeIf(m -> m.get("id").equals(rec.get("id")));
        d.list("install").add(0, rec);
        Devices.notice(s, d, 5, "新安装应用", "孩子安装了" + appName, "appName", appName, "appIcon", appIcon,
                "packageName", packageName, "appControlId", a.get("id"));
        return a;
    }

    static LocalDate date(long t) { return Instant.ofEpochMilli(t).atZone(ZONE).toLocalDate(); }
}
