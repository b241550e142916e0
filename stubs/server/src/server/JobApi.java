// Part of the stand-in for the app's server: job posts, job categories and the enterprise picker.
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

class JobApi {
    static void register(Map<String, Api> r) {
        r.put("getEmployList", JobApi::getEmployList);
        r.put("getWorks", JobApi::getWorks);
        r.put("getEnterpriseList", JobApi::getEnterpriseList);
        r.put("user/releaseEmploy", JobApi::releaseEmploy);
    }

    static Map<String, Object> pic(Store st, Store.Pic p) {
        return p == null ? null : obj("id", p.id, "url", st.img(p.url), "jumUrl", p.jumUrl, "type", p.type);
    }

    private static String workName(Store st, String workId) {
        Store.Work w = Store.find(st.works, x -> x.id.equals(workId));
        return w == null ? "" : w.name;
    }

    private static String address(Store.Employ e, Store.Company c) {
        if (e.address != null && !e.address.isEmpty()) return e.address;
        if (c != null && c.address != null) return c.address;
        return (e.province == null ? "" : e.province) + (e.city == null ? "" : e.city);
    }

    /** The logo uploaded with the job, else the company's. */
    private static String logo(Store st, Store.Employ e, Store.Company c) {
        if (e.logo != null && !e.logo.isEmpty()) return st.img(e.logo);
        return c == null ? "" : st.img(c.logo);
    }

    static Map<String, Object> employ(Store st, Store.Employ e) {
        Store.Company c = st.company(e.companyId);
        return obj("id", e.id, "companyName", c == null ? "" : c.shopName, "companyLogo", logo(st, e, c),
                "contactMan", e.contactMan, "contactInfo", e.contactInfo, "address", address(e, c), "area", e.area,
                "work", workName(st, e.workId), "jobRequirements", e.workRequirements, "employRequirements", e.employRequirements,
                "salaryScope", e.salaryScope, "state", e.state, "pic", pic(st, e.pic));
    }

    static List<Map<String, Object>> employList(Store st, List<Store.Employ> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Employ e : list) out.add(employ(st, e));
        return out;
    }

    /** Published jobs (state 2), newest first. */
    static List<Store.Employ> published(Store st) {
        List<Store.Employ> list = Store.filter(st.employs, e -> "2".equals(e.state));
        LocalServer.newestFirst(list, e -> e.createDate);
        return list;
    }

    /**
     * With uid: that user's own jobs in every state. Otherwise published jobs filtered by province, city, work (category
     * id) and keyword; recommend 1 recommended only, 2 nearest to lat/lng first, 3 (or none) newest first.
     */
    private static void getEmployList(Req q, Map<String, Object> out) {
        Store st = q.st;
        List<Store.Employ> list;
        if (!q.t("uid").isEmpty()) {
            String uid = q.t("uid");
            list = Store.filter(st.employs, e -> uid.equals(e.uid));
            LocalServer.newestFirst(list, e -> e.createDate);
        } else {
            String province = ShopApi.place(q.t("province")), city = ShopApi.place(q.t("city")), work = q.t("work"),
                    kw = q.any("keyword", "keyWord", "keywords");
            list = Store.filter(published(st), e -> ShopApi.inPlace(province, e.province) && ShopApi.inPlace(city, e.city)
                    && (work.isEmpty() || work.equals(e.workId))
                    && (kw.isEmpty() || NewsApi.contains(kw, e.title, workName(st, e.workId), e.workRequirements,
                    st.company(e.companyId) == null ? null : st.company(e.companyId).shopName)));
            if ("1".equals(q.t("recommend"))) list = Store.filter(list, e -> "1".equals(e.recommend));
            double lat = ShopApi.parse(q.t("lat")), lng = ShopApi.parse(q.any("lng", "lon"));
            if ("2".equals(q.t("recommend")) && !Double.isNaN(lat + lng))
                list.sort(Comparator.comparingDouble(e -> ShopApi.distance(lat, lng, ShopApi.parse(e.lat), ShopApi.parse(e.lng))));
        }
        out.put("employs", employList(st, page(list, q, out)));
    }

    private static void getWorks(Req q, Map<String, Object> out) {
        List<Store.Work> list = new ArrayList<>(q.st.works);
        list.sort(Comparator.comparingInt(w -> Integer.parseInt(w.sort)));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Store.Work w : list) items.add(obj("id", w.id, "createDate", w.createDate, "sort", w.sort, "name", w.name));
        out.put("works", items);
    }

    /** type 1 brands, 2 suppliers, 3 factories, matching keywords, as DataListBean {id, title, logo, address}. */
    private static void getEnterpriseList(Req q, Map<String, Object> out) {
        String kw = q.any("keywords", "keyword", "keyWord");
        List<Store.Company> list = Store.filter(ResourceApi.ofKind(q.st, q.t("type", "1")),
                c -> kw.isEmpty() || NewsApi.contains(kw, c.shopName, c.address));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Store.Company c : page(list, q, out))
            items.add(obj("id", c.id, "title", c.shopName, "logo", q.st.img(c.logo), "address", c.address, "createDate", c.createDate));
        out.put("dataList", items);
    }

    /** A new job is published at once (state 2: nobody reviews here); enterpriseId is a brand, supplier or factory id. */
    private static void releaseEmploy(Req q, Map<String, Object> out) {
        Store st = q.st;
        Store.User u = q.login("uid");
        Store.Employ e = new Store.Employ();
        e.title = q.need("title", "请输入招聘标题");
        e.workId = q.need("work", "请选择职位");
        if (Store.find(st.works, w -> w.id.equals(e.workId)) == null) throw new Fail("职位不存在");
        Store.Company c = st.company(q.need("enterpriseId", "请选择企业"));
        if (c == null) throw new Fail("企业不存在");
        e.salaryScope = q.need("salaryScope", "请输入薪资范围");
        e.contactMan = q.need("contactMan", "请输入联系人");
        e.contactInfo = q.need("contactInfo", "请输入联系方式");
        e.id = st.newId("e");
        e.uid = u.id;
        e.companyId = c.id;
        e.companyKind = c.kind;
        e.province = q.t("province", c.province);
        e.city = q.t("city", c.city);
        e.workRequirements = q.t("workRequirements");
        e.contactType = q.t("contactType");
        e.logo = q.t("companyLogo");
        e.state = "2";
        e.recommend = "0";
        e.createDate = Store.now();
        st.employs.add(e);
        out.put("id", e.id);
        out.put("resultNote", "发布成功");
    }

    /** getDetail type 3. */
    static Map<String, Object> detail(Req q, String id) {
        Store st = q.st;
        Store.Employ e = Store.find(st.employs, x -> x.id.equals(id));
        if (e == null) throw new Fail("职位不存在");
        Store.Company c = st.company(e.companyId);
        return obj("id", e.id, "title", e.title, "work", workName(st, e.workId), "createDate", e.createDate,
                "companyId", e.companyId, "companyType", e.companyKind, "companyName", c == null ? "" : c.shopName,
                "companyLogo", logo(st, e, c), "logo", logo(st, e, c),
                "salaryScope", e.salaryScope, "workRequirements", e.workRequirements, "jobRequirements", e.workRequirements,
                "employRequirements", e.employRequirements, "contactMan", e.contactMan, "contactInfo", e.contactInfo,
                "contactType", e.contactType, "phone", e.contactInfo, "address", address(e, c), "area", e.area,
                "location", (e.province == null ? "" : e.province) + (e.city == null ? "" : e.city),
                "lat", e.lat, "lon", e.lng, "state", e.state);
    }
}
