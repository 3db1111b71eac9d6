// Stand-in for the app's backend (its real hosts cannot be reached): config, login and user centre,
// messages, sharing, red packets, travellers (contacts), albums, and the orders of every kind.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

final class CommonApi {
    private static final Random RANDOM = new Random();
    private final StubServer server;
    private final Store st;

    CommonApi(StubServer server) {
        this.server = server;
        this.st = server.store();
        registerAccount();
        registerUserCentre();
        registerMessagesAndShare();
        registerTravellers();
        registerOrders();
    }

    // ------------------------------------------------------------------ config and account

    private void registerAccount() {
        server.on("/api/Common/GetBasePara", false, r -> st.config().get("base"));
        server.on("/api/Version/GetVersionInfo", false, r -> st.config().get("version"));

        StubServer.Handler sendCode = r -> {
            String phone = r.s("phone");
            if (!phone.matches("1\\d{10}")) throw new Req.Refuse("请输入正确的手机号");
            String code = String.valueOf(100000 + RANDOM.nextInt(900000));
            st.list("sms_codes").removeIf(o -> phone.equals(Json.str(o, "phone")));
            st.insert("sms_codes", Json.obj("phone", phone, "code", code, "time", Json.now()));
            server.saveCode(phone, code);
            return null;
        };
        server.on("/api/UserAction/SendCode", false, sendCode);
        server.on("/api/UserAction/SendValidCode", true, sendCode);

        server.on("/api/UserAction/UserLogin", false, r -> {
            String phone = r.s("phone");
            if (phone.isEmpty()) throw new Req.Refuse("电话号码不能为空");
            if (r.s("vCode").isEmpty()) throw new Req.Refuse("验证码不能为空");
            useCode(phone, r.s("vCode"));
            return session(userForPhone(st, phone));
        });
        server.on("/api/UserAction/WeChatThridLoad", false, r -> ssoLogin(r, "wechat"));
        server.on("/api/UserAction/WeiboThridLoad", false, r -> ssoLogin(r, "weibo"));
        server.on("/api/UserAction/QQThridLoad", false, r -> ssoLogin(r, "qq"));
        server.on("/api/UserAction/CheckToken", true, r -> true);

        server.on("/api/UserAction/ModifyAppUser", true, r -> {
            JsonObject u = r.user();
            if (r.has("vCode")) {
                useCode(r.s("phone"), r.s("vCode"));
                if (userByPhone(st, r.s("phone")) != null && userByPhone(st, r.s("phone")) != u) throw new Req.Refuse("该手机号已被绑定");
            } else if (r.has("phone") && !r.s("phone").equals(Json.str(u, "phone"))) {
                throw new Req.Refuse("修改手机号需要验证码");
            }
            if (r.body().has("nickName") && r.s("nickName").isEmpty()) throw new Req.Refuse("用户昵称不能为空");
            for (String f : new String[]{"nickName", "headUrl", "coverMapUrl", "phone"}) if (r.has(f)) u.addProperty(f, r.s(f));
            if (r.has("gender")) u.addProperty("gender", r.i("gender", 0));
            return userInfo(st, u, u);
        });
        server.on("/api/UserAction/UploadHead", true, r -> upload(server, r));
        server.on("/api/UserAction/UploadCoverMap", true, r -> upload(server, r));
    }

    private void useCode(String phone, String code) {
        JsonObject c = st.findBy("sms_codes", "phone", phone);
        if (c == null) throw new Req.Refuse("请先获取验证码");
        if (!Json.str(c, "code").equals(code)) throw new Req.Refuse("验证码错误");
        st.list("sms_codes").remove(c);
    }

    private Object ssoLogin(Req r, String kind) {
        String openid = r.s("openid");
        if (openid.isEmpty()) throw new Req.Refuse("授权信息不完整");
        JsonObject u = st.findBy("users", kind + "Openid", openid);
        if (u == null) {
            u = newUser(st, "");
            u.addProperty(kind + "Openid", openid);
            if (r.has("nickName")) u.addProperty("nickName", r.s("nickName"));
            if (r.has("headUrl")) u.addProperty("headUrl", r.s("headUrl"));
        }
        return session(u);
    }

    /** SessionEntity: the screens fetch the user info with GetMyPersonalFirst afterwards. */
    private JsonObject session(JsonObject u) {
        return Json.obj("token", server.newSession(u), "userid", Json.str(u, "id"), "nickName", Json.str(u, "nickName"));
    }

    static JsonObject userByPhone(Store st, String phone) {
        return phone == null || phone.isEmpty() ? null : st.findBy("users", "phone", phone);
    }

    static JsonObject userForPhone(Store st, String phone) {
        JsonObject u = userByPhone(st, phone);
        return u != null ? u : newUser(st, phone);
    }

    private static JsonObject newUser(Store st, String phone) {
        String tail = phone.length() >= 4 ? phone.substring(phone.length() - 4) : st.newId();
        return st.insert("users", Json.obj("phone", phone, "nickName", "蹓跶" + tail, "headUrl", "", "coverMapUrl", "",
                "gender", 0, "integral", 0, "currency", 0, "signDate", "", "createTime", Json.now()));
    }

    static Object upload(StubServer server, Req r) {
        if (r.file == null || r.file.length == 0) throw new Req.Refuse("上传失败，没有文件");
        String url = server.saveFile(r.fileName, r.file);
        server.store().insert("uploads", Json.obj("userId", r.uidOrNull(), "name", r.fileName, "size", r.file.length, "url", url));
        return url;
    }

    /** UserinfoEntity of u as the viewer sees it. */
    static JsonObject userInfo(Store st, JsonObject u, JsonObject viewer) {
        String id = Json.str(u, "id");
        JsonObject o = Json.pick(u, "phone", "nickName", "headUrl", "coverMapUrl", "gender", "integral", "currency");
        o.addProperty("id", id);
        o.addProperty("userId", id);
        JsonObject lv = level(st, Json.integer(u, "integral"));
        o.addProperty("level", Json.integer(lv, "level"));
        o.addProperty("levelName", Json.str(lv, "name"));
        o.addProperty("isSign", Json.today().equals(Json.str(u, "signDate")));
        o.addProperty("isMessage", !st.where("messages", m -> id.equals(Json.str(m, "userId")) && Json.integer(m, "readStatus") == 0).isEmpty());
        o.addProperty("isMessageNotifyUrl", Json.str(st.config(), "messageUrl"));
        o.addProperty("travelCount", st.where("travels", "userId", id).size());
        o.addProperty("topicCount", st.where("topics", "userId", id).size());
        o.addProperty("microMarketCount", st.where("markets", "userId", id).size());
        o.addProperty("collectionCount", st.where("collections", "userId", id).size());
        o.addProperty("attentionCount", st.where("follows", "userId", id).size());
        o.addProperty("fansCount", st.where("follows", "targetId", id).size());
        o.addProperty("albumCount", JianghuApi.albumPhotos(st, id, "1", null).size() + JianghuApi.albumPhotos(st, id, "2", null).size());
        o.addProperty("drafCount", st.where("topic_drafts", "userId", id).size() + st.where("travel_drafts", "userId", id).size()
                + st.where("market_drafts", "userId", id).size());
        o.addProperty("isAttention", viewer != null && follows(st, Json.str(viewer, "id"), id));
        if (viewer == null || !Json.str(viewer, "id").equals(id)) o.remove("phone"); // only the user sees their own phone
        String nick = Json.str(u, "nickName");
        o.addProperty("mchar", Json.str(u, "letter").isEmpty() ? (nick.matches("^[A-Za-z].*") ? nick.substring(0, 1).toUpperCase() : "#") : Json.str(u, "letter"));
        return o;
    }

    /** Adds coins to the user (spends them when negative) and keeps the line in the coin history. */
    static void coins(Store st, JsonObject u, int delta, String reason) {
        u.addProperty("currency", Json.integer(u, "currency") + delta);
        st.insert("currency_history", Json.obj("userId", Json.str(u, "id"), "reason", reason, "useTime", Json.now(),
                "type", delta >= 0 ? 0 : 1, "currency", (delta >= 0 ? "+" : "") + delta));
    }

    static boolean follows(Store st, String from, String to) {
        return !st.where("follows", f -> Json.str(f, "userId").equals(from) && Json.str(f, "targetId").equals(to)).isEmpty();
    }

    static JsonObject level(Store st, int integral) {
        JsonObject best = null;
        for (JsonObject l : Json.objects(st.config(), "levels")) if (integral >= Json.integer(l, "lowerIntegral")) best = l;
        return best == null ? Json.obj("level", 1, "name", "新手") : best;
    }

    // ------------------------------------------------------------------ user centre

    private void registerUserCentre() {
        server.on("/api/PersonalSystem/GetMyPersonalFirst", true, r -> userInfo(st, r.user(), r.user()));
        server.on("/api/PersonalSystem/GetOtherPersonalFirst", false, r -> userInfo(st, otherUser(r), viewer(r)));
        server.on("/api/PersonalSystem/Sign", true, r -> {
            JsonObject u = r.user();
            if (Json.today().equals(Json.str(u, "signDate"))) throw new Req.Refuse("今天已经签到过了");
            JsonObject rule = st.config().getAsJsonObject("sign");
            u.addProperty("signDate", Json.today());
            coins(st, u, Json.integer(rule, "currency"), "每日签到");
            u.addProperty("integral", Json.integer(u, "integral") + Json.integer(rule, "integral"));
            return Json.obj("isReward", true, "currency", Json.integer(rule, "currency"), "integral", Json.integer(rule, "integral"));
        });
        server.on("/api/PersonalSystem/GetUserLevel", true, r -> {
            JsonObject u = r.user();
            int integral = Json.integer(u, "integral");
            JsonObject lv = level(st, integral);
            int next = Json.integer(lv, "integralLimit");
            return Json.obj("headUrl", Json.str(u, "headUrl"), "nickName", Json.str(u, "nickName"), "integral", integral,
                    "level", Json.integer(lv, "level"), "levelName", Json.str(lv, "name"), "nextLevelIntegral", Math.max(0, next - integral),
                    "levels", st.config().get("levels"));
        });
        server.on("/api/PersonalSystem/GetPersonalTaskSituation", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : Json.objects(st.config(), "missions")) {
                JsonObject o = m.deepCopy();
                String key = Json.str(m, "key");
                o.addProperty("isFinish", !st.where("task_done", t -> Json.str(t, "userId").equals(r.uid()) && Json.str(t, "key").equals(key)
                        && (!key.startsWith("Day") || Json.str(t, "date").equals(Json.today()))).isEmpty());
                out.add(o);
            }
            return out;
        });
        server.on("/api/PersonalSystem/GetMyPersonalHomePage", true, r -> r.page(JianghuApi.homePageItems(st, r.uid(), r.uid())));
        server.on("/api/PersonalSystem/GetOtherPersonalHomePage", false, r -> r.page(JianghuApi.homePageItems(st, Json.str(otherUser(r), "id"), r.uidOrNull())));
        server.on("/api/PersonalSystem/GetCustomerQuestions", true, r -> Json.arr(st.where("questions", "userId", r.uid())));
        server.on("/api/PersonalSystem/CustomerQuestions", true, r -> {
            String text = r.any("content", "question", "questions");
            if (text.isEmpty()) for (Map.Entry<String, JsonElement> e : r.body().entrySet()) if (e.getValue().isJsonPrimitive()) text = e.getValue().getAsString();
            if (text.trim().isEmpty()) throw new Req.Refuse("提问内容不允许为空");
            JsonObject q = st.insert("questions", Json.obj("userId", r.uid(), "isReply", 0, "questionTime", Json.now(), "questions", text)).deepCopy();
            JsonObject faq = st.config().getAsJsonObject("faq"); // the service desk answers from its FAQ
            String answer = Json.str(faq, "default");
            for (JsonObject a : Json.objects(faq, "answers")) if (text.contains(Json.str(a, "key"))) answer = Json.str(a, "answer");
            st.insert("questions", Json.obj("userId", r.uid(), "isReply", 1, "questionTime", Json.now(), "questions", answer));
            return q;
        });

        server.on("/api/UserAction/AttentionUser", true, r -> {
            String target = r.any("userId", "userid", "id");
            if (st.find("users", target) == null) throw new Req.Refuse("用户不存在");
            if (target.equals(r.uid())) throw new Req.Refuse("不能关注自己");
            if (!follows(st, r.uid(), target)) st.insert("follows", Json.obj("userId", r.uid(), "targetId", target));
            return null;
        });
        server.on("/api/UserAction/RemoveAttention", true, r -> {
            String target = r.any("userId", "userid", "id");
            st.removeWhere("follows", f -> Json.str(f, "userId").equals(r.uid()) && Json.str(f, "targetId").equals(target));
            return null;
        });
        server.on("/api/UserAction/GetMyAttentionUsers", true, r -> followList(r, true));
        server.on("/api/UserAction/GetAttentionMyUsers", true, r -> followList(r, false));
        server.on("/api/UserAction/GetMyCurrencyList", true, r -> {
            List<JsonObject> l = st.where("currency_history", "userId", r.uid());
            Collections.reverse(l); // newest first
            return l;
        });
        server.on("/api/UserAction/GetMyCurrencyTotal", true, r -> {
            JsonObject c = st.config().getAsJsonObject("currency");
            JsonObject target = findAny(r.id());
            return Json.obj("isCanRedPacket", target == null ? 1 : Json.integer(target, "isCanRedPacket"),
                    "isCanCurrency", target == null ? 1 : Json.integer(target, "isCanCurrency"),
                    "currencyRate", Json.num(c, "currencyRate"), "currencyCashRate", Json.num(c, "currencyCashRate"),
                    "currencyTotal", Json.integer(r.user(), "currency"));
        });

        server.on("/api/Lake/FirstLake", true, r -> {
            JsonObject u = r.user();
            JsonObject o = new JsonObject();
            for (String k : new String[]{"mricro", "topic"}) {
                JsonArray a = new JsonArray();
                List<String> chosen = Json.strings(u, "hobby_" + k);
                for (JsonObject t : Json.objects(st.config().getAsJsonObject("interests"), k)) {
                    JsonObject c = t.deepCopy();
                    c.addProperty("isSelect", chosen.contains(Json.str(t, "code")));
                    a.add(c);
                }
                o.add(k, a);
            }
            o.addProperty("isFirst", !Json.bool(u, "intoLake"));
            return o;
        });
        server.on("/api/Lake/SetPersonalHobbies", true, r -> {
            JsonObject u = r.user();
            for (String k : new String[]{"mircro", "topic"}) {
                JsonArray codes = new JsonArray();
                collectStrings(r.body().get(k), codes);
                u.add("hobby_" + (k.equals("mircro") ? "mricro" : k), codes);
            }
            return null;
        });
        server.on("/api/Lake/IntoLake", true, r -> {
            r.user().addProperty("intoLake", true);
            return null;
        });
        server.on("/api/Lake/GetNoAttentionUser", true, r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : st.list("users")) {
                String id = Json.str(u, "id");
                if (!id.equals(r.uid()) && !follows(st, r.uid(), id) && !Json.str(u, "nickName").isEmpty()) out.add(userInfo(st, u, r.user()));
            }
            return r.page(out);
        });
    }

    private static void collectStrings(JsonElement e, JsonArray out) {
        if (e == null || e.isJsonNull()) return;
        if (e.isJsonPrimitive()) out.add(e.getAsString());
        else if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) collectStrings(x, out);
        else for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) collectStrings(x.getValue(), out);
    }

    private JsonObject otherUser(Req r) {
        String id = r.any("userid", "userId", "id");
        if (id.isEmpty()) id = r.uid();
        JsonObject u = st.find("users", id);
        if (u == null) throw new Req.Refuse("用户不存在");
        return u;
    }

    private JsonObject viewer(Req r) {
        return r.uidOrNull() == null ? null : st.find("users", r.uidOrNull());
    }

    private Object followList(Req r, boolean mine) {
        String key = r.s("key");
        Map<String, JsonArray> groups = new TreeMap<>();
        for (JsonObject f : st.where("follows", mine ? "userId" : "targetId", r.uid())) {
            JsonObject u = st.find("users", Json.str(f, mine ? "targetId" : "userId"));
            if (u == null || !Json.matches(u, key, "nickName")) continue;
            JsonObject info = userInfo(st, u, r.user());
            groups.computeIfAbsent(Json.str(info, "mchar"), k -> new JsonArray()).add(info);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) out.add(Json.obj("firstLetter", g.getKey(), "users", g.getValue()));
        return out;
    }

    /** A thing of any kind by id (ids are unique across the collections). */
    JsonObject findAny(String id) {
        for (String c : new String[]{"foods", "rooms", "hotels", "scenics", "tourlines", "events", "heroes", "explores", "topics", "travels", "markets"}) {
            JsonObject o = st.find(c, id);
            if (o != null) return o;
        }
        return null;
    }

    // ------------------------------------------------------------------ messages, share, red packets

    private void registerMessagesAndShare() {
        server.on("/api/Message/SetMessageTypeRead", true, r -> {
            for (JsonObject m : myMessages(r)) m.addProperty("readStatus", 1);
            return null;
        });
        server.on("/api/Message/GetMessageList", true, r -> {
            List<JsonObject> l = myMessages(r);
            l.sort(Comparator.comparing((JsonObject m) -> Json.str(m, "sendTime")).reversed());
            List<JsonObject> page = r.page(l);
            return page.isEmpty() ? null : Json.arr(page); // the screen reads no data as null
        });
        // the unread state per message type; the user's isMessageNotifyUrl (config messageUrl) points here
        server.on("/Details/Message/Notify", true, r -> {
            JsonObject o = new JsonObject();
            String[][] kinds = {{"lakeMsg", "30"}, {"orderMsg", "20"}, {"systemMsg", "10"}};
            for (String[] k : kinds) {
                boolean unread = false;
                for (JsonObject m : st.where("messages", x -> Json.str(x, "userId").equals(r.uid()) && Json.str(x, "type").equals(k[1]))) {
                    if (Json.integer(m, "readStatus") == 0) unread = true;
                }
                o.add(k[0], Json.obj("readStatus", unread ? 0 : 1, "notifyUrl", "", "lastReadTime", ""));
            }
            return o;
        });
        server.on("/api/Message/SetMessageRead", true, r -> {
            message(r).addProperty("readStatus", 1);
            return null;
        });
        server.on("/api/Message/DeleteMessage", true, r -> {
            st.list("messages").remove(message(r));
            return null;
        });

        server.on("/api/Share/GetShare", false, r -> {
            JsonObject t = findAny(r.s("id"));
            JsonObject base = st.config().getAsJsonObject("share");
            String title = t == null ? Json.str(base, "title") : Json.str(t, "title") + Json.str(t, "name");
            if (title.isEmpty() && t != null) title = Json.str(t, "content"); // a travel record has only its text
            String img = t == null ? "" : Json.str(t, "pictures") + Json.str(t, "firstPhoto") + Json.str(t, "coverImage");
            return Json.obj("shareTitle", title, "shareContext", Json.str(base, "context"),
                    "shareUrl", Json.str(base, "url") + "?type=" + r.s("type") + "&id=" + r.s("id"), "shareImage", img.isEmpty() ? Json.str(base, "image") : img);
        });
        server.on("/api/Share/ShareNotify", false, r -> {
            if (r.uidOrNull() != null) {
                st.insert("shares", Json.obj("userId", r.uidOrNull(), "id", st.newId(), "targetId", r.s("id"), "type", r.s("type"), "time", Json.now()));
                taskDone(st, r.uidOrNull(), "FirstShare");
                taskDone(st, r.uidOrNull(), "DayShare");
            }
            return null;
        });

        server.on("/api/RedPacket/GetRedPacketList", true, r -> {
            String status = r.s("status", "0");
            List<JsonObject> l = st.where("redpackets", p -> Json.str(p, "userId").equals(r.uid()) && Json.str(p, "status").equals(status));
            return Json.arr(r.page(l));
        });
        server.on("/api/RedPacket/GetSaleRedPacketList", true, r -> {
            double total = r.d("total");
            JsonArray out = new JsonArray();
            for (JsonObject p : r.page(st.where("redpackets", p -> Json.str(p, "userId").equals(r.uid()) && Json.integer(p, "status") == 0))) {
                JsonObject o = p.deepCopy();
                o.addProperty("canUseStatus", total >= Json.num(p, "minTotal") ? 1 : 0);
                out.add(o);
            }
            return out;
        });
        server.on("/api/Hero/AdviceHeroVip", false, r -> {
            if (r.s("name").isEmpty()) throw new Req.Refuse("姓名不能为空");
            if (!r.s("phone").matches("1\\d{10}")) throw new Req.Refuse("请输入正确的手机号");
            return st.insert("vip_advices", Json.obj("heroId", r.id(), "name", r.s("name"), "phone", r.s("phone"), "userId", r.uidOrNull())).get("id");
        });
    }

    private List<JsonObject> myMessages(Req r) {
        String type = r.s("type");
        return st.where("messages", m -> Json.str(m, "userId").equals(r.uid()) && (type.isEmpty() || Json.str(m, "type").equals(type)));
    }

    private JsonObject message(Req r) {
        String id = r.any("id", "msgId");
        JsonObject m = st.findBy("messages", "msgId", id);
        if (m == null || !Json.str(m, "userId").equals(r.uid())) throw new Req.Refuse("消息不存在");
        return m;
    }

    static void taskDone(Store st, String uid, String key) {
        boolean daily = key.startsWith("Day");
        boolean done = !st.where("task_done", t -> Json.str(t, "userId").equals(uid) && Json.str(t, "key").equals(key)
                && (!daily || Json.str(t, "date").equals(Json.today()))).isEmpty();
        if (done) return;
        for (JsonObject m : Json.objects(st.config(), "missions")) {
            if (!Json.str(m, "key").equals(key)) continue;
            st.insert("task_done", Json.obj("userId", uid, "key", key, "date", Json.today()));
            JsonObject u = st.find("users", uid);
            if (u != null) {
                u.addProperty("integral", Json.integer(u, "integral") + Json.integer(m, "integral"));
                coins(st, u, Json.integer(m, "currency"), "完成任务：" + Json.str(m, "name"));
            }
        }
    }

    // ------------------------------------------------------------------ travellers (contacts, applicants)

    /** Travellers are one collection, "members", split by kind: contact, hero, research, expedition. */
    private void registerTravellers() {
        travellers("contact", "/api/PersonalSystem/GetContractList", "/api/PersonalSystem/DeleteContract", "/api/PersonalSystem/SaveContract",
                "/api/PersonalSystem/GetContractDetail", null, "/api/PersonalSystem/GetContractDetailByIDcard");
        travellers("hero", "/api/Hero/GetTravelUser", "/api/Hero/DeleteHeroUser", "/api/Hero/SaveHeroUser",
                "/api/Hero/GetTravelDetail", "/api/Hero/GetOrderTravelDetail", "/api/Hero/GetTraveDetailForIDcard");
        travellers("research", "/api/Explore/GetUserResearch", "/api/Explore/DeleteUserResearch", "/api/Explore/SaveUserResearch",
                "/api/Explore/GetUserResearchDetail", "/api/Explore/GetOrderUserResearchDetail", "/api/Explore/GetUserResearchForIDcard");
        travellers("expedition", "/api/Explore/GetUserTravelexped", "/api/Explore/DeleteUserTravelexped", "/api/Explore/SaveUserTravelexped",
                "/api/Explore/GetUserTravelexpedDetail", "/api/Explore/GetOrderUserTravelexpedDetail", "/api/Explore/GetUserTravelexpedForIDcard");
    }

    private static final String[] MEMBER_FIELDS = {"name", "iDcard", "phone", "eContact", "eCall", "sex", "blood", "height", "weight", "nickname",
            "license", "referees", "expertise", "desc", "mail", "unit", "specialty"};

    private void travellers(String kind, String list, String delete, String save, String detail, String orderDetail, String byIdCard) {
        server.on(list, true, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : mine(r, kind)) {
                JsonObject o = m.deepCopy();
                o.addProperty("IDcard", Json.str(m, "iDcard"));
                o.addProperty("isChecked", false);
                out.add(o);
            }
            return out;
        });
        server.on(delete, true, r -> {
            JsonObject m = member(r, r.any("id", "travelId"));
            st.list("members").remove(m);
            return null;
        });
        server.on(save, true, r -> {
            String card = r.s("iDcard");
            if (r.s("name").isEmpty()) throw new Req.Refuse("姓名不能为空");
            if (!card.matches("\\d{15}|\\d{17}[\\dXx]")) throw new Req.Refuse("身份证格式不正确");
            JsonObject m = r.has("id") ? member(r, r.s("id")) : null;
            JsonObject same = mine(r, kind).stream().filter(x -> Json.str(x, "iDcard").equalsIgnoreCase(card)).findFirst().orElse(null);
            if (m == null && same != null) m = same;
            if (m == null) m = st.insert("members", Json.obj("userId", r.uid(), "kind", kind));
            else if (same != null && same != m) throw new Req.Refuse("该证件号已存在");
            for (String f : MEMBER_FIELDS) if (r.body().has(f)) m.addProperty(f, r.s(f));
            return Json.str(m, "id");
        });
        StubServer.Handler show = r -> {
            JsonObject m = st.find("members", r.any("TravelId", "travelId", "id"));
            if (m == null || !Json.str(m, "userId").equals(r.uid())) return null;
            JsonObject o = m.deepCopy();
            String orderId = r.s("OrderId");
            if (!orderId.isEmpty()) {
                JsonObject order = order(r, orderId);
                for (JsonObject it : Json.objects(order, "items")) if (Json.str(it, "id").equals(Json.str(m, "id"))) Json.copy(it, o, "status", "statusName", "price");
            }
            return o;
        };
        server.on(detail, true, show);
        if (orderDetail != null) server.on(orderDetail, true, show);
        server.on(byIdCard, true, r -> {
            String card = r.s("IDcard");
            return mine(r, kind).stream().filter(x -> Json.str(x, "iDcard").equalsIgnoreCase(card)).findFirst().map(JsonObject::deepCopy).orElse(null);
        });
    }

    private List<JsonObject> mine(Req r, String kind) {
        return st.where("members", m -> Json.str(m, "userId").equals(r.uid()) && Json.str(m, "kind").equals(kind));
    }

    private JsonObject member(Req r, String id) {
        JsonObject m = st.find("members", id);
        if (m == null || !Json.str(m, "userId").equals(r.uid())) throw new Req.Refuse("该出行人不存在");
        return m;
    }

    /** The travellers of the user with these ids, in order; refuses unknown ids. */
    static List<JsonObject> travellersById(Req r, List<String> ids) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) {
            JsonObject m = r.store.find("members", id);
            if (m == null || !Json.str(m, "userId").equals(r.uid())) throw new Req.Refuse("报名人不存在: " + id);
            out.add(m);
        }
        return out;
    }

    // ------------------------------------------------------------------ orders

    /** Order kinds: status prefix digit and business type. */
    static final String[][] KINDS = {
            // kind, status prefix, businessType, tab index in MyOrderActivity, text
            {"event", "1", "1010", "3", "赛事"}, {"hero", "2", "1020", "2", "英雄会"}, {"explore", "3", "103010", "4", "探索"},
            {"scenic", "4", "2010", "0", "景点门票"}, {"hotel", "5", "2020", "1", "酒店"}, {"food", "6", "3010", "", "美食"}};

    static final int UNPAID = 2010, PAID = 1010, DONE = 1020, REFUNDING = 3040, CANCELLED = 5010;

    static String[] kind(String kind) {
        for (String[] k : KINDS) if (k[0].equals(kind)) return k;
        throw new IllegalArgumentException(kind);
    }

    static String statusText(int status) {
        switch (status % 10000) {
            case UNPAID: return "待付款";
            case PAID: return "已付款";
            case DONE: return "已完成";
            case REFUNDING: return "退款中";
            case CANCELLED: return "已取消";
            default: return "处理中";
        }
    }

    /** A new unpaid order; items are the people or things bought, each {id,name,price,...}. */
    static JsonObject newOrder(Store st, String uid, String kind, JsonObject target, String title, String img, double amount, JsonArray items) {
        String[] k = kind(kind);
        String id = st.newId();
        JsonObject o = Json.obj("id", id, "orderId", id, "orderNo", "LD" + Json.today().replace("-", "") + id, "userId", uid, "kind", kind,
                "businessType", Integer.parseInt(k[2]), "businessTypeText", k[4], "targetId", Json.str(target, "id"),
                "name", title, "imgUrl", img, "amount", amount, "realPay", amount, "liuDaDeduction", 0, "redPacketDeduction", 0,
                "createTime", Json.now(), "payTime", "", "payType", -1, "items", items == null ? new JsonArray() : items);
        setStatus(o, UNPAID);
        for (JsonObject it : Json.objects(o, "items")) {
            it.addProperty("status", 0);
            it.addProperty("statusName", "待付款");
        }
        return st.insert("orders", o);
    }

    static void setStatus(JsonObject order, int status) {
        String[] k = kind(Json.str(order, "kind"));
        int code = Integer.parseInt(k[1]) * 100000 + status;
        order.addProperty("orderStatus", code);
        order.addProperty("orderStatusText", statusText(code));
    }

    static boolean markPaid(Store st, String orderId) {
        JsonObject o = findOrder(st, orderId);
        if (o == null || Json.integer(o, "orderStatus") % 10000 != UNPAID) return false;
        setStatus(o, PAID);
        o.addProperty("payTime", Json.now());
        for (JsonObject it : Json.objects(o, "items")) {
            it.addProperty("status", 1);
            it.addProperty("statusName", Json.str(o, "kind").matches("hero|explore|event") ? "报名成功" : "已付款");
        }
        taskDone(st, Json.str(o, "userId"), "First" + Character.toUpperCase(Json.str(o, "kind").charAt(0)) + Json.str(o, "kind").substring(1) + "Pay");
        return true;
    }

    static JsonObject findOrder(Store st, String id) {
        JsonObject o = st.find("orders", id);
        return o != null ? o : st.findBy("orders", "orderNo", id);
    }

    static JsonObject order(Req r, String id) {
        JsonObject o = findOrder(r.store, id);
        if (o == null || !Json.str(o, "userId").equals(r.uid())) throw new Req.Refuse("无此订单");
        return o;
    }

    private void registerOrders() {
        server.on("/api/Order/QueryOrderList", true, r -> {
            String type = r.s("type");
            String status = r.s("orderStatus");
            List<JsonObject> l = st.where("orders", o -> Json.str(o, "userId").equals(r.uid()) && typeMatches(o, type)
                    && statusMatches(Json.integer(o, "orderStatus"), status));
            l.sort(Comparator.comparing((JsonObject o) -> Json.str(o, "createTime")).thenComparing(o -> Json.integer(o, "id")).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject o : r.page(l)) {
                JsonObject e = Json.pick(o, "orderId", "orderStatus", "orderStatusText", "businessType", "businessTypeText", "orderNo", "name", "imgUrl");
                e.addProperty("description", description(o));
                e.addProperty("amout", Json.num(o, "realPay"));
                e.addProperty("sT_LD_BASICINFO_ID", Json.str(o, "targetId"));
                e.addProperty("orderTime", Json.str(o, "createTime"));
                e.addProperty("creationTime", Json.str(o, "createTime"));
                out.add(e);
            }
            return out.size() == 0 ? null : out; // the order screens take a null page as "no orders" / "all loaded"
        });
        for (String k : new String[]{"Scenic", "Hotel", "Hero", "Event", "Explore", "Food"}) {
            server.on("/api/" + k + "/GetOrderMessage", true, r -> orderDetail(order(r, r.any("OrderId", "orderId", "id"))));
            server.on("/api/" + k + "/CancelOrder", true, r -> {
                JsonObject o = order(r, r.any("orderId", "OrderId", "id"));
                int s = Json.integer(o, "orderStatus") % 10000;
                if (s != UNPAID && s != PAID && s != 2020) throw new Req.Refuse("当前订单状态不能取消");
                setStatus(o, CANCELLED);
                for (JsonObject it : Json.objects(o, "items")) {
                    it.addProperty("status", 5);
                    it.addProperty("statusName", "已取消");
                }
                return null;
            });
            server.on("/api/" + k + "/OrderToPay", true, r -> toPay(order(r, r.any("orderId", "OrderId", "id"))));
            server.on("/api/" + k + "/RestartOrderApply", true, r -> {
                JsonObject o = order(r, r.s("orderId"));
                if (Json.integer(o, "orderStatus") % 10000 != UNPAID) throw new Req.Refuse("订单状态不允许支付");
                String payType = r.s("payType", "0");
                if (!payType.equals("0") && !payType.equals("1")) throw new Req.Refuse("不支持的支付方式");
                o.addProperty("payType", Integer.parseInt(payType));
                String no = Json.str(o, "orderNo");
                if (payType.equals("0")) {
                    // The Alipay pay string here is fixed text with "stub" for the app id and
                    // signature, so it only echoes the order number and amount. A real Alipay
                    // order string is signed with the merchant's key, and the Alipay SDK checks
                    // that signature, so a payment started from this string cannot complete.
                    return Json.obj("orderId", Json.str(o, "id"), "payCountdown", 900, "payMessage",
                            "app_id=stub&biz_content={\"out_trade_no\":\"" + no + "\",\"total_amount\":\"" + Json.num(o, "realPay") + "\"}&sign=stub");
                }
                // These are the WeChat Pay app fields, but every value is fixed or made up: the
                // prepay id is just "wx" plus the order number, and the sign is a constant. Real
                // WeChat Pay needs a prepay id issued by WeChat's unified order call and a sign
                // computed over these fields with the merchant key, so the WeChat SDK will not
                // complete a payment with them.
                return Json.obj("orderId", Json.str(o, "id"), "payMessage", Json.obj("appid", "wxstub", "noncestr", st.newId(), "package", "Sign=WXPay",
                        "partnerid", "stubpartner", "prepayid", "wx" + no, "sign", "STUBSIGN", "timestamp", String.valueOf(System.currentTimeMillis() / 1000)));
            });
        }
        // Refunds: whole orders (scenic, hotel) or one traveller / driver of the order.
        server.on("/api/Scenic/OrderRefund", true, r -> refund(r, null));
        server.on("/api/Hotel/OrderRefund", true, r -> refund(r, null));
        server.on("/api/Hero/HeroRefund", true, r -> refund(r, r.s("travelId")));
        server.on("/api/Event/DriverRefund", true, r -> refund(r, r.s("driverId")));
        server.on("/api/Explore/OrderRefund", true, r -> refund(r, r.s("travelId")));
    }

    /** orderStatus filter: the full code or its last four digits (OrderHelper sends "2010" unpaid, "2020" paid; paid includes x01010). */
    private static boolean statusMatches(int code, String filter) {
        if (filter.isEmpty()) return true;
        int last = code % 10000;
        return filter.equals(String.valueOf(code)) || filter.equals(String.valueOf(last)) || (filter.equals("2020") && last == PAID);
    }

    private static boolean typeMatches(JsonObject o, String type) {
        if (type.isEmpty() || type.equals("all") || type.equals("-1")) return true;
        for (String[] k : KINDS) {
            if (!k[0].equals(Json.str(o, "kind"))) continue;
            // OrderHelper sends the business type, with "1030" for both kinds of exploration (103010, 103020).
            return type.equalsIgnoreCase(k[0]) || type.equals(k[3]) || Json.str(o, "businessType").startsWith(type);
        }
        return false;
    }

    private static String description(JsonObject o) {
        int n = Json.array(o, "items").size();
        String d = Json.str(o, "description");
        return !d.isEmpty() ? d : n + (Json.str(o, "kind").equals("event") ? "名车手" : "人") + "  " + Json.str(o, "createTime");
    }

    private Object refund(Req r, String itemId) {
        JsonObject o = order(r, r.s("orderId"));
        if (r.s("why").isEmpty()) throw new Req.Refuse("请输入退款原因");
        int s = Json.integer(o, "orderStatus") % 10000;
        if (s != PAID && s != 2020) throw new Req.Refuse("当前订单状态不能退款");
        boolean all = true;
        boolean found = itemId == null || itemId.isEmpty();
        for (JsonObject it : Json.objects(o, "items")) {
            if (itemId == null || itemId.isEmpty() || Json.str(it, "id").equals(itemId)) {
                found = true;
                it.addProperty("status", 3);
                it.addProperty("statusName", "退款中");
                it.addProperty("why", r.s("why"));
            }
            if (Json.integer(it, "status") != 3) all = false;
        }
        if (!found) throw new Req.Refuse("订单中没有该报名人");
        if (all) setStatus(o, REFUNDING);
        o.addProperty("refundTime", Json.now());
        o.addProperty("why", r.s("why"));
        return null;
    }

    /** GetOrderMessage: {order: OrderDetailsEntity, ...the kind's own parts}. */
    private JsonObject orderDetail(JsonObject o) {
        JsonObject d = Json.pick(o, "orderId", "orderStatus", "orderStatusText", "realPay", "payType", "imgUrl", "place", "activeType",
                "activeRange", "useData", "typeName", "eventDetail");
        d.addProperty("orderTimeValue", Json.str(o, "createTime"));
        d.addProperty("payTimeData", Json.str(o, "payTime"));
        d.addProperty("payTypeName", Json.integer(o, "payType") == 0 ? "支付宝" : Json.integer(o, "payType") == 1 ? "微信支付" : "");
        d.addProperty("title", Json.str(o, "name"));
        d.addProperty("firstPhoto", Json.str(o, "imgUrl"));
        d.addProperty("status", Json.integer(o, "orderStatus"));
        d.addProperty("statusName", Json.str(o, "orderStatusText"));
        d.addProperty("refundTime", Json.str(o, "refundTime"));
        String target = Json.str(o, "targetId");
        JsonObject res = new JsonObject();
        res.add("order", d);
        JsonArray items = Json.arr(Json.objects(o, "items"));
        switch (Json.str(o, "kind")) {
            case "hero":
                d.addProperty("heroId", target);
                d.addProperty("heroName", Json.str(o, "name"));
                res.add("travels", items);
                break;
            case "explore":
                d.addProperty("heroId", target);
                d.addProperty("contextId", target);
                res.add("travels", items);
                break;
            case "event":
                d.addProperty("eventId", target);
                d.addProperty("eventName", Json.str(o, "name"));
                for (JsonElement e : items) {
                    JsonObject it = e.getAsJsonObject();
                    it.addProperty("driverName", Json.str(it, "name"));
                    it.addProperty("statusText", Json.str(it, "statusName"));
                    it.addProperty("lD_BI_Driver_Id", Json.str(it, "id"));
                }
                res.add("drivers", items);
                break;
            case "scenic":
                JsonObject sc = st.find("scenics", target);
                JsonObject info = sc == null ? new JsonObject() : Json.pick(sc, "id", "name", "labels", "isCanReturn", "isCanCurrency", "isCanRedPacket");
                info.addProperty("firstPhoto", Json.str(o, "imgUrl"));
                info.addProperty("amount", String.valueOf(Json.num(o, "amount")));
                res.add("scenicInfo", info);
                res.add("travels", o.has("taker") ? o.get("taker").deepCopy() : new JsonObject());
                res.add("tickets", items);
                break;
            case "hotel":
                JsonObject h = st.find("hotels", target);
                res.add("hotelInfo", h == null ? new JsonObject() : Json.pick(h, "id", "name", "place", "gpsx", "gpsy", "phone", "pictures", "price"));
                JsonObject room = o.has("room") ? o.getAsJsonObject("room").deepCopy() : new JsonObject();
                room.add("orderTravels", o.has("travelNames") ? o.get("travelNames").deepCopy() : new JsonArray());
                room.addProperty("bookTime", Json.str(o, "createTime"));
                res.add("boomRoomDetail", room);
                break;
            default:
                res.add("items", items);
        }
        return res;
    }

    /** OrderToPay: the amounts the pay screen needs, with one line per bought item. */
    private JsonObject toPay(JsonObject o) {
        if (Json.integer(o, "orderStatus") % 10000 != UNPAID) throw new Req.Refuse("订单状态不允许支付");
        JsonObject p = Json.obj("id", Json.str(o, "id"), "orderId", Json.str(o, "id"), "realPay", Json.num(o, "realPay"),
                "liuDaDeduction", Json.integer(o, "liuDaDeduction"), "redPacketDeduction", Json.integer(o, "redPacketDeduction"),
                "days", Json.integer(o.getAsJsonObject("room"), "days"), "roomCount", Json.integer(o, "roomCount"));
        JsonArray lines = new JsonArray();
        for (JsonObject it : Json.objects(o, "items")) {
            JsonObject l = it.deepCopy();
            l.addProperty("driverName", Json.str(it, "name"));
            l.addProperty("ticketName", Json.str(it, "name"));
            if (!l.has("amount")) l.addProperty("amount", Json.num(it, "price"));
            if (!l.has("count")) l.addProperty("count", 1);
            lines.add(l);
        }
        String key;
        switch (Json.str(o, "kind")) {
            case "hero": key = "heroOrdertravelDetails"; break;
            case "explore": key = "exploreTravelDetails"; break;
            case "event": key = "eventdriverDetails"; break;
            case "hotel": key = "roomAmountInfos"; break;
            default: key = "ticketAmountInfos";
        }
        p.add(key, lines);
        return p;
    }
}
