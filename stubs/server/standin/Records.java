package standin;

import standin.BackendServer.Device;
import standin.BackendServer.Req;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static standin.BackendServer.*;

/**
 * Backend stand-in, part: Per-device records that the add, modify, remove and list calls act on (call limits, contacts, web blacklist,
 * fences, track times, schedules, timed lock-off, settings, eye care), the lists the child's phone reports
 * (calls, browsing, positions, help videos), and a few account-wide lists (tutorial, feedback, versions).
 */
final class Records {
    private Records() {}

    static final long DAY = 86_400_000L;

    // ---- helpers ------------------------------------------------------------------------------------

    /** A page of copies of the rows: {list, total, pages, count}; pageNum 0 or 1 is the first page. */
    static Map<String, Object> page(List<Map<String, Object>> all, Req r) {
        int size = r.i("pageSize") > 0 ? r.i("pageSize") : 20, from = (Math.max(1, r.i("pageNum")) - 1) * size;
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = from; i < Math.min(all.size(), from + size); i++) list.add(new LinkedHashMap<>(all.get(i)));
        return map("list", list, "total", all.size(), "count", all.size(), "pages", (all.size() + size - 1) / size);
    }

    /** Copies of the rows that pass the test. */
    static List<Map<String, Object>> rows(List<Map<String, Object>> all, Predicate<Map<String, Object>> keep) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : all) if (keep.test(m)) list.add(new LinkedHashMap<>(m));
        return list;
    }

    /** A new row of the request's keys, with id and createTime, added first to the device's list of kind. */
    static Map<String, Object> add(BackendServer s, Device d, String kind, Req r, String... keys) {
        Map<String, Object> m = map("id", s.nextId++, "deviceId", d.id, "createTime", System.currentTimeMillis());
        set(m, r, keys);
        d.list(kind).add(0, m);
        return m;
    }

    /** Copies the keys the request carries; "HH:mm" or "HH:mm:ss" values of keys ending in Time become today's millis. */
    static Map<String, Object> set(Map<String, Object> m, Req r, String... keys) {
        for (String k : keys) if (r.has(k)) m.put(k, k.endsWith("Time") ? hm(r.s(k)) : r.s(k));
        return m;
    }

    static Object hm(String v) { return hm(v, LocalDate.now()); }

    /** "HH:mm" or "HH:mm:ss" as the millis of that time on day; other values as they are. */
    static Object hm(String v, LocalDate day) {
        if (!v.matches("\\d{1,2}:\\d{2}(:\\d{2})?")) return v;
        return day.atTime(LocalTime.parse(v.indexOf(':') == 1 ? "0" + v : v)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static long dayStart(long t) {
        return java.time.Instant.ofEpochMilli(t).atZone(ZoneId.systemDefault()).toLocalDate().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Rows whose key (a time) falls in the days from startDate to endDate; today when both are absent. */
    static Predicate<Map<String, Object>> days(Req r, String key) {
        long from = dayStart(r.has("startDate") ? r.l("startDate") : System.currentTimeMillis());
        long to = dayStart(r.has("endDate") ? r.l("endDate") : from) + DAY;
        return m -> { long t = num(m.get(key)); return t >= from && t < to; };
    }

    static long num(Object o) { return o == null ? 0 : o instanceof Number ? ((Number) o).longValue() : Long.parseLong(o.toString()); }

    static List<String> ids(String csv) { return csv == null ? List.of() : Arrays.asList(csv.split(",")); }

    static Map<String, Object> find(Device d, String kind, Object id) { return Devices.find(d, kind, num(id)); }

    static void remove(Device d, String kind, String csv) {
        for (String id : ids(csv)) d.list(kind).remove(find(d, kind, id));
    }

    static boolean exists(Device d, String kind, String key, Object value, Object exceptId) {
        return d.list(kind).stream().anyMatch(m -> String.valueOf(m.get(key)).equals(String.valueOf(value)) && !m.get("id").equals(exceptId));
    }

    static Object done(String msg) { return new Reply(OK, msg, null); }

    static final String[] SETTING = {"permittedMount", "permittedUnmount", "closeGprs", "closeGps", "modifyDate",
            "restoreFactorySettings", "walkPlayPhone", "interceptionType", "interceptionMms", "personalizedRecommendation",
            "appControl", "eyeCare", "timeDisable", "scheduleRemind", "locationControl", "callControl", "websiteControl",
            "screenShot", "seekHelp", "phoneControl", "messageNotice", "historyLocation", "locationCorrection", "curriculum",
            "task", "wish", "clockIn", "useMode"};
    /** Switched on for a new device: the guard functions and the first use mode. */
    static final List<String> ON = List.of("appControl", "eyeCare", "timeDisable", "scheduleRemind", "locationControl",
            "callControl", "websiteControl", "screenShot", "seekHelp", "phoneControl", "messageNotice", "historyLocation",
            "curriculum", "task", "wish", "clockIn", "useMode");

    @SuppressWarnings("unchecked")
    static Map<String, Object> setting(BackendServer s, Device d) {
        return (Map<String, Object>) d.props.computeIfAbsent("setting", k -> {
            Map<String, Object> m = map("id", s.nextId++, "deviceId", d.id, "createTime", System.currentTimeMillis());
            for (String f : SETTING) m.put(f, ON.contains(f) ? 1 : 0);
            return m;
        });
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> eyeCare(BackendServer s, Device d) {
        return (Map<String, Object>) d.props.computeIfAbsent("eyeCare", k -> map("id", s.nextId++,
                "eyeCare", map("status", 0, "startTime", hm("22:00"), "endTime", hm("07:00")),
                "timeAgreement", map("status", 0, "availableDuration", 30, "restDuration", 5),
                "brightnessProtect", 0, "distanceRemind", 0, "reversalRemind", 0, "shakeRemind", 0, "colorTemperature", 0));
    }

    // ---- endpoints ----------------------------------------------------------------------------------

    static void install(BackendServer s) {
        // call limits (BlackBook) and calls
        s.on("control/getPhoneLimitList", r -> page(r.dev().list("phoneLimit"), r));
        s.on("control/addPhoneLimit", r -> {
            Device d = r.dev();
            for (String phone : ids(r.s("phones"))) {
                if (exists(d, "phoneLimit", "phone", phone, null)) return new Reply(EXISTS, "该号码已在黑名单中", null);
                Map<String, Object> m = add(s, d, "phoneLimit", r, "type", "remark");
                m.put("phone", phone);
            }
            return done("添加成功");
        });
        s.on("control/modifyPhoneLimit", r -> {
            Device d = r.dev();
            if (exists(d, "phoneLimit", "phone", r.s("phone"), r.l("recordId"))) return new Reply(EXISTS, "该号码已在黑名单中", null);
            set(find(d, "phoneLimit", r.s("recordId")), r, "phone", "type", "remark");
            return done("修改成功");
        });
        s.on("control/removePhoneLimit", r -> {
            remove(r.dev(), "phoneLimit", r.s("recordIds"));
            return done("删除成功");
        });
        s.on("control/getCallRecordList", r -> page(rows(r.dev().list("call"),
                days(r, "happenTime").and(m -> r.i("type") != 2 || m.get("intercepted").equals(1))), r));

        // contacts
        s.on("control/getContactsList", r -> rows(r.dev().list("contact"), m -> true));
        s.on("control/addContacts", r -> {
            Device d = r.dev();
            if (exists(d, "contact", "phoneNumber", r.s("phoneNumber"), null)) return new Reply(EXISTS, "联系人已存在", null);
            add(s, d, "contact", r, "phoneNumber", "name", "headIcon");
            return done("添加成功");
        });
        s.on("control/modifyContacts", r -> {
            set(find(r.dev(), "contact", r.s("recordId")), r, "phoneNumber", "name");
            return done("修改成功");
        });
        s.on("control/removeContacts", r -> {
            remove(r.dev(), "contact", r.s("recordId"));
            return done("删除成功");
        });

        // browsing and the website blacklist
        s.on("control/getBrowseRecordList", r -> page(rows(r.dev().list("browse"), days(r, "happenTime")), r));
        s.on("control/batchBlacklist", r -> {
            Device d = r.dev();
            for (String id : ids(r.s("recordIds"))) {
                Map<String, Object> b = find(d, "browse", id);
                if (exists(d, "website", "website", b.get("website"), null)) return new Reply(EXISTS, "该网址已在黑名单中", null);
                d.list("website").add(0, map("id", s.nextId++, "deviceId", d.id, "title", b.get("title"), "website",
                        b.get("website"), "createTime", System.currentTimeMillis()));
            }
            return done("拉黑成功");
        });
        s.on("control/getWebsiteBlacklist", r -> page(r.dev().list("website"), r));
        s.on("control/addWebsiteBlacklist", r -> {
            Device d = r.dev();
            if (exists(d, "website", "website", r.s("website"), null)) return new Reply(EXISTS, "该网址已在黑名单中", null);
            add(s, d, "website", r, "title", "website");
            return done("拉黑成功");
        });
        s.on("control/modifyWebsiteBlacklist", r -> {
            Device d = r.dev();
            if (exists(d, "website", "website", r.s("website"), r.l("recordId"))) return new Reply(EXISTS, "该网址已在黑名单中", null);
            set(find(d, "website", r.s("recordId")), r, "title", "website");
            return done("修改成功");
        });
        s.on("control/removeWebsiteBlacklist", r -> {
            remove(r.dev(), "website", r.s("recordId"));
            return done("删除成功");
        });

        // location: positions, tracks, track times, fences
        s.on("location/getLatestPosition", r -> {
            List<Map<String, Object>> p = r.dev().list("position");
            return p.isEmpty() ? null : new LinkedHashMap<>(p.get(0));
        });
        s.on("location/getDeviceTrackList", r -> {
            Device d = r.dev();
            List<Map<String, Object>> list = rows(d.list("position"), days(r, "happenTime"));
            java.util.Collections.reverse(list);
            return List.of(map("positionList", list, "locationCorrection", setting(s, d).get("locationCorrection")));
        });
        s.on("location/getTimeSetting", r -> {
            Device d = r.dev();
            // track times are times of day: their millis on 1970-01-01, as the app reads them (an int)
            if (d.list("trackTime").isEmpty()) d.list("trackTime").add(map("id", s.nextId++, "startTime", hm("08:00", LocalDate.EPOCH),
                    "endTime", hm("20:00", LocalDate.EPOCH), "availableDate", "1,2,3,4,5,6,7", "status", 0));
            return map("timeList", rows(d.list("trackTime"), m -> true));
        });
        s.on("location/modifyTimeSetting", r -> {
            Map<String, Object> t = set(find(r.dev(), "trackTime", r.s("recordId")), r, "availableDate", "status");
            for (String k : new String[] {"startTime", "endTime"}) if (r.has(k)) t.put(k, hm(r.s(k), LocalDate.EPOCH));
            return done("修改成功");
        });
        // the map service's reverse geocoding (/v3/geocode/regeo, location "lng,lat"): the nearest named place
        s.on("regeo", r -> {
            String[] at = r.s("location").split(",");
            double lng = Double.parseDouble(at[0]), lat = Double.parseDouble(at[1]), k = Math.cos(Math.toRadians(lat));
            Map<String, Object> p = s.places.stream().min(java.util.Comparator.comparingDouble(m -> {
                String[] of = ((String) m.get("location")).split(",");
                return Math.pow(Double.parseDouble(of[1]) - lat, 2) + Math.pow((Double.parseDouble(of[0]) - lng) * k, 2);
            })).orElse(null);
            // Unlike the map service, which describes the given point itself and fills
            // addressComponent with province, city, district and more, this stub answers with only
            // the address and building name of the nearest kept place, however far away it lies,
            // and with nulls when no place is kept.
            return new Raw(map("status", "1", "info", "OK", "regeocode", map("formatted_address", p == null ? null : p.get("address"),
                    "addressComponent", map("building", map("name", p == null ? null : p.get("name"))))));
        });
        s.on("location/getElectronicFenceList", r -> page(r.dev().list("fence"), r));
        String[] fence = {"groupName", "longitude", "latitude", "location", "meter", "startTime", "endTime", "availableDate", "status"};
        s.on("location/addElectronicFence", r -> {
            Device d = r.dev();
            if (exists(d, "fence", "groupName", r.s("groupName"), null)) return new Reply(EXISTS, "该围栏名称已存在", null);
            add(s, d, "fence", r, fence).putIfAbsent("status", 1);
            return done("添加成功");
        });
        s.on("location/modifyElectronicFence", r -> {
            Device d = r.dev();
            if (exists(d, "fence", "groupName", r.s("groupName"), r.l("recordId"))) return new Reply(EXISTS, "该围栏名称已存在", null);
            set(find(d, "fence", r.s("recordId")), r, fence);
            return done("修改成功");
        });
        s.on("location/removeElectronicFence", r -> {
            remove(r.dev(), "fence", r.s("recordId"));
            return done("删除成功");
        });

        // schedule reminders (type 1 once, 2 repeated)
        String[] remind = {"type", "remindTitle", "remindContent", "remindDate", "remindTime", "remindCycle", "status"};
        s.on("schedule/getScheduleReminder", r -> rows(r.dev().list("schedule"), m -> !r.has("type") || r.s("type").equals(m.get("type"))));
        s.on("schedule/addScheduleReminder", r -> {
            add(s, r.dev(), "schedule", r, remind).putIfAbsent("status", 1);
            return done("添加成功");
        });
        s.on("schedule/modifyScheduleReminder", r -> {
            set(find(r.dev(), "schedule", r.s("recordId")), r, remind);
            return done("修改成功");
        });
        s.on("schedule/removeScheduleReminder", r -> {
            remove(r.dev(), "schedule", r.s("recordId"));
            return done("删除成功");
        });

        // timed lock-off; startTime and endTime stay "HH:mm" text here (TimingOffBean reads Strings)
        s.on("appControl/getTimedDisableList", r -> rows(r.dev().list("timedDisable"), m -> true));
        s.on("appControl/addTimedDisable", r -> {
            Map<String, Object> m = add(s, r.dev(), "timedDisable", r, "groupName", "availableDate");
            m.putAll(map("startTime", r.s("startTime"), "endTime", r.s("endTime"), "status", 1));
            return done("添加成功");
        });
        s.on("appControl/modifyTimedDisable", r -> {
            Map<String, Object> m = find(r.dev(), "timedDisable", r.s("recordId"));
            set(m, r, "groupName", "availableDate", "status");
            if (r.has("startTime")) m.put("startTime", r.s("startTime"));
            if (r.has("endTime")) m.put("endTime", r.s("endTime"));
            return done("修改成功");
        });
        s.on("appControl/removeTimedDisable", r -> {
            remove(r.dev(), "timedDisable", r.s("recordId"));
            return done("删除成功");
        });

        // device settings and eye care
        s.on("other/getDeviceSetting", r -> new LinkedHashMap<>(setting(s, r.dev())));
        s.on("other/modifyDeviceSetting", r -> {
            Map<String, Object> m = setting(s, r.dev());
            for (String f : SETTING) if (r.has(f)) m.put(f, r.i(f));
            m.put("updateTime", System.currentTimeMillis());
            return new Reply(OK, "修改成功", new LinkedHashMap<>(m));
        });
        s.on("other/getEyeCareInfo", r -> eyeCare(s, r.dev()));
        s.on("other/modifyEyeCare", r -> {
            Map<String, Object> m = eyeCare(s, r.dev());
            @SuppressWarnings("unchecked") Map<String, Object> eye = (Map<String, Object>) m.get("eyeCare"),
                    deal = (Map<String, Object>) m.get("timeAgreement");
            if (r.has("eyeCare")) eye.put("status", r.i("eyeCare"));
            set(eye, r, "startTime", "endTime");
            if (r.has("timeAgreement")) deal.put("status", r.i("timeAgreement"));
            for (String k : new String[]{"availableDuration", "restDuration"}) if (r.has(k)) deal.put(k, r.i(k));
            for (String k : new String[]{"brightnessProtect", "distanceRemind", "reversalRemind", "shakeRemind", "colorTemperature"})
                if (r.has(k)) m.put(k, r.i(k));
            return done("修改成功");
        });
        s.on("other/getEyeCareTrigger", r -> {
            String day = r.has("queryDate") ? r.s("queryDate") : LocalDate.now().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
            List<Map<String, Object>> t = rows(r.dev().list("eyeTrigger"), m -> m.get("day").equals(day));
            return map("brightnessProtectNum", t.stream().filter(m -> m.get("kind").equals("brightness")).count(),
                    "timeAgreementNum", t.stream().filter(m -> m.get("kind").equals("timeAgreement")).count(),
                    "reversalRemindNum", t.stream().filter(m -> m.get("kind").equals("reversal")).count());
        });
        s.on("other/getSeekHelpList", r -> page(r.dev().list("help"), r).get("list"));

        // account-wide: tutorial videos, feedback, versions, ads, customer service
        s.on("public/getUseTutorial", r -> { r.user(); return s.tutorials; });
        s.on("public/contactUs", r -> {
            s.feedback.add(map("userId", r.user().id, "contactType", r.s("contactType"), "content", r.s("content"),
                    "createTime", System.currentTimeMillis()));
            return done("提交成功");
        });
        s.on("public/getSoftwareVersion", r -> {
            r.user();
            Map<String, Object> v = s.versions.get(r.i("type"));
            Map<String, Object> m = v != null ? new LinkedHashMap<>(v) : map("type", r.i("type"), "versionNo", r.s("version"),
                    "versionCode", r.has("version") ? Integer.parseInt(r.s("version").replaceAll("\\D", "")) : 0, "isUpdate", 0);
            m.putAll(map("iproQQ", s.service.get("qq"), "iproEmail", s.service.get("email"), "iproPhone", s.service.get("phone")));
            return m;
        });
        s.on("other/getAD", r -> { r.user(); return s.ads.get(r.s("adCode")); });
        s.on("other/getKFQrcode", r -> { r.dev(); return map("kfQrcode", s.service.get("qrcode"), "kuhe", s.service.get("qq")); });
    }
}
