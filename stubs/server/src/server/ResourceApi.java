// Part of the stand-in for the app's server: brands, suppliers and factories.
package server;

import server.LocalServer.Api;
import server.LocalServer.Fail;
import server.LocalServer.Req;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.LocalServer.obj;
import static server.LocalServer.page;

class ResourceApi {
    static void register(Map<String, Api> r) {
        r.put("getBrandList", (q, out) -> out.put("brands", list(q.st, page(search(q, "1"), q, out))));
        r.put("getSupplierList", (q, out) -> out.put("suppliers", list(q.st, page(search(q, "2"), q, out))));
        r.put("getFactoryList", (q, out) -> out.put("factories", list(q.st, page(search(q, "3"), q, out))));
    }

    /** kind 1 brands, 2 suppliers, 3 factories; recommended first, then newest. */
    static List<Store.Company> ofKind(Store st, String kind) {
        List<Store.Company> list = Store.filter(st.companies, c -> kind.equals(c.kind));
        LocalServer.newestFirst(list, c -> ("1".equals(c.recommend) ? "1" : "0") + c.createDate);
        return list;
    }

    /** Filters by keyword (name, content, address), province and city. */
    private static List<Store.Company> search(Req q, String kind) {
        String kw = q.any("keyword", "keyWord", "keywords"), province = ShopApi.place(q.t("province")), city = ShopApi.place(q.t("city"));
        return Store.filter(ofKind(q.st, kind), c -> (kw.isEmpty() || NewsApi.contains(kw, c.shopName, c.content, c.address))
                && ShopApi.inPlace(province, c.province) && ShopApi.inPlace(city, c.city));
    }

    /** As Brands / Suppliers (kind 1, 2) or Factories (kind 3). */
    static Map<String, Object> company(Store st, Store.Company c) {
        Map<String, Object> m = obj("phone", c.phone, "contactMan", c.contactMan, "id", c.id, "shopName", c.shopName,
                "pic", JobApi.pic(st, c.pic), "logo", st.img(c.logo), "content", c.content, "address", c.address);
        if ("3".equals(c.kind)) {
            m.put("Email", c.email);
            m.put("adPicture", st.img(c.adPicture));
            m.put("describe", c.describe);
            m.put("createDate", c.createDate);
        } else {
            m.put("recommend", c.recommend);
        }
        return m;
    }

    static List<Map<String, Object>> list(Store st, List<Store.Company> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Company c : list) out.add(company(st, c));
        return out;
    }

    /** getDetail type 4 brand, 5 supplier, 6 factory. */
    static Map<String, Object> detail(Req q, String id, String kind) {
        Store st = q.st;
        Store.Company c = st.company(id);
        if (c == null || !kind.equals(c.kind)) throw new Fail("企业不存在");
        Map<String, Object> d = company(st, c);
        d.remove("pic");
        d.put("Email", c.email);
        d.put("describe", c.describe);
        d.put("adPicture", st.img(c.adPicture));
        d.put("createDate", c.createDate);
        d.put("recommend", c.recommend);
        d.put("companyType", c.kind);
        d.put("title", c.shopName);
        return d;
    }
}
