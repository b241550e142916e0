// Part of the stand-in for the app's server: accounts, codes, third-party binding, follows, fans and authentication.
package server;

import server.LocalServer.Api;
import server.LocalServer.Fail;
import server.LocalServer.Req;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static server.LocalServer.obj;
import static server.LocalServer.page;

class AccountApi {
    private static final Random RANDOM = new Random();

    static void register(Map<String, Api> r) {
        r.put("user/sendVerifyCode", AccountApi::sendVerifyCode);
        r.put("user/generateAccount", (q, out) -> out.put("account", newAccount(q.st)));
        r.put("user/register", AccountApi::registerUser);
        r.put("user/login", AccountApi::login);
        r.put("user/getUserInfo", AccountApi::getUserInfo);
        r.put("user/getUserInfoByUid", AccountApi::getUserInfoByUid);
        r.put("user/getUserInfoByThirdAccount", AccountApi::getUserInfoByThirdAccount);
        r.put("user/bindThirdAccount", AccountApi::bindThirdAccount);
        r.put("user/update", AccountApi::update);
        r.put("user/unbindPhoneWxQQ", AccountApi::unbind);
        r.put("user/logout", (q, out) -> { q.login("uid"); out.put("resultNote", "已退出登录"); });
        r.put("delUser", AccountApi::delUser);
        r.put("user/follow", AccountApi::follow);
        r.put("user/getFansOrFollow", AccountApi::getFansOrFollow);
        r.put("user/getFansAndFollowCount", AccountApi::getFansAndFollowCount);
        r.put("user/authentication", AccountApi::authentication);
        r.put("user/getAuthenticationStatus", AccountApi::getAuthenticationStatus);
    }

    /** The user as ResultBean.User; befollowed tells whether viewer follows them. */
    static Map<String, Object> user(Store st, Store.User u, String viewer) {
        return obj("befollowed", Store.has(st.follows, viewer, u.id, "1"), "account", u.account, "id", u.id,
                "nickname", u.nickname, "phone", u.phone == null ? "" : u.phone, "avatar", st.img(u.avatar),
                "wx", third(u.wx, u.wxNickname), "qq", third(u.qq, u.qqNickname), "identity", st.identity(u.id),
                "createDate", u.createDate, "uid", u.id, "gender", u.gender == null ? "3" : u.gender,
                "personalSignature", u.personalSignature == null ? "" : u.personalSignature);
    }

    private static String third(String id, String nickname) {
        if (id == null || id.isEmpty()) return "";
        return nickname == null || nickname.isEmpty() ? id : nickname;
    }

    private static void sendVerifyCode(Req q, Map<String, Object> out) {
        String phone = q.need("phone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        q.st.codes.put(phone, code);
        out.put("verifyCode", code);
        out.put("resultNote", "验证码已发送");
    }

    /** Checks and uses up the code sent to the phone. */
    private static void checkCode(Req q, String phone) {
        String code = q.need("verifyCode", "请输入验证码");
        if (!code.equals(q.st.codes.get(phone))) throw new Fail("验证码错误");
        q.st.codes.remove(phone);
    }

    private static String newAccount(Store st) {
        while (true) {
            String a = "xw" + (100000 + RANDOM.nextInt(900000));
            if (Store.find(st.users, u -> a.equals(u.account)) == null) return a;
        }
    }

    private static Store.User byPhone(Store st, String phone) {
        return Store.find(st.users, u -> phone.equals(u.phone));
    }

    /** The user whose account or phone is account; fails unless there is one and the password is theirs. */
    private static Store.User byPassword(Store st, String account, String password) {
        Store.User u = Store.find(st.users, x -> account.equals(x.account) || account.equals(x.phone));
        if (u == null) throw new Fail("账号不存在");
        if (!password.equals(u.password)) throw new Fail("密码错误");
        return u;
    }

    /** thirdAccountType 1 = QQ, 2 = WeChat. */
    private static Store.User byThird(Store st, String type, String id) {
        return Store.find(st.users, u -> id.equals("1".equals(type) ? u.qq : u.wx));
    }

    private static void bindThird(Req q, Store.User u, String type, String id, String nickname) {
        Store.User other = byThird(q.st, type, id);
        if (other != null && other != u) throw new Fail("该第三方账号已绑定其他账号");
        if ("1".equals(type)) { u.qq = id; u.qqNickname = nickname; } else { u.wx = id; u.wxNickname = nickname; }
    }

    private static void loggedIn(Req q, Store.User u, Map<String, Object> out) {
        out.put("uid", u.id);
        out.put("account", u.account);
        out.put("user", user(q.st, u, u.id));
    }

    private static void registerUser(Req q, Map<String, Object> out) {
        Store st = q.st;
        String phone = q.need("phone", "请输入手机号");
        String password = q.need("password", "请输入密码");
        checkCode(q, phone);
        if (byPhone(st, phone) != null) throw new Fail("该手机号已注册");
        String account = q.t("account").isEmpty() ? newAccount(st) : q.t("account");
        if (Store.find(st.users, u -> account.equals(u.account)) != null) throw new Fail("账号已存在");
        String type = q.t("thirdAccountType"), third = q.t("thirdAccount");
        if (!third.isEmpty() && byThird(st, type, third) != null) throw new Fail("该第三方账号已绑定其他账号");
        Store.User u = new Store.User();
        u.id = st.newId("u");
        u.account = account;
        u.password = password;
        u.phone = phone;
        u.nickname = q.t("nickname", "用户" + phone.substring(7));
        u.avatar = "avatar.png";
        u.gender = "3";
        u.personalSignature = "";
        u.createDate = Store.now();
        if (!third.isEmpty()) bindThird(q, u, type, third, q.t("nickname"));
        st.users.add(u);
        loggedIn(q, u, out);
        out.put("resultNote", "注册成功");
    }

    /** account (or phone) + password, or phone + verifyCode. */
    private static void login(Req q, Map<String, Object> out) {
        Store st = q.st;
        Store.User u;
        if (q.t("password").isEmpty() && !q.t("verifyCode").isEmpty()) {
            String phone = q.need("phone", "请输入手机号");
            u = byPhone(st, phone);
            if (u == null) throw new Fail("该手机号未注册");
            checkCode(q, phone);
        } else {
            String account = q.any("account", "phone");
            if (account.isEmpty()) throw new Fail("请输入账号");
            u = byPassword(st, account, q.need("password", "请输入密码"));
        }
        loggedIn(q, u, out);
        out.put("resultNote", "登录成功");
    }

    /** Answers "0" in every case; user is left out when account and password do not match. */
    private static void getUserInfo(Req q, Map<String, Object> out) {
        String account = q.t("account"), password = q.t("password");
        Store.User u = Store.find(q.st.users, x -> account.equals(x.account) && password.equals(x.password));
        if (u == null) {
            out.put("resultNote", "账号或密码错误");
            return;
        }
        out.put("uid", u.id);
        out.put("user", user(q.st, u, null));
    }

    private static void getUserInfoByUid(Req q, Map<String, Object> out) {
        Store.User u = q.st.user(q.any("targetuid", "uid"));
        if (u == null) throw new Fail("用户不存在");
        out.put("user", user(q.st, u, q.viewer()));
    }

    /** Answers "0" in every case; uid and user are left out when the account is not bound. */
    private static void getUserInfoByThirdAccount(Req q, Map<String, Object> out) {
        String id = q.need("thirdAccount", "缺少第三方账号");
        Store.User u = byThird(q.st, q.t("thirdAccountType"), id);
        if (u == null) {
            out.put("resultNote", "该第三方账号未绑定");
            return;
        }
        loggedIn(q, u, out);
    }

    private static void bindThirdAccount(Req q, Map<String, Object> out) {
        String account = q.need("account", "请输入账号");
        Store.User u = byPassword(q.st, account, q.need("password", "请输入密码"));
        bindThird(q, u, q.t("thirdAccountType"), q.need("thirdAccount", "缺少第三方账号"), q.t("nickname"));
        loggedIn(q, u, out);
        out.put("resultNote", "绑定成功");
    }

    /** Changes only the keys sent; a new phone needs its verifyCode. */
    private static void update(Req q, Map<String, Object> out) {
        Store.User u = q.login("uid");
        if (q.has("nickname")) {
            if (q.t("nickname").isEmpty()) throw new Fail("昵称不能为空");
            u.nickname = q.t("nickname");
        }
        if (q.has("avatar")) u.avatar = q.t("avatar");
        if (q.has("gender")) {
            if (!q.t("gender").matches("[123]")) throw new Fail("性别参数错误");
            u.gender = q.t("gender");
        }
        if (q.has("personalSignature")) u.personalSignature = q.t("personalSignature");
        if (!q.t("qq").isEmpty()) bindThird(q, u, "1", q.t("qq"), q.t("qqNickname"));
        if (!q.t("wx").isEmpty()) bindThird(q, u, "2", q.t("wx"), q.t("wxNickname"));
        if (!q.t("phone").isEmpty() && !q.t("phone").equals(u.phone)) {
            String phone = q.t("phone");
            if (byPhone(q.st, phone) != null) throw new Fail("该手机号已被其他账号绑定");
            checkCode(q, phone);
            u.phone = phone;
        }
        out.put("user", user(q.st, u, u.id));
        out.put("resultNote", "修改成功");
    }

    /** Clears each of phone / wx / qq that the request names. */
    private static void unbind(Req q, Map<String, Object> out) {
        Store.User u = q.login("uid");
        if (q.has("phone")) u.phone = null;
        if (q.has("wx")) { u.wx = null; u.wxNickname = null; }
        if (q.has("qq")) { u.qq = null; u.qqNickname = null; }
        out.put("resultNote", "解绑成功");
    }

    /** Removes the user and everything that is theirs. */
    private static void delUser(Req q, Map<String, Object> out) {
        Store st = q.st;
        String id = q.login("uid").id;
        for (Store.Post p : Store.filter(st.posts, p -> p.userId.equals(id))) CommunityApi.removePost(st, p);
        for (Store.Comment c : Store.filter(st.comments, c -> c.uid.equals(id))) CommunityApi.removeComment(st, c);
        st.users.removeIf(u -> u.id.equals(id));
        for (List<Store.Rel> rels : List.of(st.follows, st.supports, st.collects, st.complaints, st.votes))
            rels.removeIf(r -> r.uid.equals(id) || r.target.equals(id));
        st.feedbacks.removeIf(f -> f.uid.equals(id));
        st.messages.removeIf(m -> m.uid.equals(id));
        st.auths.removeIf(a -> a.uid.equals(id));
        st.claims.removeIf(c -> c.uid.equals(id));
        st.employs.removeIf(e -> id.equals(e.uid));
        for (Store.Shop s : st.shops) if (id.equals(s.userId)) s.userId = null;
        out.put("resultNote", "账号已注销");
    }

    /** type 1 a user, 2 a news author; toggles. */
    private static void follow(Req q, Map<String, Object> out) {
        Store.User me = q.login("uid");
        String target = q.need("target", "参数错误"), type = q.t("type", "1");
        if ("1".equals(type)) {
            if (q.st.user(target) == null) throw new Fail("用户不存在");
            if (target.equals(me.id)) throw new Fail("不能关注自己");
        } else if ("2".equals(type)) {
            if (q.st.author(target) == null) throw new Fail("作者不存在");
        } else {
            throw new Fail("类型错误");
        }
        boolean on = Store.toggle(q.st.follows, me.id, target, type);
        if (on && "1".equals(type)) q.st.message(target, "新的粉丝", me.nickname + " 关注了你");
        out.put("state", on ? "1" : "0");
        out.put("resultNote", on ? "关注成功" : "已取消关注");
    }

    /** type 1 fans of uid, 2 whom uid follows (users and authors). */
    private static void getFansOrFollow(Req q, Map<String, Object> out) {
        Store st = q.st;
        String uid = q.login("uid").id;
        List<Map<String, Object>> list = new ArrayList<>();
        if ("1".equals(q.t("type"))) {
            List<Store.Rel> rels = Store.filter(st.follows, r -> "1".equals(r.type) && r.target.equals(uid));
            LocalServer.newestFirst(rels, r -> r.createDate);
            for (Store.Rel r : page(rels, q, out)) {
                Store.User u = st.user(r.uid);
                if (u == null) continue;
                list.add(row(st, u, r, "beFollowed", Store.has(st.follows, uid, u.id, "1")));
            }
            out.put("fans", list);
        } else {
            List<Store.Rel> rels = Store.filter(st.follows, r -> r.uid.equals(uid));
            LocalServer.newestFirst(rels, r -> r.createDate);
            for (Store.Rel r : page(rels, q, out)) {
                if ("1".equals(r.type)) {
                    Store.User u = st.user(r.target);
                    if (u == null) continue;
                    list.add(row(st, u, r, "beFans", Store.has(st.follows, u.id, uid, "1")));
                } else {
                    Store.Author a = st.author(r.target);
                    if (a == null) continue;
                    list.add(obj("account", "", "nickname", a.name, "avatar", st.img(a.photo), "createDate", r.createDate,
                            "uid", a.id, "identity", "1", "userType", "2", "personalSignature", "", "beFans", false));
                }
            }
            out.put("follows", list);
        }
    }

    /** A user in a fans or follows list; the last key is beFollowed (uid follows them back) or beFans (they follow uid). */
    private static Map<String, Object> row(Store st, Store.User u, Store.Rel r, String key, boolean value) {
        return obj("account", u.account, "nickname", u.nickname, "avatar", st.img(u.avatar), "createDate", r.createDate,
                "uid", u.id, "identity", st.identity(u.id), "userType", "1",
                "personalSignature", u.personalSignature == null ? "" : u.personalSignature, key, value);
    }

    private static void getFansAndFollowCount(Req q, Map<String, Object> out) {
        String uid = q.login("uid").id;
        out.put("fansCount", String.valueOf(Store.count(q.st.follows, uid, "1")));
        out.put("followsCount", String.valueOf(Store.filter(q.st.follows, r -> r.uid.equals(uid)).size()));
    }

    /** type 1 real name (name, idNo), 2 shopkeeper, 3 distributor, 4 brand (name, phone, businessLicense, Materials). */
    private static void authentication(Req q, Map<String, Object> out) {
        Store st = q.st;
        String uid = q.login("uid").id, type = q.t("type");
        if (!type.matches("[1-4]")) throw new Fail("认证类型错误");
        Store.Auth a = st.auth(uid, type);
        if (a != null && ("2".equals(a.state) || "3".equals(a.state))) throw new Fail("2".equals(a.state) ? "认证审核中" : "已通过认证");
        String name = q.need("name", "请输入姓名");
        if ("1".equals(type)) {
            if (!q.need("idNo", "请输入身份证号").matches("\\d{17}[\\dXx]")) throw new Fail("身份证号格式不正确");
        } else {
            q.need("phone", "请输入手机号");
            q.need("businessLicense", "请上传营业执照");
        }
        if (a == null) {
            a = new Store.Auth();
            a.uid = uid;
            a.type = type;
            st.auths.add(a);
        }
        a.name = name;
        a.idNo = q.s("idNo");
        a.phone = q.s("phone");
        a.businessLicense = q.s("businessLicense");
        a.materials = q.list(q.has("Materials") ? "Materials" : "materials");
        a.state = "2";
        a.rejectReason = null;
        out.put("resultNote", "提交成功，等待审核");
    }

    /** All four kinds, each with state 1 not yet, 2 under review, 3 passed, 4 rejected. */
    private static void getAuthenticationStatus(Req q, Map<String, Object> out) {
        String uid = q.login("uid").id;
        String[] keys = {"realNameAuthentication", "shopkeeperAuthentication", "distributorAuthentication", "brandAuthentication"};
        Map<String, Object> all = obj();
        for (int t = 1; t <= 4; t++) {
            String type = String.valueOf(t);
            Store.Auth a = q.st.auth(uid, type);
            if (a == null) {
                all.put(keys[t - 1], obj("type", type, "state", "1", "materials", t == 1 ? null : new ArrayList<>()));
            } else if (t == 1) {
                all.put(keys[0], obj("type", type, "name", a.name, "idNo", a.idNo, "state", a.state, "rejectReason", a.rejectReason));
            } else {
                all.put(keys[t - 1], obj("type", type, "name", a.name, "phone", a.phone, "materials", q.st.imgs(a.materials),
                        "businessLicense", q.st.img(a.businessLicense), "state", a.state, "rejectReason", a.rejectReason));
            }
        }
        out.put("authentications", all);
    }
}
