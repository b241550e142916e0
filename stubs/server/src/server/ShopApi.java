// Part of the stand-in for the app's server: shop types, shops, shop detail and shop claims.
package server;

import server.LocalServer.Api;
import server.LocalServer.Fail;
import server.LocalServer.Req;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static server.LocalServer.obj;
import static server.LocalServer.page;

class ShopApi {
    static void register(Map<String, Api> r) {
        r.put("getShopTypeList", ShopApi::getShopTypeList);
        r.put("getShopList", ShopApi::getShopList);
        r.put("shopAuthDetail", ShopApi::shopAuthDetail);
        r.put("claimShop", ShopApi::claimShop);
    }

    private static void getShopTypeList(Req q, Map<String, Object> out) {
        List<Store.ShopType> list = new ArrayList<>(q.st.shopTypes);
        list.sort(Comparator.comparingInt(t -> Integer.parseInt(t.sort)));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Store.ShopType t : list) items.add(obj("id", t.id, "typeName", t.typeName, "sort", t.sort, "createDate", t.createDate));
        out.put("shopTypes", items);
    }

    /** "北京市" and "北京" name the same place. */
    static String place(String s) {
        return s == null ? "" : s.trim().replaceAll("(省|市|自治区|特别行政区)$", "");
    }

    /** A place filter: true when no place is wanted (want is "") or s names the wanted one. */
    static boolean inPlace(String want, String s) { return want.isEmpty() || want.equals(place(s)); }

    static double parse(String s) {
        try { return Double.parseDouble(s); } catch (RuntimeException e) { return Double.NaN; }
    }

    /** Kilometres between two points; a far value when either is unknown. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        if (Double.isNaN(lat1 + lng1 + lat2 + lng2)) return 1e9;
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static Map<String, Object> shop(Store st, Store.Shop s) {
        Store.User owner = st.user(s.userId);
        return obj("id", s.id, "classid", s.classid, "shopName", s.shopName, "userId", owner == null ? "" : owner.id,
                "userAccount", owner == null ? "" : owner.account, "phone", s.phone == null ? "" : s.phone,
                "nickname", owner == null ? "" : owner.nickname, "address", s.address, "lon", s.lon, "lat", s.lat,
                "products", s.products, "businessLicense", st.img(s.businessLicense), "picture", st.img(s.picture),
                "materials", st.imgs(s.materials), "commentNum", String.valueOf(st.commentNum(s.id, "3")));
    }

    /** recommend 1: recommended shops; 2: all, nearest to lat/lon first. Filters: type (shop type id), city, keywords. */
    private static void getShopList(Req q, Map<String, Object> out) {
        Store st = q.st;
        String type = q.t("type"), city = place(q.t("city")), kw = q.any("keywords", "keyword", "keyWord");
        List<Store.Shop> list = Store.filter(st.shops, s -> (type.isEmpty() || type.equals(s.classid))
                && inPlace(city, s.city)
                && (kw.isEmpty() || NewsApi.contains(kw, s.shopName, s.address) || s.products.stream().anyMatch(p -> p.contains(kw))));
        if ("1".equals(q.t("recommend"))) list = Store.filter(list, s -> "1".equals(s.recommend));
        LocalServer.newestFirst(list, s -> s.createDate);
        double lat = parse(q.t("lat")), lng = parse(q.any("lon", "lng"));
        if ("2".equals(q.t("recommend")) && !Double.isNaN(lat + lng))
            list.sort(Comparator.comparingDouble(s -> distance(lat, lng, parse(s.lat), parse(s.lon))));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Store.Shop s : page(list, q, out)) items.add(shop(st, s));
        out.put("shops", items);
    }

    /** getDetail type 7; userId is empty while nobody owns the shop. */
    static Map<String, Object> detail(Req q, String id) {
        Store.Shop s = q.st.shop(id);
        if (s == null) throw new Fail("店铺不存在");
        Map<String, Object> d = shop(q.st, s);
        d.remove("products");
        d.put("recommend", s.recommend);
        d.put("createDate", s.createDate);
        return d;
    }

    private static Store.Claim claim(Store st, String uid, String shopId) {
        return Store.find(st.claims, c -> c.uid.equals(uid) && c.shopId.equals(shopId));
    }

    /** uid's claim on shopId: state 1 under review, 2 rejected, 0 passed; no state when there is none. */
    private static void shopAuthDetail(Req q, Map<String, Object> out) {
        Store.User u = q.user("uid");
        Store.Claim c = u == null ? null : claim(q.st, u.id, q.t("shopId"));
        if (c == null) {
            out.put("data", obj("images", new ArrayList<>()));
            return;
        }
        out.put("data", obj("id", c.id, "state", c.state, "username", c.username, "phone", c.phone,
                "license", q.st.img(c.license), "images", q.st.imgs(c.images), "createDate", c.createDate));
    }

    /**
     * Claims a shop for uid (state 1, under review). username, phone, license and images (joined by "|") come from the
     * claim form; when they are left out, the user's nickname and phone are used. The shop, still without an owner,
     * shows the claimed licence.
     */
    private static void claimShop(Req q, Map<String, Object> out) {
        Store st = q.st;
        Store.User u = q.login("uid");
        Store.Shop s = st.shop(q.need("shopId", "参数错误"));
        if (s == null) throw new Fail("店铺不存在");
        if (s.userId != null && !s.userId.isEmpty()) throw new Fail("该店铺已被认领");
        Store.Claim c = claim(st, u.id, s.id);
        if (c != null && "1".equals(c.state)) throw new Fail("认领申请审核中，请耐心等待");
        if (c == null) {
            c = new Store.Claim();
            c.id = st.newId("cl");
            c.uid = u.id;
            c.shopId = s.id;
            st.claims.add(c);
        }
        c.username = q.t("username", u.nickname);
        c.phone = q.t("phone", u.phone);
        c.license = q.s("license");
        s.businessLicense = c.license;
        c.images = q.list("images");
        c.state = "1";
        c.createDate = Store.now();
        out.put("resultNote", "认领申请已提交，等待审核");
    }
}
