// Part of the stand-in for the app's server: the in-memory data, loaded from seed.json with Gson.
package server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** Everything the server knows. Field names are the keys of seed.json. All access is under LocalServer's lock. */
class Store {
    static class User {
        String id, account, password, phone, nickname, avatar, gender, personalSignature, createDate;
        String wx, wxNickname, qq, qqNickname;
    }
    static class Author { String id, name, photo; }
    /** type: 1 latest, 2 hot, 3 brand news, 4 overseas policy. */
    static class News {
        String id, type, title, introduction, body, cover1, cover2, creator, keyWord, createDate;
        int readNum, shareNum;
    }
    static class QuickNews { String id, creator, title, content, picture, keyWord, createDate; int shareNum; }
    /** type: 1 picture only, 2 opens the news targetId. */
    static class Banner { String id, type, location, image, targetId; }
    static class KeyWord { String id, type, words, ranking, supportNum, createDate; }
    static class Notice { String id, type, content, createDate; }
    static class Agreement { String id, type, title, content; }
    static class Contact { String id, contact_type, contact_info, createDate; }
    /** type: 1 news (and quick news), 2 post, 3 shop; level 1 top level, 2 reply (target = comment id). */
    static class Comment { String id, uid, target, type, level, comment, createDate; }
    /** type: 1 signed, 2 anonymous. */
    static class Post { String id, userId, content, type, lat, lng, createDate; List<String> pictures = new ArrayList<>(); }
    /** state: 1 pending, 2 handled. */
    static class Feedback { String id, uid, content, phone, state, createDate; List<String> pictures = new ArrayList<>(); }
    static class Work { String id, name, sort, createDate; }
    static class Pic { String id, url, jumUrl, type; }
    /** kind: 1 brand, 2 supplier, 3 factory. */
    static class Company {
        String id, kind, shopName, logo, content, describe, address, province, city, phone, contactMan, email, adPicture, recommend, createDate;
        Pic pic;
    }
    /** state: 1 pending review, 2 published, 3 withdrawn. */
    static class Employ {
        String id, uid, companyId, companyKind, title, workId, province, city, area, address, salaryScope, workRequirements,
                employRequirements, contactType, contactInfo, contactMan, state, recommend, lat, lng, logo, createDate;
        Pic pic;
    }
    static class ShopType { String id, typeName, sort, createDate; }
    static class Shop {
        String id, classid, shopName, userId, phone, address, city, lon, lat, picture, businessLicense, recommend, createDate;
        List<String> products = new ArrayList<>(), materials = new ArrayList<>();
    }
    /** state: 1 under review, 2 rejected, 0 passed. */
    static class Claim { String id, uid, shopId, username, phone, license, state, createDate; List<String> images = new ArrayList<>(); }
    /** type: 1 real name, 2 shopkeeper, 3 distributor, 4 brand; state: 2 under review, 3 passed, 4 rejected. */
    static class Auth {
        String uid, type, name, idNo, phone, businessLicense, state, rejectReason;
        List<String> materials = new ArrayList<>();
    }
    /** A follow (type 1 user, 2 author), like (1 post, 2 news, 3 comment), favourite, complaint or vote. */
    static class Rel { String uid, target, type, createDate; Rel() {} Rel(String u, String t, String ty, String d) { uid = u; target = t; type = ty; createDate = d; } }
    static class Message { String id, uid, title, descr, content, createDate; boolean read; }
    /** type: 1 display only, 2 open for votes. */
    static class Ranking { String id, name, type, deadline, createDate; List<RankItem> details = new ArrayList<>(); }
    static class RankItem { String id, brand, brandLogo, brandContent, name, createDate; int baseVotes; }
    static class Settings { String onlineState, zzy, phb, adPicture; }

    List<User> users = new ArrayList<>();
    List<Author> authors = new ArrayList<>();
    List<News> news = new ArrayList<>();
    List<QuickNews> quickNews = new ArrayList<>();
    List<Banner> banners = new ArrayList<>();
    List<Banner> pictures = new ArrayList<>();
    List<KeyWord> keyWords = new ArrayList<>();
    List<Notice> noticeWords = new ArrayList<>();
    List<Agreement> agreements = new ArrayList<>();
    List<Contact> customService = new ArrayList<>();
    List<Comment> comments = new ArrayList<>();
    List<Post> posts = new ArrayList<>();
    List<Feedback> feedbacks = new ArrayList<>();
    List<Work> works = new ArrayList<>();
    List<Company> companies = new ArrayList<>();
    List<Employ> employs = new ArrayList<>();
    List<ShopType> shopTypes = new ArrayList<>();
    List<Shop> shops = new ArrayList<>();
    List<Claim> claims = new ArrayList<>();
    List<Auth> auths = new ArrayList<>();
    List<Rel> follows = new ArrayList<>(), supports = new ArrayList<>(), collects = new ArrayList<>(),
            complaints = new ArrayList<>(), votes = new ArrayList<>();
    List<Message> messages = new ArrayList<>();
    List<Ranking> rankings = new ArrayList<>();
    Settings settings = new Settings();

    transient Map<String, String> codes = new HashMap<>();
    transient int nextId = 1000;
    transient String base;

    /** Gson builds the Store with its no-argument constructor and skips transient fields, so codes and nextId start as above. */
    static Store load(Path seed, String base) throws IOException {
        try (Reader r = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            Store s = new Gson().fromJson(r, Store.class);
            s.base = base;
            return s;
        }
    }

    String newId(String prefix) { return prefix + (nextId++); }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    /** Absolute URL for a stored image: names of files here get the /files/ prefix, URLs stay as they are. */
    String img(String v) {
        if (v == null || v.isEmpty()) return "";
        return v.startsWith("http://") || v.startsWith("https://") ? v : base + "/files/" + v;
    }

    List<String> imgs(List<String> v) {
        List<String> out = new ArrayList<>();
        if (v != null) for (String s : v) out.add(img(s));
        return out;
    }

    static <T> T find(List<T> list, Predicate<T> p) {
        for (T t : list) if (p.test(t)) return t;
        return null;
    }

    static <T> List<T> filter(List<T> list, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        for (T t : list) if (p.test(t)) out.add(t);
        return out;
    }

    User user(String id) { return id == null ? null : find(users, u -> id.equals(u.id)); }
    Author author(String id) { return id == null ? null : find(authors, a -> id.equals(a.id)); }
    News newsItem(String id) { return id == null ? null : find(news, n -> id.equals(n.id)); }
    QuickNews quick(String id) { return id == null ? null : find(quickNews, k -> id.equals(k.id)); }
    Post post(String id) { return id == null ? null : find(posts, p -> id.equals(p.id)); }
    Comment comment(String id) { return id == null ? null : find(comments, c -> id.equals(c.id)); }
    Shop shop(String id) { return id == null ? null : find(shops, s -> id.equals(s.id)); }
    Company company(String id) { return id == null ? null : find(companies, c -> id.equals(c.id)); }
    Auth auth(String uid, String type) { return find(auths, a -> a.uid.equals(uid) && type.equals(a.type)); }

    /** A news article or a quick news item has this id. */
    boolean newsOrQuick(String id) { return newsItem(id) != null || quick(id) != null; }

    static boolean has(List<Rel> rels, String uid, String target, String type) {
        if (uid == null || target == null) return false;
        for (Rel r : rels) if (uid.equals(r.uid) && target.equals(r.target) && (type == null || type.equals(r.type))) return true;
        return false;
    }

    static int count(List<Rel> rels, String target, String type) {
        int n = 0;
        for (Rel r : rels) if (r.target.equals(target) && (type == null || type.equals(r.type))) n++;
        return n;
    }

    /** Adds the relation if it is missing, removes it otherwise; true when it now exists. */
    static boolean toggle(List<Rel> rels, String uid, String target, String type) {
        for (int i = 0; i < rels.size(); i++) {
            Rel r = rels.get(i);
            if (r.uid.equals(uid) && r.target.equals(target) && (type == null || type.equals(r.type))) {
                rels.remove(i);
                return false;
            }
        }
        rels.add(new Rel(uid, target, type, now()));
        return true;
    }

    /** Top-level comments on a target of a kind, in the store's order. */
    List<Comment> topLevel(String target, String type) {
        return filter(comments, c -> "1".equals(c.level) && c.target.equals(target) && type.equals(c.type));
    }

    int commentNum(String target, String type) { return topLevel(target, type).size(); }

    /** Replies to a comment, in the store's order. */
    List<Comment> replies(String id) { return filter(comments, c -> "2".equals(c.level) && c.target.equals(id)); }

    /** Badge codes: 2 real name, 3 shopkeeper, 4 distributor, 5 brand, one digit per passed check; "1" when none. */
    String identity(String uid) {
        StringBuilder b = new StringBuilder();
        for (int t = 1; t <= 4; t++) {
            Auth a = auth(uid, String.valueOf(t));
            if (a != null && "3".equals(a.state)) b.append(t + 1);
        }
        return b.length() == 0 ? "1" : b.toString();
    }

    void message(String uid, String title, String content) {
        Message m = new Message();
        m.id = newId("m");
        m.uid = uid;
        m.title = title;
        m.descr = content;
        m.content = content;
        m.createDate = now();
        messages.add(m);
    }
}
