package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.BackendServer.map;

/** Stands in for the map service's district query (/v3/config/district): a small tree of regions. */
final class District {
    private District() {}

    /** name, then its children in parentheses, separated by commas. */
    private static final String TREE = "中国(北京市(北京城区(东城区,西城区,海淀区,朝阳区)),上海市(上海城区(黄浦区,徐汇区,浦东新区)),"
            + "广东省(广州市(天河区,越秀区,海珠区),深圳市(南山区,福田区,宝安区)),浙江省(杭州市(西湖区,上城区,滨江区),宁波市(海曙区,鄞州区)))";

    /**
     * Searches only a fixed tree of four provinces and returns just name and districts per node,
     * whereas the public district service covers every region and adds fields such as adcode,
     * center and level.
     */
    static Object query(String keywords, int depth) {
        int[] at = {0};
        Map<String, Object> root = parse(at);
        Map<String, Object> hit = find(root, keywords == null ? "中国" : keywords);
        List<Object> districts = new ArrayList<>();
        if (hit != null) districts.add(cut(hit, depth));
        return new BackendServer.Raw(map("status", "1", "info", "OK", "count", String.valueOf(districts.size()), "districts", districts));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> parse(int[] at) {
        int start = at[0];
        while (at[0] < TREE.length() && "(),".indexOf(TREE.charAt(at[0])) < 0) at[0]++;
        Map<String, Object> node = map("name", TREE.substring(start, at[0]), "districts", new ArrayList<>());
        if (at[0] < TREE.length() && TREE.charAt(at[0]) == '(') {
            do {
                at[0]++;
                ((List<Object>) node.get("districts")).add(parse(at));
            } while (TREE.charAt(at[0]) == ',');
            at[0]++;
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> find(Map<String, Object> node, String name) {
        if (node.get("name").equals(name)) return node;
        for (Object c : (List<Object>) node.get("districts")) {
            Map<String, Object> hit = find((Map<String, Object>) c, name);
            if (hit != null) return hit;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cut(Map<String, Object> node, int depth) {
        List<Object> kids = new ArrayList<>();
        if (depth > 0) for (Object c : (List<Object>) node.get("districts")) kids.add(cut((Map<String, Object>) c, depth - 1));
        return map("name", node.get("name"), "districts", kids);
    }
}
