// Part of the stand-in for the app's server: posts, likes, favourites, comments, replies and complaints.
package server;

import server.LocalServer.Api;
import server.LocalServer.Fail;
import server.LocalServer.Req;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static server.LocalServer.obj;
import static server.LocalServer.page;

class CommunityApi {
    static void register(Map<String, Api> r) {
        r.put("user/releaseDailyRecords", CommunityApi::release);
        r.put("user/getDailyRecords", CommunityApi::getDailyRecords);
        r.put("dailyRecords/del", CommunityApi::delPost);
        r.put("support", CommunityApi::support);
        r.put("collect", CommunityApi::collect);
        r.put("comment", CommunityApi::comment);
        r.put("getCommentList", CommunityApi::getCommentList);
        r.put("getReplyList", CommunityApi::getReplyList);
        r.put("getCommentListByUid", CommunityApi::getCommentListByUid);
        r.put("comment/del", CommunityApi::delComment);
        r.put("complain", CommunityApi::complain);
    }

    /** A post as DailyRecords, with its pictures and first two comments. */
    static Map<String, Object> post(Store st, Store.Post p, String viewer) {
        Store.User u = st.user(p.userId);
        List<Map<String, Object>> pics = new ArrayList<>();
        for (int i = 0; i < p.pictures.size(); i++)
            pics.add(obj("id", p.id + "-" + (i + 1), "picture", st.img(p.pictures.get(i)), "dailyRecordsId", p.id));
        List<Store.Comment> top = topLevel(st, p.id, "2");
        List<Map<String, Object>> comments = new ArrayList<>();
        for (Store.Comment c : top.subList(0, Math.min(2, top.size()))) comments.add(comment(st, c, viewer));
        return obj("id", p.id, "createDate", p.createDate, "content", p.content, "type", p.type, "identity", st.identity(p.userId),
                "supportNum", String.valueOf(Store.count(st.supports, p.id, "1")),
                "commentNum", String.valueOf(top.size()), "collectNum", String.valueOf(Store.count(st.collects, p.id, null)),
                "supported", Store.has(st.supports, viewer, p.id, "1"), "collected", Store.has(st.collects, viewer, p.id, null),
                "nickname", u.nickname, "avatar", st.img(u.avatar), "account", u.account, "userId", u.id,
                "lat", p.lat, "lng", p.lng, "pictures", pics, "comments", comments);
    }

    /** getDetail type 10. */
    static Map<String, Object> detail(Req q, String id) {
        Store.Post p = q.st.post(id);
        if (p == null) throw new Fail("动态不存在");
        Map<String, Object> d = post(q.st, p, q.viewer());
        d.remove("comments");
        d.remove("account");
        d.remove("lng");
        return d;
    }

    private static List<Store.Comment> topLevel(Store st, String target, String type) {
        List<Store.Comment> list = st.topLevel(target, type);
        Collections.reverse(list); // the later of two comments made in the same second comes first
        LocalServer.newestFirst(list, c -> c.createDate);
        return list;
    }

    /** A comment or reply as Comments; obj is what it was written on. */
    static Map<String, Object> comment(Store st, Store.Comment c, String viewer) {
        Store.User u = st.user(c.uid);
        return obj("id", c.id, "createDate", c.createDate, "nickname", u.nickname, "type", c.type, "uid", u.id, "userid", u.id,
                "level", c.level, "avatar", st.img(u.avatar), "target", c.target, "comment", c.comment,
                "identity", st.identity(u.id), "supportNum", String.valueOf(Store.count(st.supports, c.id, "3")),
                "supported", Store.has(st.supports, viewer, c.id, "3"),
                "replyNum", String.valueOf(st.replies(c.id).size()),
                "obj", obj("id", c.target, "content", subject(st, c)));
    }

    private static String subject(Store st, Store.Comment c) {
        if ("2".equals(c.level)) {
            Store.Comment parent = st.comment(c.target);
            return parent == null ? "" : parent.comment;
        }
        switch (c.type) {
            case "1": {
                Store.News n = st.newsItem(c.target);
                if (n != null) return n.title;
                Store.QuickNews k = st.quick(c.target);
                return k == null ? "" : k.title;
            }
            case "2": {
                Store.Post p = st.post(c.target);
                return p == null ? "" : p.content;
            }
            default: {
                Store.Shop s = st.shop(c.target);
                return s == null ? "" : s.shopName;
            }
        }
    }

    private static List<Map<String, Object>> comments(Store st, List<Store.Comment> list, String viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Comment c : list) out.add(comment(st, c, viewer));
        return out;
    }

    /** type 1 signed, 2 anonymous; pictureUrls are upload URLs. */
    private static void release(Req q, Map<String, Object> out) {
        Store.User u = q.login("uid");
        List<String> pics = Store.filter(q.list("pictureUrls"), s -> s.startsWith("http"));
        if (q.t("content").isEmpty() && pics.isEmpty()) throw new Fail("请输入内容");
        Store.Post p = new Store.Post();
        p.id = q.st.newId("d");
        p.userId = u.id;
        p.content = q.t("content");
        p.type = "2".equals(q.t("type")) ? "2" : "1";
        p.pictures = pics;
        p.lat = q.s("lat");
        p.lng = q.s("lng");
        p.createDate = Store.now();
        q.st.posts.add(p);
        out.put("id", p.id);
        out.put("resultNote", "发布成功");
    }

    /**
     * With target (or targetuid): type 3 (or none) that user's posts, 1 posts they liked, 2 posts they keep as favourites.
     * Otherwise all posts, matching keyWord when sent. uid is the viewer.
     */
    private static void getDailyRecords(Req q, Map<String, Object> out) {
        Store st = q.st;
        String viewer = q.viewer(), target = q.any("target", "targetuid"), kw = q.any("keyWord", "keyword", "keywords");
        List<Store.Post> list;
        if (!target.isEmpty()) {
            switch (q.t("type")) {
                case "1": list = Store.filter(st.posts, p -> Store.has(st.supports, target, p.id, "1")); break;
                case "2": list = Store.filter(st.posts, p -> Store.has(st.collects, target, p.id, null)); break;
                default: list = Store.filter(st.posts, p -> p.userId.equals(target) && (target.equals(viewer) || !"2".equals(p.type)));
            }
        } else {
            list = new ArrayList<>(st.posts);
        }
        if (!kw.isEmpty()) list = Store.filter(list, p -> p.content.contains(kw));
        Collections.reverse(list); // the later of two posts made in the same second comes first
        LocalServer.newestFirst(list, p -> p.createDate);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Store.Post p : page(list, q, out)) items.add(post(st, p, viewer));
        out.put("dailyRecords", items);
    }

    static void removePost(Store st, Store.Post p) {
        for (Store.Comment c : st.topLevel(p.id, "2")) removeComment(st, c);
        st.posts.remove(p);
        st.supports.removeIf(r -> r.target.equals(p.id));
        st.collects.removeIf(r -> r.target.equals(p.id));
    }

    /** Removes a comment with its replies and their likes. */
    static void removeComment(Store st, Store.Comment c) {
        for (Store.Comment reply : st.replies(c.id)) removeComment(st, reply);
        st.comments.remove(c);
        st.supports.removeIf(r -> r.target.equals(c.id));
    }

    private static void delPost(Req q, Map<String, Object> out) {
        Store.User u = q.login("uid");
        Store.Post p = q.st.post(q.need("id", "参数错误"));
        if (p == null) throw new Fail("动态不存在");
        if (!p.userId.equals(u.id)) throw new Fail("只能删除自己的动态");
        removePost(q.st, p);
        out.put("resultNote", "删除成功");
    }

    /** type 1 post, 2 news article or quick news, 3 comment or reply; toggles. */
    private static void support(Req q, Map<String, Object> out) {
        Store st = q.st;
        Store.User u = q.login("uid");
        String target = q.need("target", "参数错误"), type = q.t("type");
        boolean exists;
        switch (type) {
            case "1": exists = st.post(target) != null; break;
            case "2": exists = st.newsOrQuick(target); break;
            case "3": exists = st.comment(target) != null; break;
            default: throw new Fail("类型错误");
        }
        if (!exists) throw new Fail("内容不存在");
        boolean on = Store.toggle(st.supports, u.id, target, type);
        out.put("state", on ? "1" : "0");
        out.put("resultNote", on ? "点赞成功" : "已取消点赞");
    }

    /** Favourite a post; toggles. */
    private static void collect(Req q, Map<String, Object> out) {
        Store.User u = q.login("uid");
        String target = q.need("target", "参数错误");
        if (q.st.post(target) == null) throw new Fail("动态不存在");
        boolean on = Store.toggle(q.st.collects, u.id, target, null);
        out.put("state", on ? "1" : "0");
        out.put("resultNote", on ? "收藏成功" : "已取消收藏");
    }

    /** level 1 on a target of type 1 news, 2 post, 3 shop; level 2 a reply whose target is a comment id. */
    private static void comment(Req q, Map<String, Object> out) {
        Store st = q.st;
        Store.User u = q.login("uid");
        String text = q.need("comment", "请写下你的评论"), target = q.need("target", "参数错误");
        Store.Comment c = new Store.Comment();
        if ("2".equals(q.t("level"))) {
            Store.Comment parent = st.comment(target);
            if (parent == null) throw new Fail("评论不存在");
            if ("2".equals(parent.level)) parent = st.comment(parent.target);
            c.target = parent.id;
            c.type = parent.type;
            c.level = "2";
            if (!parent.uid.equals(u.id)) st.message(parent.uid, "新的回复", u.nickname + " 回复了你的评论：" + text);
        } else {
            String type = q.t("type");
            boolean exists;
            switch (type) {
                case "1": exists = st.newsOrQuick(target); break;
                case "2": exists = st.post(target) != null; break;
                case "3": exists = st.shop(target) != null; break;
                default: throw new Fail("类型错误");
            }
            if (!exists) throw new Fail("内容不存在");
            c.target = target;
            c.type = type;
            c.level = "1";
            Store.Post p = "2".equals(type) ? st.post(target) : null;
            if (p != null && !p.userId.equals(u.id)) st.message(p.userId, "新的评论", u.nickname + " 评论了你的动态：" + text);
        }
        c.id = st.newId("c");
        c.uid = u.id;
        c.comment = text;
        c.createDate = Store.now();
        st.comments.add(c);
        out.put("id", c.id);
        out.put("resultNote", "评论成功");
    }

    private static void getCommentList(Req q, Map<String, Object> out) {
        List<Store.Comment> list = topLevel(q.st, q.need("target", "参数错误"), q.t("type"));
        out.put("comments", comments(q.st, page(list, q, out), q.viewer()));
    }

    /** Replies to a comment (target), oldest first, under "comments". */
    private static void getReplyList(Req q, Map<String, Object> out) {
        // no target (FaxianDetailFra reloads replies after every comment): no replies
        String target = q.t("target");
        List<Store.Comment> list = q.st.replies(target);
        list.sort((a, b) -> a.createDate.compareTo(b.createDate));
        out.put("comments", comments(q.st, page(list, q, out), q.viewer()));
    }

    /** Everything uid has written, newest first; type narrows to one kind when sent. */
    private static void getCommentListByUid(Req q, Map<String, Object> out) {
        String uid = q.login("uid").id, type = q.t("type");
        List<Store.Comment> list = Store.filter(q.st.comments, c -> c.uid.equals(uid) && (type.isEmpty() || type.equals(c.type)));
        LocalServer.newestFirst(list, c -> c.createDate);
        out.put("comments", comments(q.st, page(list, q, out), uid));
    }

    private static void delComment(Req q, Map<String, Object> out) {
        Store.User u = q.login("uid");
        Store.Comment c = q.st.comment(q.need("id", "参数错误"));
        if (c == null) throw new Fail("评论不存在");
        if (!c.uid.equals(u.id)) throw new Fail("只能删除自己的评论");
        removeComment(q.st, c);
        out.put("resultNote", "删除成功");
    }

    /** type 1 a post, 2 a user. */
    private static void complain(Req q, Map<String, Object> out) {
        Store st = q.st;
        Store.User u = q.login("uid");
        String target = q.need("target", "参数错误"), type = q.t("type");
        if ("1".equals(type) ? st.post(target) == null : "2".equals(type) ? st.user(target) == null : true)
            throw new Fail("举报对象不存在");
        if (Store.has(st.complaints, u.id, target, type)) throw new Fail("您已举报过，请等待处理");
        st.complaints.add(new Store.Rel(u.id, target, type, Store.now()));
        out.put("resultNote", "举报成功，我们会尽快处理");
    }
}
