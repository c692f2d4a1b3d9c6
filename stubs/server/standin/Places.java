package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.BackendServer.map;

/**
 * Stands in for the map service's place search (/v3/place/around, /v3/place/text) over the places this server keeps:
 * a few schools, and what tests add with BackendServer.addPlace. Typecodes: 141202 middle school, 141203 primary
 * school, 141204 kindergarten.
 */
final class Places {
    private Places() {}

    static void install(BackendServer s) {
        seed(s);
        s.on("v3/place/around", r -> search(s, r, r.s("location")));
        s.on("v3/place/text", r -> search(s, r, null));
    }

    /** The schools every fresh backend knows. */
    static void seed(BackendServer s) {
        s.addPlace("北京市海淀区中关村第一小学", "141203", 39.9835, 116.3121, "北京市", "北京市", "海淀区", "科学院南路");
        s.addPlace("北京市海淀区实验中学", "141202", 39.9870, 116.3010, "北京市", "北京市", "海淀区", "海淀南路");
        s.addPlace("中关村幼儿园", "141204", 39.9840, 116.3100, "北京市", "北京市", "海淀区", "中关村东路");
        s.addPlace("天河区华阳小学", "141203", 23.1310, 113.3270, "广东省", "广州市", "天河区", "天河北路");
    }

    /** Places of the types asked (all when none), near location ("lng,lat") within radius, or matching the keywords. */
    static Object search(BackendServer s, BackendServer.Req r, String location) {
        // Unlike the map service, which turns away any request without a valid key parameter, this
        // search never looks for a key and answers every request.
        String keywords = r.s("keywords");
        List<String> types = r.has("types") ? Arrays.asList(r.s("types").split("\\|")) : null;
        if (location == null && keywords == null && types == null)
            return new BackendServer.Raw(map("status", "0", "info", "INVALID_PARAMS", "infocode", "20000"));
        double[] at = location == null ? null : Arrays.stream(location.split(",")).mapToDouble(Double::parseDouble).toArray();
        int radius = r.has("radius") ? r.i("radius") : 3000;
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Map<String, Object> p : s.places) {
            String where = "" + p.get("pname") + p.get("cityname") + p.get("adname") + p.get("name") + p.get("address");
            if (types != null && !types.contains(p.get("typecode")) || keywords != null && !where.contains(keywords)) continue;
            Map<String, Object> hit = new LinkedHashMap<>(p);
            if (at != null) {
                String[] to = ((String) p.get("location")).split(",");
                long d = Math.round(distance(at[1], at[0], Double.parseDouble(to[1]), Double.parseDouble(to[0])));
                if (d > radius) continue;
                hit.put("distance", String.valueOf(d));
            }
            hits.add(hit);
        }
        if (at != null) hits.sort((a, b) -> Long.compare(Long.parseLong((String) a.get("distance")), Long.parseLong((String) b.get("distance"))));
        int size = Math.max(1, r.has("offset") ? r.i("offset") : 20), from = Math.max(0, (r.has("page") ? r.i("page") : 1) - 1) * size;
        List<Map<String, Object>> page = hits.subList(Math.min(from, hits.size()), Math.min(from + size, hits.size()));
        return new BackendServer.Raw(map("status", "1", "info", "OK", "infocode", "10000", "count", String.valueOf(hits.size()), "pois", page));
    }

    /** Metres between two points (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(a));
    }
}
