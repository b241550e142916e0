// Part of the stand-in for the app's server: system messages per user with their read state.
package server;

import server.LocalServer.Api;
import server.LocalServer.Fail;
import server.LocalServer.Req;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.LocalServer.obj;
import static server.LocalServer.page;

class MessageApi {
    static void register(Map<String, Api> r) {
        r.put("getSysMessage", MessageApi::getSysMessage);
        r.put("message/markAsReaded", MessageApi::markAsReaded);
        r.put("message/checkNotRead", MessageApi::checkNotRead);
    }

    /** uid's messages, newest first; isRead "0" unread, "1" read. */
    private static void getSysMessage(Req q, Map<String, Object> out) {
        String uid = q.login("uid").id;
        List<Store.Message> list = Store.filter(q.st.messages, m -> m.uid.equals(uid));
        LocalServer.newestFirst(list, m -> m.createDate);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Store.Message m : page(list, q, out))
            items.add(obj("id", m.id, "isRead", m.read ? "1" : "0", "content", m.content, "title", m.title,
                    "createDate", m.createDate, "descr", m.descr));
        out.put("sysMessages", items);
    }

    /** Marks message id read, or all of uid's messages when no id is sent. */
    private static void markAsReaded(Req q, Map<String, Object> out) {
        String uid = q.login("uid").id, id = q.t("id");
        int n = 0;
        for (Store.Message m : q.st.messages) {
            if (m.uid.equals(uid) && (id.isEmpty() || id.equals(m.id))) {
                m.read = true;
                n++;
            }
        }
        if (!id.isEmpty() && n == 0) throw new Fail("消息不存在");
        out.put("resultNote", "已标记为已读");
    }

    /** havingUnread is false for a missing or unknown uid. */
    private static void checkNotRead(Req q, Map<String, Object> out) {
        String uid = q.t("uid");
        out.put("havingUnread", Store.find(q.st.messages, m -> m.uid.equals(uid) && !m.read) != null);
    }
}
