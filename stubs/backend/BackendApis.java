/*
 * Sorts each gateway call by API name: four gateway APIs answer bare, any other known API is
 * wrapped as a state plus data, an ApiError becomes a state with no data, and an unknown name
 * gives null. Every file, image and download URL is built on the request's Host, and the state
 * maps are written by report calls and read back by later list calls.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The APIs of the backend stand-in ({@link BackendServer}): each answer is computed from the request,
 * data.json and the state kept here (likes, played games, appointments, users made by initSummary,
 * uploads, logs and stats); vids are signed with the data's vidKey, so they need no state. Field
 * names follow the request and response classes of the app (cn.brivovia.maso.api.model,
 * com.ct.rantu.business.../api/model).
 */
final class BackendApis {
    /** One gateway call: the API name, the request's data, the Host it came to, its x-mg-* headers. */
    static final class Call {
        final String api;
        final JSONObject data;
        final String host;
        final Map<String, String> headers;
        final String remoteIp;

        Call(String api, JSONObject data, String host, Map<String, String> headers, String remoteIp) {
            this.api = api;
            this.data = data == null ? new JSONObject() : data;
            this.host = host;
            this.headers = headers;
            this.remoteIp = remoteIp;
        }

        /**
         * The signed-in user: x-mg-uid, the raw ucid (x-mg-alg 2) or the ucid encrypted with the
         * appkey and Base64 (x-mg-alg 1); 0 for a guest.
         */
        long ucid() {
            String uid = headers.get("x-mg-uid");
            // A uid that is not 1 to 18 digits is taken as Base64 of an encrypted ucid; bad Base64
            // ends as guest 0, and so does a decrypted text that is not 1 to 18 digits.
            if (uid != null && !uid.isEmpty() && !uid.matches("\\d{1,18}")) {
                byte[] plain;
                try {
                    plain = BackendServer.decrypt(headers.get("x-mg-appkey"), java.util.Base64.getDecoder().decode(uid));
                } catch (IllegalArgumentException e) {
                    plain = null;
                }
                uid = plain == null ? null : new String(plain, java.nio.charset.StandardCharsets.UTF_8);
            }
            // Allowing at most 18 digits keeps parseLong inside the long range, so it cannot throw
            // here.
            return uid != null && uid.matches("\\d{1,18}") ? Long.parseLong(uid) : 0L;
        }
    }

    /** An API's error state, answered as result.state with no data. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final int NOT_FOUND = 5000404;
    static final int BAD_PARAM = 5000400;
    static final String[] BACKENDS = {"noah_server", "noah_user", "noah_game_biz", "noah_review",
            "noah_video", "noah_config", "noah_msg_center", "noah_log", "masia_appinfo"};

    final JSONObject data;
    final File filesDir;
    /** ucid -> gameId -> collectStatus as last sent. */
    final Map<Long, Map<Integer, Integer>> likes = new ConcurrentHashMap<>();
    /** ucid -> gameId -> played time, most recent report last. */
    final Map<Long, LinkedHashMap<Integer, Long>> played = new ConcurrentHashMap<>();
    final Map<Long, Set<Integer>> appointments = new ConcurrentHashMap<>();
    final Map<Long, JSONObject> users = new ConcurrentHashMap<>();
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    final List<String> logs = new CopyOnWriteArrayList<>();
    final List<Object> stats = new CopyOnWriteArrayList<>();
    private final Map<Integer, JSONObject> games = new LinkedHashMap<>();
    private final Map<Integer, JSONObject> packages = new LinkedHashMap<>();

    BackendApis(JSONObject data, File filesDir) {
        this.data = data;
        this.filesDir = filesDir;
        for (JSONObject game : data.getJSONArray("games").toJavaList(JSONObject.class)) {
            games.put(game.getInteger("gameId"), game);
        }
        for (JSONObject pkg : data.getJSONArray("packages").toJavaList(JSONObject.class)) {
            packages.put(pkg.getInteger("pkgId"), pkg);
        }
        for (JSONObject user : data.getJSONArray("users").toJavaList(JSONObject.class)) {
            users.put(user.getLong("ucid"), user);
        }
    }

    /** The result of a gateway call, or null for an API this server does not know. */
    Object answer(Call call) {
        switch (call.api) {
            case "maga.system.connect":
                return connect(call);
            case "maga.system.getConfig":
                return gatewayConfig(call);
            case "maga.system.stat":
                stats.add(call.data.get("stats"));
                return new JSONObject();
            case "maga.system.info":
                return obj("yourIp", call.remoteIp);
            default:
        }
        Object result;
        try {
            result = business(call);
        } catch (ApiError e) {
            return obj("state", BackendServer.state(e.code, e.getMessage()));
        }
        // A business API may return null as its data, so the NO_API marker is what tells an
        // unknown API apart from a known one with an empty answer.
        if (result == NO_API) {
            return null;
        }
        JSONObject answer = obj("state", BackendServer.state(BackendServer.CODE_OK, "ok"));
        answer.put("data", result);
        return answer;
    }

    private static final Object NO_API = new Object();

    private Object business(Call call) {
        JSONObject d = call.data;
        switch (call.api) {
            case "noah_config.config.getList":
                return configList(call);
            case "noah_server.home.listModules":
                return listModules(call);
            case "noah_server.home.getContentList":
                return contentList(call);
            case "noah_server.home.listRecommendGamesByGameIds":
                return recommendGames(call, ids(d, "gameIds"));
            case "noah_server.subject.getSubjectInfo":
                return subjectInfo(call, subject(d.getLongValue("subjectId")));
            case "noah_server.subject.listGameModules":
                return subjectGames(call);
            case "noah_server.subject.getRecentList":
                return recentSubjects(call);
            case "noah_review.review.getHomeHotestReviewInfo":
                return hottestReviews(call);
            case "noah_user.base.profile.checkSummary": {
                JSONObject user = users.get(d.getLongValue("ucid"));
                JSONObject answer = obj("status", user == null ? 0 : 1);
                answer.put("summary", user == null ? null : summary(call, user));
                return answer;
            }
            case "noah_user.base.profile.getDetail":
                return userDetail(call, user(d.getLongValue("ucid")));
            case "noah_user.base.profile.getSummary":
                return summary(call, user(d.getLongValue("ucid")));
            case "noah_user.base.profile.getSummaryMulti": {
                JSONArray list = new JSONArray();
                for (Object ucid : array(d, "ucids")) {
                    JSONObject user = users.get(((Number) ucid).longValue());
                    if (user != null) {
                        list.add(summary(call, user));
                    }
                }
                return obj("list", list);
            }
            case "noah_user.base.profile.initSummary":
                return initSummary(d);
            case "noah_game_biz.collect.game.likeByCollectResult":
                // Each entry's game is looked up before its status is stored, so an unknown gameId
                // ends the call with NOT_FOUND, and entries earlier in the same request stay
                // stored.
                for (Object req : array(d, "gameCollectResultReqs")) {
                    JSONObject like = (JSONObject) req;
                    game(like.getIntValue("gameId"));
                    userLikes(call.ucid()).put(like.getInteger("gameId"), like.getIntValue("collectStatus"));
                }
                return true;
            case "noah_game_biz.collect.game.listByGameIds": {
                JSONArray result = new JSONArray();
                for (int gameId : ids(d, "gameIds")) {
                    JSONObject status = obj("gameId", gameId);
                    status.put("collectStatus", collectStatus(call.ucid(), gameId));
                    result.add(status);
                }
                return obj("result", result);
            }
            case "noah_game_biz.collect.game.listByUcid":
                return likedGames(call);
            case "noah_game_biz.collect.game.listDetail": {
                JSONArray result = new JSONArray();
                for (int gameId : ids(d, "gameIds")) {
                    result.add(gameDetail(call, game(gameId)));
                }
                return obj("result", result);
            }
            case "noah_game_biz.played.game.list":
                return playedGames(call);
            case "noah_game_biz.played.game.report":
                for (Object item : array(d, "playedGames")) {
                    JSONObject report = (JSONObject) item;
                    int gameId = report.getIntValue("gameId");
                    game(gameId);
                    LinkedHashMap<Integer, Long> mine = userPlayed(call.ucid());
                    // Removing before putting moves the game to the end of insertion order, so the
                    // map runs from least to most recently reported; playedGames copies it under
                    // this same lock.
                    synchronized (mine) {
                        mine.remove(gameId);
                        mine.put(gameId, report.getLongValue("playedTime"));
                    }
                }
                return null;
            case "noah_game_biz.played.game.delete": {
                LinkedHashMap<Integer, Long> mine = userPlayed(call.ucid());
                synchronized (mine) {
                    if (mine.remove(d.getIntValue("gameId")) == null) {
                        throw new ApiError(NOT_FOUND, "not a played game: " + d.getIntValue("gameId"));
                    }
                }
                return null;
            }
            case "noah_game_biz.gzone.getBaseInfoByGameId":
                return gameBase(call, game(d.getIntValue("gameId")));
            case "noah_game_biz.gzone.appointGameDownload": {
                game(d.getIntValue("gameId"));
                Set<Integer> mine = appointments.get(call.ucid());
                if (mine == null) {
                    mine = Collections.newSetFromMap(new ConcurrentHashMap<Integer, Boolean>());
                    appointments.put(call.ucid(), mine);
                }
                mine.add(d.getIntValue("gameId"));
                return null;
            }
            case "noah_game_biz.packages.down":
                return downUrl(call, pkg(d.getIntValue("pkgId")));
            case "noah_game_biz.packages.downPatch": {
                JSONArray result = new JSONArray();
                for (int pkgId : ids(d, "pkgIds")) {
                    JSONObject patch = obj("pkgId", pkgId);
                    patch.put("downUrl", downUrl(call, pkg(pkgId)));
                    result.add(patch);
                }
                return obj("result", result);
            }
            case "noah_game_biz.packages.identifyPkg":
                return identify(call);
            case "noah_game_biz.app.upgrade.upgrade":
                return upgrade(call);
            case "noah_video.vps.parseInfo":
                return video(call);
            case "noah_msg_center.msg.heartBeat":
                stats.add(d);
                return null;
            case "noah_log.log.upload":
                for (Object line : array(d, "logs")) {
                    logs.add(d.getString("logType") + "`" + line);
                }
                return new JSONObject();
            case "masia_appinfo.client.behavior.upload":
                stats.add(d);
                return null;
            default:
                return NO_API;
        }
    }

    // ---- gateway ----

    /** A new vid: a random part signed with the data's vidKey, so any server on this data takes it. */
    private JSONObject connect(Call call) {
        // The 32 hex characters of the random part plus the 16 of its signature give the 48 that
        // isVid checks.
        String random = UUID.randomUUID().toString().replace("-", "");
        return obj("vid", random + vidSign(random));
    }

    boolean isVid(String vid) {
        return vid.length() == 48 && vid.substring(32).equals(vidSign(vid.substring(0, 32)));
    }

    private String vidSign(String random) {
        return BackendServer.md5Hex(random + data.getString("vidKey")).substring(0, 16);
    }

    /** One gateway (this server) serving every backend id the app's services name. */
    private JSONObject gatewayConfig(Call call) {
        JSONObject gateway = obj("gwId", "gw-local");
        gateway.put("domain", call.host);
        gateway.put("name", "backend stand-in");
        JSONArray backends = new JSONArray();
        for (String backend : BACKENDS) {
            JSONObject of = obj("backendId", backend);
            of.put("gateways", Collections.singletonList("gw-local"));
            backends.add(of);
        }
        JSONObject result = obj("gateways", Collections.singletonList(gateway));
        result.put("gatewayOfBackend", backends);
        return result;
    }

    /** Config values changed after lastCheckTime (all when it is empty), and the server time. */
    private JSONObject configList(Call call) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long since = 0;
        String last = call.data.getString("lastCheckTime");
        try {
            // An empty or missing lastCheckTime gives 0, so every config entry with a time of 0 or
            // more is returned.
            since = last == null || last.isEmpty() ? 0 : format.parse(last).getTime();
        } catch (java.text.ParseException e) {
            throw new ApiError(BAD_PARAM, "lastCheckTime: " + last);
        }
        JSONArray params = new JSONArray();
        for (JSONObject entry : data.getJSONArray("config").toJavaList(JSONObject.class)) {
            if (entry.getLongValue("time") >= since) {
                JSONObject param = obj("key", entry.getString("key"));
                param.put("value", text(call, entry.getString("value")));
                params.add(param);
            }
        }
        JSONObject answer = obj("params", params);
        answer.put("time", format.format(new Date()));
        return answer;
    }

    // ---- home feed and subjects ----

    /** Cursor paging: the page after the module named lastRecordId (from the start when null). */
    private JSONObject listModules(Call call) {
        List<JSONObject> modules = data.getJSONArray("modules").toJavaList(JSONObject.class);
        String after = call.data.getString("lastRecordId");
        int from = 0;
        if (after != null) {
            // If several modules share the id, the last match wins; an id that matches none is
            // BAD_PARAM rather than a restart from the beginning.
            from = -1;
            for (int i = 0; i < modules.size(); i++) {
                if (after.equals(modules.get(i).getString("id"))) {
                    from = i + 1;
                }
            }
            if (from < 0) {
                throw new ApiError(BAD_PARAM, "unknown lastRecordId " + after);
            }
        }
        int size = call.data.getIntValue("size") > 0 ? call.data.getIntValue("size") : 10;
        int to = Math.min(modules.size(), from + size);
        JSONArray items = new JSONArray();
        for (JSONObject module : modules.subList(from, to)) {
            JSONObject item = obj("id", module.getString("id"));
            item.put("style", module.getIntValue("style"));
            item.put("flowProtocol", JSON.toJSONString(flow(call, module)));
            items.add(item);
        }
        JSONObject answer = obj("items", items);
        // On an empty page (the cursor was the last module) the cursor sent is returned unchanged.
        answer.put("lastRecordId", to > from ? modules.get(to - 1).getString("id") : after);
        // Example: 25 modules, size 10, cursor at index 9 gives from 10, to 20, currPage 2 and
        // nextPage 3; the cursor at index 19 gives 20 to 25 and nextPage -1.
        JSONObject page = pagination(from / size + 1, size, modules.size());
        page.put("nextPage", to < modules.size() ? page.getIntValue("currPage") + 1 : -1);
        answer.put("page", page);
        return answer;
    }

    /** The flow content of a module by its style: 1 a recommended game, 2 hot reviews, 3 a game column. */
    private JSONObject flow(Call call, JSONObject module) {
        JSONObject flow = obj("bizType", "style" + module.getIntValue("style"));
        flow.put("statId", module.getString("id"));
        flow.put("title", module.getString("title"));
        switch (module.getIntValue("style")) {
            case 1: {
                JSONObject game = game(module.getIntValue("gameId"));
                JSONObject review = module.containsKey("reviewId") ? review(module.getString("reviewId")) : null;
                flow.put("content", review != null ? review.getString("content") : game.getString("description"));
                flow.put("backImage", image(call, "game.png"));
                JSONObject ext = obj("type", 1);
                ext.put("bigBackImage", image(call, "game.png"));
                ext.put("bigBackImageTileColor", game.getString("posterColor"));
                ext.put("smallTitle", game.getString("subTitle"));
                flow.put("extInfo", ext);
                JSONObject info = obj("gameId", game.getIntValue("gameId"));
                info.put("gameName", game.getString("gameName"));
                info.put("gameIcon", image(call, "game.png"));
                info.put("gameCategory", category(game));
                JSONObject rate = rateSummary(game.getIntValue("gameId"));
                info.put("attitudeCount", rate.get("attitudeCount"));
                info.put("recommendRate", rate.get("recommendRate"));
                flow.put("gameInfo", info);
                for (JSONObject video : data.getJSONArray("videos").toJavaList(JSONObject.class)) {
                    if (video.getIntValue("gameId") == game.getIntValue("gameId")) {
                        flow.put("videoUrl", text(call, video.getString("pageUrl")));
                    }
                }
                if (review != null) {
                    flow.put("userInfo", userDetail(call, user(review.getLongValue("ucid"))));
                }
                return flow;
            }
            case 2: {
                JSONArray items = new JSONArray();
                for (Object id : module.getJSONArray("reviewIds")) {
                    JSONObject review = review((String) id);
                    JSONObject game = game(review.getIntValue("gameId"));
                    JSONObject item = obj("id", review.getString("reviewId"));
                    item.put("content", review.getString("content"));
                    item.put("gameId", game.getIntValue("gameId"));
                    item.put("gameName", game.getString("gameName"));
                    item.put("gameIcon", image(call, "game.png"));
                    item.put("backImage", image(call, "game.png"));
                    item.put("userInfo", userDetail(call, user(review.getLongValue("ucid"))));
                    items.add(item);
                }
                flow.put("itemList", items);
                return flow;
            }
            // Style 3 and any other unknown style take this branch; the games come from the
            // subject when subjectId is set, else from the module's own list.
            default: {
                List<Integer> gameIds = module.containsKey("subjectId")
                        ? ids(subject(module.getLongValue("subjectId")), "gameIds") : ids(module, "gameIds");
                flow.put("bizId", module.getString("id"));
                flow.put("subTitle", module.getString("subTitle"));
                JSONObject ext = obj("type", 1);
                ext.put("backImage", image(call, "game.png"));
                if (module.containsKey("subjectId")) {
                    ext.put("action", "http://m.host.example/share?pageType=ztxq&subjectId=" + module.getLongValue("subjectId"));
                }
                flow.put("extInfo", ext);
                JSONArray items = new JSONArray();
                for (int gameId : gameIds) {
                    JSONObject game = game(gameId);
                    JSONObject item = obj("gameId", gameId);
                    item.put("gameName", game.getString("gameName"));
                    item.put("gameIcon", image(call, "game.png"));
                    item.put("recommendRate", rateSummary(gameId).get("recommendRate"));
                    items.add(item);
                }
                flow.put("itemList", items);
                return flow;
            }
        }
    }

    /** Index paging over the feed: a best-game module per reviewed game, the daily games, the subjects. */
    private JSONObject contentList(Call call) {
        List<JSONObject> contents = new ArrayList<>();
        JSONArray daily = new JSONArray();
        for (JSONObject game : games.values()) {
            JSONObject item = gameModule(call, game);
            // A best-game module is only added for a game with at least one review, but every game
            // goes into the daily module.
            if (topReview(game.getIntValue("gameId")) != null) {
                JSONObject content = obj("moduleType", 1);
                content.put("bestGameModule", item);
                contents.add(content);
            }
            daily.add(item);
        }
        JSONObject dailyContent = obj("moduleType", 2);
        dailyContent.put("dailyGameModule", obj("items", daily));
        contents.add(dailyContent);
        JSONArray subjects = new JSONArray();
        for (JSONObject subject : data.getJSONArray("subjects").toJavaList(JSONObject.class)) {
            subjects.add(subjectInfo(call, subject));
        }
        JSONObject subjectModule = obj("guid", "subjects");
        subjectModule.put("subjectInfos", subjects);
        subjectModule.put("page", pagination(1, subjects.size(), subjects.size()));
        JSONObject subjectContent = obj("moduleType", 3);
        subjectContent.put("subjectModule", subjectModule);
        contents.add(subjectContent);
        return paged(call, contents, "contents");
    }

    private JSONObject subjectInfo(Call call, JSONObject subject) {
        JSONObject info = copy(subject, "subjectId", "subjectType", "title", "subTitle", "description", "publishTime");
        info.put("imageUrl", image(call, "game.png"));
        info.put("user", userDetail(call, user(subject.getLongValue("ucid"))));
        return info;
    }

    private JSONObject subjectGames(Call call) {
        List<JSONObject> modules = new ArrayList<>();
        for (int gameId : ids(subject(call.data.getLongValue("subjectId")), "gameIds")) {
            modules.add(gameModule(call, game(gameId)));
        }
        return paged(call, modules, "gameModules");
    }

    /** The other subjects, newest first. */
    private JSONObject recentSubjects(Call call) {
        long current = call.data.getLongValue("subjectId");
        List<JSONObject> subjects = new ArrayList<>();
        for (JSONObject subject : data.getJSONArray("subjects").toJavaList(JSONObject.class)) {
            if (subject.getLongValue("subjectId") != current) {
                subjects.add(subject);
            }
        }
        Collections.sort(subjects, (a, b) -> Long.compare(b.getLongValue("publishTime"), a.getLongValue("publishTime")));
        JSONArray infos = new JSONArray();
        for (JSONObject subject : subjects) {
            infos.add(subjectInfo(call, subject));
        }
        return obj("subjectInfos", infos);
    }

    /** A game with its reviews: the shape of the feed's game modules. */
    private JSONObject gameModule(Call call, JSONObject game) {
        int gameId = game.getIntValue("gameId");
        JSONObject module = obj("guid", "game-" + gameId);
        module.put("game", gameBase(call, game));
        module.put("reviewSummary", reviewSummary(gameId));
        module.put("attitude", attitude(gameId));
        JSONArray contents = new JSONArray();
        for (JSONObject review : reviews(gameId)) {
            JSONObject content = obj("contentId", review.getString("reviewId"));
            content.put("content", review.getString("content"));
            content.put("gameId", gameId);
            content.put("score", String.valueOf(review.getIntValue("score")));
            content.put("sourceType", 1);
            content.put("user", userDetail(call, user(review.getLongValue("ucid"))));
            contents.add(content);
        }
        module.put("recommendContents", contents);
        return module;
    }

    /** For each asked game, its review with the most likes. */
    private JSONObject hottestReviews(Call call) {
        JSONObject req = call.data.getJSONObject("homeHotestReviewInfoListReq");
        JSONArray list = new JSONArray();
        for (int gameId : ids(req == null ? new JSONObject() : req, "gameIds")) {
            JSONObject game = game(gameId);
            JSONObject review = topReview(gameId);
            if (review == null) {
                continue;
            }
            JSONObject info = copy(review, "reviewId", "content", "likeCount", "unlikeCount", "replyCount", "phoneModel");
            info.put("contentType", 1);
            info.put("publishStatus", 1);
            info.put("userScore", String.valueOf(review.getIntValue("score")));
            JSONObject summary = reviewSummary(gameId);
            info.put("gameScore", summary.getString("totalScore"));
            info.put("reviewCount", summary.getIntValue("reviewCount"));
            JSONObject gameInfo = obj("gameId", gameId);
            gameInfo.put("gameName", game.getString("gameName"));
            gameInfo.put("icon", image(call, "game.png"));
            info.put("gameInfo", gameInfo);
            info.put("userDetailInfo", userDetail(call, user(review.getLongValue("ucid"))));
            list.add(info);
        }
        return obj("homeHotestReviewInfoList", list);
    }

    /** The asked games in the asked order, with whether the caller likes each. */
    private JSONObject recommendGames(Call call, List<Integer> gameIds) {
        JSONArray items = new JSONArray();
        for (int gameId : gameIds) {
            JSONObject game = game(gameId);
            JSONObject item = obj("id", gameId);
            item.put("base", gameBase(call, game));
            JSONObject admin = obj("gamePosterImg", image(call, "game.png"));
            admin.put("gameZoneImg", image(call, "game.png"));
            admin.put("gameZoneColor", game.getString("posterColor"));
            item.put("gameAdminInfo", admin);
            JSONObject behavior = obj("ucid", call.ucid());
            behavior.put("liked", collectStatus(call.ucid(), gameId) == 1 ? 1 : 0);
            item.put("gameUserBehavior", behavior);
            item.put("images", gameBase(call, game).get("gameImgs"));
            item.put("reviewSummary", reviewSummary(gameId));
            JSONObject top = topReview(gameId);
            if (top != null) {
                JSONObject review = obj("content", top.getString("content"));
                review.put("gameId", gameId);
                review.put("user", userDetail(call, user(top.getLongValue("ucid"))));
                item.put("recommendReview", review);
            }
            items.add(item);
        }
        return obj("items", items);
    }

    // ---- my games ----

    /** The games the asked user likes (collectStatus 1), newest like first, index paged. */
    private JSONObject likedGames(Call call) {
        long ucid = call.data.containsKey("ucid") ? call.data.getLongValue("ucid") : call.ucid();
        List<JSONObject> result = new ArrayList<>();
        // The likes map keeps each game where it was first put, since put on an existing key does
        // not move it, so after the reverse the order follows each game's first entry.
        List<Map.Entry<Integer, Integer>> entries = new ArrayList<>(userLikes(ucid).entrySet());
        Collections.reverse(entries);
        for (Map.Entry<Integer, Integer> like : entries) {
            if (like.getValue() == 1) {
                result.add(gameDetail(call, game(like.getKey())));
            }
        }
        return paged(call, result, "result");
    }

    /** The user's played games, last played first, index paged. */
    private JSONObject playedGames(Call call) {
        long ucid = call.data.containsKey("ucid") ? call.data.getLongValue("ucid") : call.ucid();
        List<JSONObject> result = new ArrayList<>();
        LinkedHashMap<Integer, Long> mine = userPlayed(ucid);
        List<Map.Entry<Integer, Long>> entries;
        synchronized (mine) {
            entries = new ArrayList<>(mine.entrySet());
        }
        Collections.reverse(entries);
        for (Map.Entry<Integer, Long> entry : entries) {
            JSONObject detail = gameDetail(call, game(entry.getKey()));
            detail.put("playTime", entry.getValue());
            result.add(detail);
        }
        return paged(call, result, "result");
    }

    /** A game with its package and scores: the shape of the collect and played lists. */
    private JSONObject gameDetail(Call call, JSONObject game) {
        int gameId = game.getIntValue("gameId");
        JSONObject detail = obj("base", gameBase(call, game));
        detail.put("gameBaseInfo", gameBase(call, game));
        detail.put("reviewSummary", reviewSummary(gameId));
        detail.put("rateSummary", rateSummary(gameId));
        if (game.containsKey("pkgId")) {
            JSONObject pkgInfo = obj("pkgBase", pkgBase(pkg(game.getIntValue("pkgId"))));
            pkgInfo.put("pkgDatas", new JSONArray());
            detail.put("packageInfo", pkgInfo);
        }
        return detail;
    }

    private JSONObject identify(Call call) {
        JSONArray result = new JSONArray();
        for (Object item : array(call.data, "gameIdForPkgs")) {
            String name = ((JSONObject) item).getString("packageName");
            for (JSONObject pkg : packages.values()) {
                if (pkg.getString("pkgName").equals(name)) {
                    JSONObject found = obj("game", gameBase(call, game(pkg.getIntValue("gameId"))));
                    JSONObject pkgInfo = obj("pkgBase", pkgBase(pkg));
                    pkgInfo.put("pkgDatas", new JSONArray());
                    found.put("pkgInfo", pkgInfo);
                    result.add(found);
                }
            }
        }
        return obj("result", result);
    }

    private String downUrl(Call call, JSONObject pkg) {
        return "http://" + call.host + "/files/" + pkg.getString("file");
    }

    /** The upgrade package when it is newer than the caller's versionCode (from x-mg-client). */
    private JSONObject upgrade(Call call) {
        JSONObject upgrade = data.getJSONObject("upgrade");
        String client = call.headers.get("x-mg-client");
        JSONObject ex = client == null || !client.startsWith("{") ? null : JSON.parseObject(client).getJSONObject("ex");
        String versionCode = ex == null ? null : ex.getString("versionCode");
        // A missing, non-JSON or non-numeric client versionCode always gets the upgrade; an equal
        // or higher one gets null data with an OK state.
        if (versionCode != null && versionCode.matches("\\d+")
                && Integer.parseInt(versionCode) >= upgrade.getIntValue("versionCode")) {
            return null;
        }
        File file = new File(filesDir, upgrade.getString("file"));
        JSONObject answer = copy(upgrade, "title", "description", "force");
        answer.put("appUrl", "http://" + call.host + "/files/" + upgrade.getString("file"));
        answer.put("iconUrl", image(call, "game.png"));
        answer.put("uploadTime", file.lastModified());
        answer.put("signMd5", fileMd5(file));
        JSONObject base = copy(upgrade, "pkgName", "versionCode", "versionName");
        base.put("fileSize", file.length());
        base.put("bigFileSize", file.length());
        answer.put("pkgBase", base);
        return answer;
    }

    /** The video whose page URL is asked, with one fragment per resolution asked or known. */
    private JSONObject video(Call call) {
        JSONObject req = call.data.getJSONObject("req");
        String pageUrl = req == null ? null : req.getString("pageUrl");
        for (JSONObject video : data.getJSONArray("videos").toJavaList(JSONObject.class)) {
            if (text(call, video.getString("pageUrl")).equals(pageUrl)) {
                JSONObject answer = obj("code", 0);
                answer.put("pageUrl", pageUrl);
                answer.put("title", video.getString("title"));
                answer.put("source", "backend");
                answer.put("resolutionList", video.getJSONArray("resolutions"));
                JSONArray list = new JSONArray();
                for (Object resolution : video.getJSONArray("resolutions")) {
                    // req cannot be null here, because a null req gives a null pageUrl and no
                    // video's URL equals null, so the loop ends in NOT_FOUND instead.
                    if (req.getString("resolution") == null || resolution.equals(req.getString("resolution"))) {
                        JSONObject fragment = obj("url", "http://" + call.host + "/files/" + video.getString("file"));
                        fragment.put("duration", video.getIntValue("duration"));
                        JSONObject entry = obj("resolution", resolution);
                        entry.put("format", video.getString("format"));
                        entry.put("duration", video.getIntValue("duration"));
                        entry.put("fragment", Collections.singletonList(fragment));
                        list.add(entry);
                    }
                }
                answer.put("videoList", list);
                JSONObject poster = obj("url", image(call, "game.png"));
                poster.put("width", 16);
                poster.put("height", 16);
                answer.put("posterList", Collections.singletonList(poster));
                return answer;
            }
        }
        throw new ApiError(NOT_FOUND, "no video at " + pageUrl);
    }

    // ---- users ----

    private Object initSummary(JSONObject d) {
        long ucid = d.getLongValue("ucid");
        if (ucid <= 0) {
            throw new ApiError(BAD_PARAM, "ucid");
        }
        // A known user is changed in place; nickName is overwritten even when the request leaves
        // it out, and gender falls back to 0.
        JSONObject user = users.containsKey(ucid) ? users.get(ucid) : obj("ucid", ucid);
        user.put("nickName", d.getString("nickName"));
        user.put("gender", d.getIntValue("gender"));
        if (d.getString("avatar") != null) {
            user.put("avatarUrl", d.getString("avatar"));
        }
        // userDetail iterates equipments, so a user made here must have the array, even if empty.
        if (!user.containsKey("equipments")) {
            user.put("equipments", new JSONArray());
        }
        users.put(ucid, user);
        return null;
    }

    private JSONObject summary(Call call, JSONObject user) {
        JSONObject summary = copy(user, "ucid", "rtid", "nickName", "gender");
        summary.put("avatar", user.containsKey("avatarUrl") ? user.getString("avatarUrl") : image(call, "avatar.png"));
        return summary;
    }

    private JSONObject userDetail(Call call, JSONObject user) {
        JSONObject detail = obj("summary", summary(call, user));
        JSONArray equipments = new JSONArray();
        for (JSONObject equipment : user.getJSONArray("equipments").toJavaList(JSONObject.class)) {
            JSONObject copy = (JSONObject) equipment.clone();
            copy.put("styleImgUrl", image(call, "avatar.png"));
            equipments.add(copy);
        }
        detail.put("equipments", equipments);
        return detail;
    }

    // ---- games, reviews and scores ----

    private JSONObject gameBase(Call call, JSONObject game) {
        JSONObject base = copy(game, "gameId", "gameName", "gameOriginName", "gameType", "description",
                "pinyinFull", "pinyinFirstLetter", "subTitle");
        base.put("title", game.getString("gameName"));
        base.put("gameIcon", image(call, "game.png"));
        base.put("gamePosterImg", image(call, "game.png"));
        base.put("gameZoneImg", image(call, "game.png"));
        base.put("gameEditorInfo", obj("gamePosterBackColor", game.getString("posterColor")));
        base.put("gameCategory", category(game));
        JSONObject img = obj("url", image(call, "game.png"));
        img.put("thumbnail", image(call, "game.png"));
        img.put("width", 16);
        img.put("height", 16);
        base.put("gameImgs", Collections.singletonList(img));
        JSONArray videos = new JSONArray();
        for (JSONObject video : data.getJSONArray("videos").toJavaList(JSONObject.class)) {
            if (video.getIntValue("gameId") == game.getIntValue("gameId")) {
                videos.add(obj("videoUrl", text(call, video.getString("pageUrl"))));
            }
        }
        base.put("videos", videos);
        return base;
    }

    private JSONObject category(JSONObject game) {
        for (JSONObject category : data.getJSONArray("categories").toJavaList(JSONObject.class)) {
            if (category.getIntValue("cateId") == game.getIntValue("cateId")) {
                return category;
            }
        }
        return obj("cateId", game.getIntValue("cateId"));
    }

    private List<JSONObject> reviews(int gameId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject review : data.getJSONArray("reviews").toJavaList(JSONObject.class)) {
            if (review.getIntValue("gameId") == gameId) {
                list.add(review);
            }
        }
        return list;
    }

    private JSONObject topReview(int gameId) {
        JSONObject top = null;
        for (JSONObject review : reviews(gameId)) {
            if (top == null || review.getIntValue("likeCount") > top.getIntValue("likeCount")) {
                top = review;
            }
        }
        return top;
    }

    /** Review count, replies, the mean score and the mean of each dimension. */
    private JSONObject reviewSummary(int gameId) {
        List<JSONObject> reviews = reviews(gameId);
        double total = 0;
        int replies = 0;
        Map<String, double[]> dimensions = new LinkedHashMap<>();
        for (JSONObject review : reviews) {
            total += review.getIntValue("score");
            replies += review.getIntValue("replyCount");
            for (Map.Entry<String, Object> dimension : review.getJSONObject("dimensions").entrySet()) {
                double[] sum = dimensions.get(dimension.getKey());
                if (sum == null) {
                    sum = new double[2];
                    dimensions.put(dimension.getKey(), sum);
                }
                sum[0] += ((Number) dimension.getValue()).doubleValue();
                sum[1]++;
            }
        }
        JSONObject summary = obj("gameId", gameId);
        summary.put("reviewCount", reviews.size());
        summary.put("replyCount", replies);
        // Example: scores 8, 9 and 6 give 23 / 3 = 7.67, written as "7.7"; the separator follows
        // the default locale.
        summary.put("totalScore", reviews.isEmpty() ? "0" : String.format("%.1f", total / reviews.size()));
        JSONArray scores = new JSONArray();
        long id = 1;
        for (Map.Entry<String, double[]> dimension : dimensions.entrySet()) {
            JSONObject score = obj("dimensionId", id++);
            score.put("name", dimension.getKey());
            score.put("score", String.format("%.1f", dimension.getValue()[0] / dimension.getValue()[1]));
            scores.add(score);
        }
        summary.put("dimensionScores", scores);
        return summary;
    }

    /** Reviews scoring 7 or more recommend the game; the rate is their share in percent. */
    private JSONObject rateSummary(int gameId) {
        List<JSONObject> reviews = reviews(gameId);
        int recommend = 0;
        for (JSONObject review : reviews) {
            if (review.getIntValue("score") >= 7) {
                recommend++;
            }
        }
        JSONObject rate = obj("attitudeCount", reviews.size());
        rate.put("recommendCount", recommend);
        // Integer division truncates: 2 recommending reviews of 3 give 200 / 3 = 66.
        rate.put("recommendRate", reviews.isEmpty() ? 0 : recommend * 100 / reviews.size());
        return rate;
    }

    /** Likes of a game: users whose collectStatus is 1; unlikes: those who set it to another value. */
    private JSONObject attitude(int gameId) {
        int like = 0;
        int unlike = 0;
        for (Map<Integer, Integer> mine : likes.values()) {
            Integer status = mine.get(gameId);
            if (status != null) {
                if (status == 1) {
                    like++;
                } else {
                    unlike++;
                }
            }
        }
        JSONObject attitude = obj("likeCount", like);
        attitude.put("unlikeCount", unlike);
        return attitude;
    }

    private JSONObject pkgBase(JSONObject pkg) {
        File file = new File(filesDir, pkg.getString("file"));
        JSONObject base = copy(pkg, "pkgId", "pkgName", "versionCode", "versionName", "chId");
        base.put("fileSize", file.length());
        base.put("bigFileSize", file.length());
        base.put("updateTime", file.lastModified());
        base.put("hashSize", 0);
        return base;
    }

    // ---- lookups; an unknown id is the API's not-found state ----

    private JSONObject game(int gameId) {
        JSONObject game = games.get(gameId);
        if (game == null) {
            throw new ApiError(NOT_FOUND, "no game " + gameId);
        }
        return game;
    }

    private JSONObject pkg(int pkgId) {
        JSONObject pkg = packages.get(pkgId);
        if (pkg == null) {
            throw new ApiError(NOT_FOUND, "no package " + pkgId);
        }
        return pkg;
    }

    private JSONObject user(long ucid) {
        JSONObject user = users.get(ucid);
        if (user == null) {
            throw new ApiError(NOT_FOUND, "no user " + ucid);
        }
        return user;
    }

    private JSONObject review(String reviewId) {
        for (JSONObject review : data.getJSONArray("reviews").toJavaList(JSONObject.class)) {
            if (review.getString("reviewId").equals(reviewId)) {
                return review;
            }
        }
        throw new ApiError(NOT_FOUND, "no review " + reviewId);
    }

    private JSONObject subject(long subjectId) {
        for (JSONObject subject : data.getJSONArray("subjects").toJavaList(JSONObject.class)) {
            if (subject.getLongValue("subjectId") == subjectId) {
                return subject;
            }
        }
        throw new ApiError(NOT_FOUND, "no subject " + subjectId);
    }

    private Map<Integer, Integer> userLikes(long ucid) {
        Map<Integer, Integer> mine = likes.get(ucid);
        if (mine == null) {
            mine = Collections.synchronizedMap(new LinkedHashMap<Integer, Integer>());
            likes.put(ucid, mine);
        }
        return mine;
    }

    private int collectStatus(long ucid, int gameId) {
        Integer status = userLikes(ucid).get(gameId);
        return status == null ? 0 : status;
    }

    private LinkedHashMap<Integer, Long> userPlayed(long ucid) {
        LinkedHashMap<Integer, Long> mine = played.get(ucid);
        if (mine == null) {
            mine = new LinkedHashMap<>();
            played.put(ucid, mine);
        }
        return mine;
    }

    String storeUpload(byte[] bytes, String suffix) {
        // Example: with two uploads stored, a "png" suffix gives "u3-" plus the first 8 hex
        // characters of the bytes' MD5 plus ".png"; a suffix that already starts with a dot is
        // kept as is.
        String name = "u" + (uploads.size() + 1) + "-" + BackendServer.md5Hex(bytes).substring(0, 8)
                + (suffix == null || suffix.isEmpty() ? "" : suffix.startsWith(".") ? suffix : "." + suffix);
        uploads.put(name, bytes);
        return name;
    }

    // ---- paging and small helpers ----

    /** Index paging (NGPage page/size, pages from 1) of a list into key, with its NGPagination. */
    private JSONObject paged(Call call, List<JSONObject> all, String key) {
        JSONObject page = call.data.getJSONObject("page");
        int size = page != null && page.getIntValue("size") > 0 ? page.getIntValue("size") : 10;
        int number = page != null && page.getIntValue("page") > 0 ? page.getIntValue("page") : 1;
        // Example: 25 items, size 10, page 3 gives items 20 to 24; page 5 is clamped to from 25
        // and gives an empty list.
        int from = Math.min(all.size(), (number - 1) * size);
        JSONObject answer = obj(key, new JSONArray(new ArrayList<Object>(all.subList(from, Math.min(all.size(), from + size)))));
        answer.put("page", pagination(number, size, all.size()));
        return answer;
    }

    private static JSONObject pagination(int number, int size, int total) {
        // Rounds up: 25 items of size 10 give 34 / 10 = 3 pages; 0 items give 0 pages and nextPage
        // -1.
        int totalPage = (total + size - 1) / size;
        JSONObject page = obj("currPage", number);
        page.put("size", size);
        page.put("total", total);
        page.put("totalPage", totalPage);
        page.put("pageCount", number);
        page.put("nextPage", number < totalPage ? number + 1 : -1);
        return page;
    }

    private static List<Integer> ids(JSONObject d, String key) {
        List<Integer> ids = new ArrayList<>();
        for (Object id : array(d, key)) {
            ids.add(((Number) id).intValue());
        }
        // Duplicates are dropped, keeping each id's first place: [3, 1, 3] becomes [3, 1].
        return new ArrayList<>(new LinkedHashSet<>(ids));
    }

    private static JSONArray array(JSONObject d, String key) {
        JSONArray array = d.getJSONArray(key);
        return array == null ? new JSONArray() : array;
    }

    private static JSONObject obj(String key, Object value) {
        // The true argument makes the object keep keys in insertion order, so answers serialize
        // fields in the order they are put.
        JSONObject object = new JSONObject(true);
        object.put(key, value);
        return object;
    }

    private static JSONObject copy(JSONObject from, String... keys) {
        JSONObject to = new JSONObject(true);
        for (String key : keys) {
            if (from.containsKey(key)) {
                to.put(key, from.get(key));
            }
        }
        return to;
    }

    private String image(Call call, String file) {
        return "http://" + call.host + "/files/" + file;
    }

    private static String text(Call call, String value) {
        return value == null ? null : value.replace("${host}", call.host);
    }

    private static String fileMd5(File file) {
        try {
            return BackendServer.md5Hex(Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            throw new ApiError(NOT_FOUND, "no file " + file.getName());
        }
    }
}
