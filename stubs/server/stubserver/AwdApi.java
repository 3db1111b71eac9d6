// Stand-in for the app's backend (its real hosts cannot be reached): the all-wheel-drive section:
// competitions (events, drivers, grades, rankings), hero meets, exploration trips, and their albums.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AwdApi {
    private final StubServer server;
    private final Store st;

    AwdApi(StubServer server) {
        this.server = server;
        this.st = server.store();
        registerHome();
        registerEvents();
        registerDrivers();
        registerGrades();
        registerHeroes();
        registerExplores();
        for (String p : new String[]{"Event", "Hero", "Explore", "TourLine", "Scenic", "Food"}) registerAlbums(server, "/api/" + p);
    }

    // ------------------------------------------------------------------ AWD home

    private void registerHome() {
        server.on("/api/AllWheelDrive/GetHome", false, r -> Json.obj("advertisings", banners(st, "awd"), "thematic", banners(st, "awd_theme"),
                "drive", firstPage(recommends(""))));
        server.on("/api/AllWheelDrive/GetHomePaging", false, r -> r.page(recommends("")));
        server.on("/api/AllWheelDrive/GetSearchData", false, r -> r.page(recommends(r.s("key"))));
    }

    static JsonArray banners(Store st, String place) {
        return Json.arr(st.where("banners", "place", place));
    }

    static JsonObject banner(Store st, String place) {
        List<JsonObject> l = st.where("banners", "place", place);
        return l.isEmpty() ? null : l.get(0).deepCopy();
    }

    static <T> List<T> firstPage(List<T> all) {
        return new ArrayList<>(all.subList(0, Math.min(10, all.size())));
    }

    /** RecommendVo rows built from the events (type 1), hero meets (type 2) and exploration trips (type 3). */
    private List<JsonObject> recommends(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : st.list("events")) {
            if (!Json.matches(e, key, "title", "place")) continue;
            JsonObject v = Json.pick(e, "id", "title", "firstPhoto", "place", "statusName", "byTime", "status", "activitieStatus", "subTitle");
            v.addProperty("type", 1);
            v.addProperty("activeTimeRange", Json.str(e, "eventTimeRange"));
            out.add(v);
        }
        for (JsonObject h : st.list("heroes")) {
            if (!Json.matches(h, key, "title", "place")) continue;
            JsonObject v = Json.countdown(heroItem(h));
            v.addProperty("type", 2);
            v.addProperty("heroType", Json.integer(h, "type"));
            v.addProperty("activeTimeRange", Json.str(h, "heroTimeRange"));
            out.add(v);
        }
        for (JsonObject x : st.list("explores")) {
            if (!Json.matches(x, key, "title", "place")) continue;
            JsonObject v = Json.countdown(exploreDetail(x));
            v.addProperty("type", 3);
            v.addProperty("exploreType", Json.str(x, "type"));
            v.addProperty("activeTimeRange", Json.str(x, "exploreTimeRange"));
            out.add(v);
        }
        out.sort(Comparator.comparing((JsonObject o) -> Json.str(o, "byTime")).reversed());
        return out;
    }

    // ------------------------------------------------------------------ competitions

    private void registerEvents() {
        server.on("/api/Event/GetHome", false, r -> Json.obj("top", banner(st, "event"), "event", firstPage(events(""))));
        server.on("/api/Event/GetHomePaging", false, r -> r.page(events("")));
        server.on("/api/Event/GetSearchData", false, r -> r.page(events(r.s("key"))));
        server.on("/api/Event/GetEventDetail", false, r -> event(r.any("Id", "EventId", "id")).deepCopy());
        server.on("/api/Event/GetEventDetailForDrive", false, r -> event(r.s("DriveId")).deepCopy());
        server.on("/api/Event/OrderApply", true, r -> {
            JsonObject e = event(r.s("eventId"));
            if (!Json.str(e, "activitieStatusName").equals("开始报名")) throw new Req.Refuse("该赛事当前不能报名");
            List<String> ids = r.list("driverId");
            if (ids.isEmpty()) throw new Req.Refuse("请先选择报名人!");
            JsonArray items = new JsonArray();
            JsonArray drivers = new JsonArray();
            double price = Json.num(e, "costs");
            for (String id : ids) {
                JsonObject d = driver(r, id);
                items.add(Json.obj("id", id, "name", Json.str(d, "name"), "riderNumber", Json.str(d, "riderNumber"), "price", price,
                        "groupName", Json.str(d, "groupName"), "team", Json.str(d, "team")));
                drivers.add(d.deepCopy());
            }
            JsonObject o = CommonApi.newOrder(st, r.uid(), "event", e, Json.str(e, "title"), Json.str(e, "firstPhoto"), price * ids.size(), items);
            o.addProperty("place", Json.str(e, "place"));
            o.addProperty("activeRange", Json.str(e, "rangeTime"));
            o.addProperty("eventDetail", Json.str(e, "eventDetail"));
            return Json.obj("orderId", Json.str(o, "id"), "drivers", drivers, "people", ids.size(), "payCountdown", 900);
        });
    }

    private List<JsonObject> events(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : st.list("events")) {
            if (!Json.matches(e, key, "title", "place", "groupName")) continue;
            out.add(Json.pick(e, "id", "title", "firstPhoto", "place", "eventTimeRange", "statusName", "byTime", "status", "activitieStatus",
                    "activitieStatusName", "subTitle", "type"));
        }
        return out;
    }

    private JsonObject event(String id) {
        JsonObject e = st.find("events", id);
        if (e == null) throw new Req.Refuse("赛事不存在");
        return e;
    }

    // ------------------------------------------------------------------ race drivers (belong to a user)

    private static final String[] DRIVER_FIELDS = {"name", "sex", "height", "weight", "blood", "iDcard", "license", "groupName", "groupCode",
            "phone", "eContact", "eCall", "entryModel", "team", "introduction"};

    private void registerDrivers() {
        server.on("/api/Event/GetIndustryDriver", true, r -> {
            JsonObject e = st.find("events", r.s("EventId"));
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (JsonObject g : Json.objects(e, "groups")) {
                groups.put(Json.str(g, "code"), Json.obj("groupCode", Json.str(g, "code"), "groupName", Json.str(g, "name"), "isShow", true, "driver", new JsonArray()));
            }
            for (JsonObject d : st.where("drivers", "userId", r.uid())) {
                String code = Json.str(d, "groupCode");
                JsonObject g = groups.computeIfAbsent(code, c -> Json.obj("groupCode", c, "groupName", Json.str(d, "groupName"), "isShow", true, "driver", new JsonArray()));
                g.getAsJsonArray("driver").add(d.deepCopy());
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : groups.values()) if (g.getAsJsonArray("driver").size() > 0) out.add(g);
            return out;
        });
        server.on("/api/Event/GetPersonalDriver", true, r -> {
            // MyDriverVo: the user's drivers grouped by their group, and every group the events offer.
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (JsonObject e : st.list("events")) {
                for (JsonObject g : Json.objects(e, "groups")) groups.putIfAbsent(Json.str(g, "code"), Json.obj("code", Json.str(g, "code"), "name", Json.str(g, "name")));
            }
            Map<String, JsonObject> drivers = new LinkedHashMap<>();
            for (JsonObject d : st.where("drivers", "userId", r.uid())) {
                JsonObject g = drivers.computeIfAbsent(Json.str(d, "groupCode"), c -> Json.obj("groupCode", c, "groupName", Json.str(d, "groupName"), "isShow", true, "driver", new JsonArray()));
                g.getAsJsonArray("driver").add(d.deepCopy());
            }
            return Json.obj("drivers", new ArrayList<>(drivers.values()), "groups", new ArrayList<>(groups.values()));
        });
        server.on("/api/Event/DeleteDriver", true, r -> {
            JsonObject d = driver(r, r.any("driverId", "id"));
            st.list("drivers").remove(d);
            return null;
        });
        StubServer.Handler save = r -> {
            String card = r.s("iDcard");
            if (card.isEmpty()) throw new Req.Refuse("身份证号码不能为空");
            if (!card.matches("\\d{15}|\\d{17}[\\dXx]")) throw new Req.Refuse("身份证不符合规则");
            if (r.s("name").isEmpty()) throw new Req.Refuse("姓名不能为空");
            JsonObject d = r.has("id") ? st.find("drivers", r.s("id")) : null;
            if (d != null && !Json.str(d, "userId").equals(r.uid())) throw new Req.Refuse("车手不存在");
            if (d == null) d = st.where("drivers", x -> Json.str(x, "userId").equals(r.uid()) && Json.str(x, "iDcard").equalsIgnoreCase(card))
                    .stream().findFirst().orElse(null);
            if (d == null) d = st.insert("drivers", Json.obj("userId", r.uid(), "riderNumber", String.valueOf(100 + st.list("drivers").size())));
            for (String f : DRIVER_FIELDS) if (r.body().has(f)) d.add(f, r.body().get(f).deepCopy());
            return Json.str(d, "id");
        };
        server.on("/api/Event/SaveDriver", true, save);
        server.on("/api/Event/SavePersonalDriver", true, save);
        server.on("/api/Event/GetDriverDetailsByIDCard", true, r -> st.where("drivers",
                x -> Json.str(x, "userId").equals(r.uid()) && Json.str(x, "iDcard").equalsIgnoreCase(r.s("IDCard"))).stream().findFirst().map(JsonObject::deepCopy).orElse(null));
        server.on("/api/Event/GetDriverDetails", true, r -> driver(r, r.s("DriverId")).deepCopy());
        server.on("/api/Event/GetOrdertDriverDetails", true, r -> {
            JsonObject d = driver(r, r.s("DriverId")).deepCopy();
            for (JsonObject it : Json.objects(CommonApi.order(r, r.s("OrderId")), "items")) {
                if (Json.str(it, "id").equals(r.s("DriverId"))) Json.copy(it, d, "status", "statusName", "price");
            }
            return d;
        });
    }

    private JsonObject driver(Req r, String id) {
        JsonObject d = st.find("drivers", id);
        if (d == null || !Json.str(d, "userId").equals(r.uid())) throw new Req.Refuse("车手不存在");
        return d;
    }

    // ------------------------------------------------------------------ grades and rankings ("grades": one row per driver, event, group, race)

    private void registerGrades() {
        server.on("/api/Event/GetDriveEventSorce", false, r -> {
            int race = r.i("raceType", 1);
            List<JsonObject> rows = grades(r, g -> Json.integer(g, "raceType") == race);
            rows.sort(Comparator.comparingInt(g -> Json.integer(g, "ranking")));
            return Json.arr(r.page(rows));
        });
        server.on("/api/Event/GetEventPeopleGroup", false, r -> {
            // Crowd groups: the drivers of the first race in ranking order, in rows of 2 (peopleGroup 1) or 3 (peopleGroup 2).
            int size = r.i("peopleGroup", 1) == 2 ? 3 : 2;
            List<JsonObject> rows = grades(r, g -> Json.integer(g, "raceType") == 1);
            rows.sort(Comparator.comparingInt(g -> Json.integer(g, "ranking")));
            JsonArray out = new JsonArray();
            for (int i = 0; i < rows.size(); i += size) {
                JsonArray detail = new JsonArray();
                for (JsonObject g : rows.subList(i, Math.min(rows.size(), i + size))) {
                    detail.add(Json.obj("name", Json.str(g, "name"), "team", Json.str(g, "team"), "riderNumber", Json.str(g, "riderNumber")));
                }
                out.add(Json.obj("rowGroup", "第" + (i / size + 1) + "组", "detail", detail));
            }
            return out;
        });
        server.on("/api/Event/QueryTeamEventSorce", false, r -> r.page(ranking(grades(r, g -> true), true)));
        server.on("/api/Event/GetAnnualMessage", false, r -> {
            JsonArray events = new JsonArray();
            for (JsonObject e : st.list("events")) events.add(Json.obj("id", Json.str(e, "id"), "name", Json.str(e, "title"), "code", Json.str(e, "id")));
            JsonObject e = st.find("events", r.s("EventId"));
            if (e == null && !st.list("events").isEmpty()) e = st.list("events").get(0);
            JsonArray groups = new JsonArray();
            for (JsonObject g : Json.objects(e, "groups")) groups.add(Json.obj("groupCode", Json.str(g, "code"), "groupName", Json.str(g, "name"),
                    "code", Json.str(g, "code"), "name", Json.str(g, "name")));
            return Json.obj("events", events, "groups", groups);
        });
        server.on("/api/Event/AnnualScoreRanking", false, r -> r.page(ranking(grades(r, g -> true), r.i("scoreType", 1) == 2)));
        server.on("/api/Event/SearchAnnualScoreRanking", false, r -> {
            if (r.s("key").isEmpty()) throw new Req.Refuse("搜索条件不能为空");
            JsonArray teams = new JsonArray();
            JsonArray personals = new JsonArray();
            // An empty eventId (the screen's start) searches the whole year: every event's groups and grades.
            String event = r.s("eventId");
            Map<String, JsonObject> byCode = new LinkedHashMap<>();
            for (JsonObject e : st.list("events")) {
                if (!event.isEmpty() && !Json.str(e, "id").equals(event)) continue;
                for (JsonObject g : Json.objects(e, "groups")) byCode.putIfAbsent(Json.str(g, "code"), g);
            }
            for (JsonObject g : byCode.values()) {
                String code = Json.str(g, "code");
                List<JsonObject> rows = st.where("grades", x -> (event.isEmpty() || Json.str(x, "eventId").equals(event)) && Json.str(x, "groupCode").equals(code));
                List<JsonObject> team = filterKey(ranking(rows, true), r.s("key"));
                List<JsonObject> pers = filterKey(ranking(rows, false), r.s("key"));
                if (!team.isEmpty()) teams.add(Json.obj("groupCode", code, "groupName", Json.str(g, "name"), "type", 2, "list", team));
                if (!pers.isEmpty()) personals.add(Json.obj("groupCode", code, "groupName", Json.str(g, "name"), "type", 1, "list", pers));
            }
            return Json.obj("teams", teams, "personals", personals);
        });
    }

    private List<JsonObject> grades(Req r, java.util.function.Predicate<JsonObject> more) {
        String event = r.s("eventId", r.s("EventId"));
        String group = r.s("groupCode");
        String key = r.s("key");
        return st.where("grades", g -> (event.isEmpty() || Json.str(g, "eventId").equals(event)) && (group.isEmpty() || Json.str(g, "groupCode").equals(group))
                && Json.matches(g, key, "name", "team", "riderNumber") && more.test(g));
    }

    private static List<JsonObject> filterKey(List<JsonObject> rows, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) if (Json.matches(o, key, "driverName", "team", "riderNumber")) out.add(o);
        return out;
    }

    /** CompetitonGradeVo rows: points summed per driver (or per team, with no driver name: the screens then show the team), best first, with their ranking. */
    private static List<JsonObject> ranking(List<JsonObject> rows, boolean byTeam) {
        Map<String, JsonObject> sum = new LinkedHashMap<>();
        for (JsonObject g : rows) {
            String k = byTeam ? Json.str(g, "team") : Json.str(g, "riderNumber") + "|" + Json.str(g, "name");
            JsonObject s = sum.computeIfAbsent(k, x -> Json.obj("driverName", byTeam ? "" : Json.str(g, "name"), "riderNumber", byTeam ? "" : Json.str(g, "riderNumber"),
                    "team", Json.str(g, "team"), "eventId", Json.str(g, "eventId"), "sroce", 0, "totalSroce", 0));
            s.addProperty("sroce", Json.integer(s, "sroce") + Json.integer(g, "integral"));
            s.addProperty("totalSroce", Json.integer(s, "totalSroce") + Json.integer(g, "integral"));
        }
        List<JsonObject> out = new ArrayList<>(sum.values());
        out.sort(Comparator.comparingInt((JsonObject s) -> Json.integer(s, "sroce")).reversed());
        for (int i = 0; i < out.size(); i++) out.get(i).addProperty("ranking", i + 1);
        return out;
    }

    // ------------------------------------------------------------------ hero meets

    private void registerHeroes() {
        server.on("/api/Hero/GetHome", false, r -> Json.obj("top", banner(st, "hero"), "hero", firstPage(heroes(""))));
        server.on("/api/Hero/GetHomePaging", false, r -> r.page(heroes("")));
        server.on("/api/Hero/GetSearchData", false, r -> r.page(heroes(r.s("key"))));
        server.on("/api/Hero/GetHeroDetailForId", false, r -> heroItem(hero(r.any("Id", "id", "heroId"))));
        server.on("/api/Hero/GetHeroDetailForDrive", false, r -> heroItem(hero(r.s("DriveId"))));
        // A personal customised trip (type 1): its title, advisory phone and album photos.
        server.on("/api/Hero/GetHeroVipDetail", false, r -> {
            JsonObject h = hero(r.any("Id", "id"));
            List<String> album = new ArrayList<>();
            for (JsonObject m : st.where("media", m -> Json.str(m, "ownerId").equals(Json.str(h, "id")) && Json.integer(m, "albumsType") == 1)) {
                album.add(Json.str(m, "imagePath"));
            }
            return Json.obj("title", Json.str(h, "title"), "advisoryPhone", Json.str(h, "advisoryPhone"), "album", album);
        });
        server.on("/api/Hero/OrderApply", true, r -> {
            JsonObject h = hero(r.s("heroId"));
            if (Json.integer(h, "status") >= 3) throw new Req.Refuse("报名已结束");
            List<JsonObject> people = CommonApi.travellersById(r, r.list("travelId"));
            if (people.isEmpty()) throw new Req.Refuse("请先选择报名人");
            if (Json.integer(h, "number") > 0 && taken(Json.str(h, "id")) + people.size() > Json.integer(h, "number")) throw new Req.Refuse("报名人数已满");
            JsonObject o = signUp(r, "hero", h, people, Json.num(h, "price"));
            return Json.obj("orderId", Json.str(o, "id"), "payCountdown", 900, "travels", Json.array(o, "items").deepCopy());
        });
    }

    private JsonObject signUp(Req r, String kind, JsonObject target, List<JsonObject> people, double price) {
        JsonArray items = new JsonArray();
        for (JsonObject p : people) items.add(Json.obj("id", Json.str(p, "id"), "ordertravelId", Json.str(p, "id"), "name", Json.str(p, "name"), "price", price));
        JsonObject o = CommonApi.newOrder(st, r.uid(), kind, target, Json.str(target, "title"), Json.str(target, "firstPhoto"), price * people.size(), items);
        Json.copy(target, o, "place", "typeName", "activeType");
        return o;
    }

    /** How many places of a hero meet or trip are taken by orders that are not cancelled. */
    private int taken(String targetId) {
        int n = 0;
        for (JsonObject o : st.where("orders", "targetId", targetId)) {
            if (Json.integer(o, "orderStatus") % 10000 != CommonApi.CANCELLED) n += Json.array(o, "items").size();
        }
        return n;
    }

    private List<JsonObject> heroes(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : st.list("heroes")) if (Json.matches(h, key, "title", "place", "typeName")) out.add(Json.countdown(heroItem(h)));
        return out;
    }

    private JsonObject heroItem(JsonObject h) {
        JsonObject o = h.deepCopy();
        o.addProperty("realNumber", String.valueOf(Json.integer(h, "realNumber") + taken(Json.str(h, "id"))));
        return o;
    }

    private JsonObject hero(String id) {
        JsonObject h = st.find("heroes", id);
        if (h == null) throw new Req.Refuse("该英雄会不存在");
        return h;
    }

    // ------------------------------------------------------------------ exploration trips (type "1" expedition, paid; "2" research, free)

    private void registerExplores() {
        server.on("/api/Explore/GetHome", false, r -> Json.obj("top", banner(st, "explore"), "explore", firstPage(explores(""))));
        server.on("/api/Explore/GetHomePaging", false, r -> r.page(explores("")));
        server.on("/api/Explore/GetSearchData", false, r -> r.page(explores(r.s("key"))));
        server.on("/api/Explore/GetExploreDetailForId", false, r -> exploreDetail(explore(r.any("Id", "id"))));
        server.on("/api/Explore/GetExploreDetailForDrive", false, r -> exploreDetail(explore(r.s("DriveId"))));
        server.on("/api/Explore/OrderApply", true, r -> {
            JsonObject x = explore(r.s("exploreId"));
            if (Json.integer(x, "status") >= 3) throw new Req.Refuse("报名已结束");
            List<JsonObject> people = CommonApi.travellersById(r, r.list("travelexpedId"));
            if (people.isEmpty()) throw new Req.Refuse("请先选择报名人");
            boolean research = !Json.str(x, "type").equals("1");
            JsonObject o = signUp(r, "explore", x, people, research ? 0 : Json.num(x, "price"));
            if (research) {
                o.addProperty("businessType", 103020);
                CommonApi.setStatus(o, CommonApi.PAID);
                for (JsonObject it : Json.objects(o, "items")) {
                    it.addProperty("status", 2);
                    it.addProperty("statusName", "申请中");
                }
            }
            return Json.obj("orderId", Json.str(o, "id"), "payCountdown", 900, "travels", Json.array(o, "items").deepCopy());
        });
    }

    private List<JsonObject> explores(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : st.list("explores")) if (Json.matches(x, key, "title", "place", "typeName")) out.add(exploreDetail(x));
        return out;
    }

    private JsonObject exploreDetail(JsonObject x) {
        JsonObject o = x.deepCopy();
        o.addProperty("realNumber", Json.integer(x, "realNumber") + taken(Json.str(x, "id")));
        return o;
    }

    private JsonObject explore(String id) {
        JsonObject x = st.find("explores", id);
        if (x == null) throw new Req.Refuse("数据为空");
        return x;
    }

    // ------------------------------------------------------------------ albums ("media": ownerId, albumsType 1 photo / 2 video)

    static void registerAlbums(StubServer server, String prefix) {
        Store st = server.store();
        server.on(prefix + "/GetAlbumsType", false, r -> {
            JsonArray out = new JsonArray();
            for (int type = 1; type <= 2; type++) {
                String t = String.valueOf(type);
                List<JsonObject> l = st.where("media", m -> Json.str(m, "ownerId").equals(r.id()) && Json.str(m, "albumsType").equals(t));
                if (!l.isEmpty()) out.add(Json.obj("albumsType", type, "count", l.size(), "fistPhono", Json.str(l.get(0), "imagePath")));
            }
            return out;
        });
        server.on(prefix + "/GetAlbums", false, r -> {
            String type = r.s("AlbumsType", "1");
            List<JsonObject> l = st.where("media", m -> Json.str(m, "ownerId").equals(r.s("Id")) && Json.str(m, "albumsType").equals(type));
            JsonArray out = new JsonArray();
            for (JsonObject m : r.page(l)) out.add(Json.obj("type", Json.integer(m, "albumsType"), "imagePath", Json.str(m, "imagePath"), "videoPath", Json.str(m, "videoPath")));
            return out;
        });
    }
}
