// Part of the stand-in for the app's server: app settings, agreements, notices, customer service and feedback.
package server;

import server.LocalServer.Api;
import server.LocalServer.Fail;
import server.LocalServer.Req;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.LocalServer.obj;
import static server.LocalServer.page;

class SettingsApi {
    static void register(Map<String, Api> r) {
        r.put("getAdPicture", (q, out) -> out.put("adPicture", q.st.img(q.st.settings.adPicture)));
        r.put("onlineState", (q, out) -> out.put("state", q.st.settings.onlineState));
        r.put("getOptionState", (q, out) -> { out.put("zzy", q.st.settings.zzy); out.put("phb", q.st.settings.phb); });
        r.put("article/getAgreement", SettingsApi::getAgreement);
        r.put("getNoticeWords", SettingsApi::getNoticeWords);
        r.put("getCustomService", SettingsApi::getCustomService);
        r.put("user/feedback", SettingsApi::feedback);
        r.put("user/getFeedbackStatus", SettingsApi::getFeedbackStatus);
        r.put("user/delFeedback", SettingsApi::delFeedback);
    }

    /** By id, or by type (1 privacy policy, 2 about us, 3 user agreement; default 1). */
    private static void getAgreement(Req q, Map<String, Object> out) {
        String id = q.t("id"), type = q.t("type", "1");
        Store.Agreement a = Store.find(q.st.agreements, x -> id.isEmpty() ? type.equals(x.type) : id.equals(x.id));
        if (a == null) throw new Fail("协议不存在");
        out.put("id", a.id);
        out.put("type", a.type);
        out.put("title", a.title);
        out.put("content", a.content);
        out.put("url", q.st.base + "/news/display/agreement?id=" + a.id);
    }

    private static void getNoticeWords(Req q, Map<String, Object> out) {
        String type = q.t("type");
        List<Map<String, Object>> items = new ArrayList<>();
        for (Store.Notice n : q.st.noticeWords)
            if (type.isEmpty() || type.equals(n.type))
                items.add(obj("id", n.id, "type", n.type, "content", n.content, "createDate", n.createDate));
        out.put("noticeWords", items);
    }

    /** contact_type 1 phone, 2 WeChat, 3 e-mail. */
    private static void getCustomService(Req q, Map<String, Object> out) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Store.Contact c : q.st.customService)
            items.add(obj("id", c.id, "contact_info", c.contact_info, "contact_type", c.contact_type, "createDate", c.createDate));
        out.put("customService", items);
    }

    /** A new feedback is pending (state 1); pictures are upload URLs. */
    private static void feedback(Req q, Map<String, Object> out) {
        Store.User u = q.login("uid");
        Store.Feedback f = new Store.Feedback();
        f.content = q.need("content", "请输入反馈内容");
        f.id = q.st.newId("fb");
        f.uid = u.id;
        f.phone = q.t("phone", u.phone);
        f.pictures = Store.filter(q.list("pictures"), s -> s.startsWith("http"));
        f.state = "1";
        f.createDate = Store.now();
        q.st.feedbacks.add(f);
        out.put("id", f.id);
        out.put("resultNote", "提交成功，感谢您的反馈");
    }

    /** uid's feedback, newest first; state 1 pending, 2 handled. */
    private static void getFeedbackStatus(Req q, Map<String, Object> out) {
        String uid = q.login("uid").id;
        List<Store.Feedback> list = Store.filter(q.st.feedbacks, f -> f.uid.equals(uid));
        LocalServer.newestFirst(list, f -> f.createDate);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Store.Feedback f : page(list, q, out))
            items.add(obj("id", f.id, "content", f.content, "createDate", f.createDate, "phone", f.phone,
                    "pictures", q.st.imgs(f.pictures), "state", f.state));
        out.put("feedbacks", items);
    }

    private static void delFeedback(Req q, Map<String, Object> out) {
        String uid = q.login("uid").id, id = q.need("id", "参数错误");
        if (!q.st.feedbacks.removeIf(f -> f.id.equals(id) && f.uid.equals(uid))) throw new Fail("反馈不存在");
        out.put("resultNote", "删除成功");
    }
}
