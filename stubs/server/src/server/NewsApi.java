// Part of the stand-in for the app's server: news, quick news, hot words, banners, the recommend page and rankings.
package server;

import server.LocalServer.Api;
import server.LocalServer.Fail;
import server.LocalServer.Req;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static server.LocalServer.obj;
import static server.LocalServer.page;

class NewsApi {
    static void register(Map<String, Api> r) {
        r.put("news/getInformation", NewsApi::getInformation);
        r.put("news/searchInformation", NewsApi::searchInformation);
        r.put("news/getQuickInformation", NewsApi::getQuickInformation);
        r.put("news/getkeyWords", NewsApi::getkeyWords);
        r.put("editReadNum", (q, out) -> count(q, out, false));
        r.put("editShareNum", (q, out) -> count(q, out, true));
        r.put("getBannerList", (q, out) -> out.put("banners", banners(q.st, q.t("location"))));
        r.put("getSingleBanner", NewsApi::getSingleBanner);
        r.put("getRecommendPageData", NewsApi::getRecommendPageData);
        r.put("getRankings", NewsApi::getRankings);
        r.put("vote", NewsApi::vote);
        r.put("getVoteNumByRankingId", NewsApi::getVoteNumByRankingId);
    }

    /** Newest first, of one type when type is given. */
    static List<Store.News> ofType(Store st, String type) {
        List<Store.News> list = Store.filter(st.news, n -> type.isEmpty() || type.equals(n.type));
        LocalServer.newestFirst(list, n -> n.createDate);
        return list;
    }

    /** One article in the shape shared by News, HotNews, LatestNews, BrandNews and overseasPolicy. */
    static Map<String, Object> news(Store st, Store.News n, String viewer) {
        Store.Author a = st.author(n.creator);
        return obj("id", n.id, "content", st.base + "/news/display/news?id=" + n.id, "createDate", n.createDate,
                "createBy", a == null ? "" : a.name, "title", n.title, "cover1", st.img(n.cover1), "cover2", st.img(n.cover2),
                "commentNum", String.valueOf(st.commentNum(n.id, "1")), "shareNum", String.valueOf(n.shareNum),
                "supportNum", String.valueOf(Store.count(st.supports, n.id, "2")), "type", n.type, "creator", n.creator,
                "photo", a == null ? "" : st.img(a.photo), "readNum", String.valueOf(n.readNum),
                "keyWord", n.keyWord == null ? "" : n.keyWord, "follow", Store.has(st.follows, viewer, n.creator, "2"));
    }

    static List<Map<String, Object>> newsList(Store st, List<Store.News> list, String viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.News n : list) out.add(news(st, n, viewer));
        return out;
    }

    /** getDetail type 2: content is the URL of the article page. */
    static Map<String, Object> detail(Req q, String id) {
        Store.News n = q.st.newsItem(id);
        if (n == null) throw new Fail("资讯不存在");
        Map<String, Object> d = news(q.st, n, q.viewer());
        d.put("introduction", n.introduction == null ? "" : n.introduction);
        d.put("supported", Store.has(q.st.supports, q.viewer(), n.id, "2"));
        return d;
    }

    private static void getInformation(Req q, Map<String, Object> out) {
        out.put("news", newsList(q.st, page(ofType(q.st, q.t("type")), q, out), q.viewer()));
    }

    /** By keyWord (title, key words, introduction, body) and/or creator. */
    private static void searchInformation(Req q, Map<String, Object> out) {
        String kw = q.any("keyWord", "keyword", "keywords"), creator = q.t("creator");
        List<Store.News> list = Store.filter(ofType(q.st, q.t("type")), n -> (creator.isEmpty() || creator.equals(n.creator))
                && (kw.isEmpty() || contains(kw, n.title, n.keyWord, n.introduction, n.body)));
        out.put("news", newsList(q.st, page(list, q, out), q.viewer()));
    }

    static boolean contains(String kw, String... texts) {
        for (String t : texts) if (t != null && t.contains(kw)) return true;
        return false;
    }

    /** Quick news of one author (creator), or all; likes are support type 2. */
    private static void getQuickInformation(Req q, Map<String, Object> out) {
        Store st = q.st;
        String creator = q.t("creator"), viewer = q.viewer();
        List<Store.QuickNews> list = Store.filter(st.quickNews, n -> creator.isEmpty() || creator.equals(n.creator));
        LocalServer.newestFirst(list, n -> n.createDate);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Store.QuickNews n : page(list, q, out)) {
            Store.Author a = st.author(n.creator);
            boolean liked = Store.has(st.supports, viewer, n.id, "2");
            items.add(obj("id", n.id, "content", n.content, "createDate", n.createDate, "createBy", a == null ? "" : a.name,
                    "title", n.title, "picture", st.img(n.picture),
                    "preview", n.content.length() > 40 ? n.content.substring(0, 40) + "…" : n.content,
                    "likeNum", String.valueOf(Store.count(st.supports, n.id, "2")), "liked", liked ? "1" : "0",
                    "shareNum", String.valueOf(n.shareNum), "notLikeNum", "0", "supported", liked,
                    "key_word", n.keyWord == null ? "" : n.keyWord));
        }
        out.put("quickNews", items);
    }

    private static void getkeyWords(Req q, Map<String, Object> out) {
        List<Store.KeyWord> list = new ArrayList<>(q.st.keyWords);
        list.sort(Comparator.comparingInt(k -> Integer.parseInt(k.ranking)));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Store.KeyWord k : list)
            items.add(obj("id", k.id, "type", k.type, "words", k.words, "createDate", k.createDate, "ranking", k.ranking,
                    "supportNum", k.supportNum, "isRecommend", "1"));
        out.put("keyWords", items);
    }

    /** Adds one read (editReadNum) or share (editShareNum) to a news article or quick news (target). */
    private static void count(Req q, Map<String, Object> out, boolean share) {
        String target = q.need("target", "参数错误");
        Store.News n = q.st.newsItem(target);
        if (n != null) {
            if (share) n.shareNum++; else n.readNum++;
            out.put("data", obj("id", n.id, "readNum", String.valueOf(n.readNum), "shareNum", String.valueOf(n.shareNum)));
            return;
        }
        Store.QuickNews k = q.st.quick(target);
        if (k == null || !share) throw new Fail("资讯不存在");
        k.shareNum++;
        out.put("data", obj("id", k.id, "shareNum", String.valueOf(k.shareNum)));
    }

    /** Banners (static class Banners) of a location, or all. */
    static List<Map<String, Object>> banners(Store st, String location) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Banner b : st.banners) {
            if (!location.isEmpty() && !location.equals(b.location)) continue;
            Map<String, Object> m = bannerFields(st, b);
            m.put("targetType", b.type);
            out.add(m);
        }
        return out;
    }

    private static Map<String, Object> bannerFields(Store st, Store.Banner b) {
        Store.News n = "2".equals(b.type) ? st.newsItem(b.targetId) : null;
        return obj("id", b.id, "type", b.type, "location", b.location, "url", st.img(b.image), "targetId", b.targetId,
                "targetReadNum", n == null ? null : String.valueOf(n.readNum), "targetTitle", n == null ? "" : n.title,
                "targetUrl", n == null ? null : st.base + "/news/display/news?id=" + n.id,
                "targetPublishTime", n == null ? null : n.createDate);
    }

    /** The single picture slots (ResultBean.Banner): all of them, or those of location when sent. */
    private static void getSingleBanner(Req q, Map<String, Object> out) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Banner b : q.st.banners)
            if (q.t("location").isEmpty() || q.t("location").equals(b.location)) list.add(bannerFields(q.st, b));
        out.put("banner", list);
    }

    private static void getRecommendPageData(Req q, Map<String, Object> out) {
        Store st = q.st;
        String viewer = q.viewer();
        out.put("banners", banners(st, q.t("location", "1")));
        List<Map<String, Object>> pics = new ArrayList<>();
        for (Store.Banner p : st.pictures) {
            Map<String, Object> m = bannerFields(st, p);
            m.put("picture", st.img(p.image));
            pics.add(m);
        }
        out.put("pictures", pics);
        out.put("latestNews", newsList(st, top(ofType(st, "1")), viewer));
        out.put("hotNews", newsList(st, top(ofType(st, "2")), viewer));
        out.put("brandNews", newsList(st, top(ofType(st, "3")), viewer));
        out.put("OverseasPolicy", newsList(st, top(ofType(st, "4")), viewer));
        out.put("employs", JobApi.employList(st, top(JobApi.published(st))));
        out.put("brands", ResourceApi.list(st, top(ResourceApi.ofKind(st, "1"))));
        out.put("suppliers", ResourceApi.list(st, top(ResourceApi.ofKind(st, "2"))));
    }

    private static <T> List<T> top(List<T> list) { return list.size() > 10 ? list.subList(0, 10) : list; }

    private static int votes(Store st, Store.RankItem d) { return d.baseVotes + Store.count(st.votes, d.id, null); }

    /** Each entry of the ranking with its votes, counted once. */
    private static Map<Store.RankItem, Integer> tally(Store st, Store.Ranking r) {
        Map<Store.RankItem, Integer> m = new HashMap<>();
        for (Store.RankItem d : r.details) m.put(d, votes(st, d));
        return m;
    }

    /** All the votes of a tally. */
    private static int total(Map<Store.RankItem, Integer> votes) {
        int total = 0;
        for (int v : votes.values()) total += v;
        return total;
    }

    /** Rankings with their entries ordered by votes; haveVote "1" where uid has voted for the entry. */
    private static void getRankings(Req q, Map<String, Object> out) {
        Store st = q.st;
        String viewer = q.viewer();
        List<Map<String, Object>> lists = new ArrayList<>();
        for (Store.Ranking r : page(st.rankings, q, out)) {
            Map<Store.RankItem, Integer> votes = tally(st, r);
            List<Store.RankItem> items = new ArrayList<>(r.details);
            items.sort(Comparator.comparingInt((Store.RankItem d) -> votes.get(d)).reversed());
            int total = total(votes);
            List<Map<String, Object>> details = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                Store.RankItem d = items.get(i);
                int v = votes.get(d);
                details.add(obj("id", d.id, "brand", d.brand, "brandContent", d.brandContent, "brandLogo", st.img(d.brandLogo),
                        "name", d.name, "createDate", d.createDate, "voteNum", String.valueOf(v), "type", r.type,
                        "haveVote", Store.has(st.votes, viewer, d.id, null) ? "1" : "0",
                        "mindPercent", (total == 0 ? 0 : Math.round(v * 100f / total)) + "%", "ranking", String.valueOf(i + 1)));
            }
            lists.add(obj("details", details, "id", r.id, "name", r.name, "createDate", r.createDate, "type", r.type,
                    "deadline", r.deadline));
        }
        out.put("rankingList", lists);
    }

    private static Store.Ranking rankingOf(Store st, String itemId) {
        return Store.find(st.rankings, r -> Store.find(r.details, d -> d.id.equals(itemId)) != null);
    }

    /** One vote per user per entry (id), only in rankings of type 2. */
    private static void vote(Req q, Map<String, Object> out) {
        Store st = q.st;
        Store.User u = q.login("uid");
        String id = q.need("id", "参数错误");
        Store.Ranking r = rankingOf(st, id);
        if (r == null) throw new Fail("榜单条目不存在");
        if (!"2".equals(r.type)) throw new Fail("该榜单不可投票");
        if (Store.has(st.votes, u.id, id, null)) throw new Fail("您已投过票");
        st.votes.add(new Store.Rel(u.id, id, r.id, Store.now()));
        Store.RankItem d = Store.find(r.details, x -> x.id.equals(id));
        out.put("voteNum", String.valueOf(votes(st, d)));
        out.put("resultNote", "投票成功");
    }

    /** Total votes of a ranking (rankingId). */
    private static void getVoteNumByRankingId(Req q, Map<String, Object> out) {
        String rid = q.need("rankingId", "参数错误");
        Store.Ranking r = Store.find(q.st.rankings, x -> x.id.equals(rid));
        if (r == null) throw new Fail("榜单不存在");
        out.put("voteNum", String.valueOf(total(tally(q.st, r))));
        out.put("id", r.id);
    }
}
