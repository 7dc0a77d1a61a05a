package ae.welrivel.cycling.backend;

// Stand-in for the app's REST backend, which can't be had here: the feed reader and writer
// (activities, posts, photos, their likes, comments and reports, live rides), the gallery and the
// uploaded files served back by URL.

import static ae.welrivel.cycling.backend.Backend.Auth.NONE;
import static ae.welrivel.cycling.backend.Backend.Auth.OPTIONAL;
import static ae.welrivel.cycling.backend.Backend.Auth.REQUIRED;
import static ae.welrivel.cycling.backend.Backend.http;
import static ae.welrivel.cycling.backend.Backend.map;
import static ae.welrivel.cycling.backend.Backend.ok;
import static ae.welrivel.cycling.backend.Backend.result;
import static ae.welrivel.cycling.backend.IdentityRoutes.dbl;
import static ae.welrivel.cycling.backend.IdentityRoutes.found;
import static ae.welrivel.cycling.backend.IdentityRoutes.nz;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** Feeds, feed items and their likes, comments and reports, live rides, gallery and files. */
final class FeedRoutes {

    private FeedRoutes() {
    }

    static void register(Backend b) {
        Store s = b.store;

        // ---- feeds ----
        b.on("GET", "FeedReader/api/FeedRead/v2/getExploreFeed", REQUIRED, r ->
                page(s, r, i -> i.kind != Store.CLUB_POST && s.canSee(r.meId(), i.userId)));
        b.on("GET", "FeedReader/api/FeedRead/v2/getGuestExploreFeed", NONE, r ->
                page(s, r, i -> i.kind != Store.CLUB_POST && s.canSee(0, i.userId)));
        b.on("GET", "FeedReader/api/FeedRead/v2/getHomeFeed", REQUIRED, r ->
                page(s, r, i -> i.kind != Store.CLUB_POST && (i.userId == r.meId() || s.follow(r.meId(), i.userId) == 1)));
        b.on("GET", "FeedReader/api/FeedRead/v2/getmyfeed", REQUIRED, r ->
                page(s, r, i -> i.kind != Store.CLUB_POST && i.userId == r.meId()));
        b.on("GET", "FeedReader/api/FeedRead/v2/getothersfeed", OPTIONAL, r -> {
            Store.User u = found(s, r.p("othersUserId"));
            return page(s, r, i -> i.kind != Store.CLUB_POST && i.userId == u.id && s.canSee(r.meId(), u.id));
        });

        // ---- writing posts and activities ----
        b.on("POST", "FeedWriter/api/FeedWrite/adduserpost", REQUIRED, r -> {
            Store.Item i = newItem(s, r, Store.POST);
            i.title = r.p("userPostTitle", "");
            i.description = r.p("userPostDescription", "");
            i.imageDescription = r.p("userPostImageDescription", "");
            i.date = r.p("userPostUploadDate", Store.now());
            addImages(s, r, i);
            return ok("postId", String.valueOf(i.id));
        });
        b.on("POST", "FeedWriter/api/FeedWrite/edituserpost", REQUIRED, r -> {
            Store.Item i = own(s, r, r.p("userPostId"), Store.POST);
            i.title = r.p("userPostTitle", "");
            i.description = r.p("userPostDescription", "");
            return ok("data", edited(i, addImages(s, r, i)));
        });
        b.on("POST", "FeedWriter/api/FeedWrite/edituserphoto", REQUIRED, r -> {
            Store.Item i = own(s, r, r.p("userPhotoId"), Store.PHOTO);
            i.title = r.p("userPhotoTitle", i.title);
            i.description = r.p("userPhotoDescription", i.description);
            return ok("data", edited(i, addImages(s, r, i)));
        });
        Backend.Handler addActivity = r -> {
            Store.Item i = newItem(s, r, Store.ACTIVITY);
            readActivity(r, i);
            addImages(s, r, i);
            b.log("activity " + i.id + " by user " + i.userId + ": " + i.distance + " km");
            return ok("activityId", String.valueOf(i.id));
        };
        b.on("POST", "FeedWriter/api/FeedWrite/addactivity", REQUIRED, addActivity);
        b.on("POST", "FeedWriter/api/FeedWrite/addliveactivitybasicinfo", REQUIRED, r -> {
            Store.Item i = s.items.get(IdentityRoutes.num(r.p("activityId")));
            if (i == null || i.kind != Store.ACTIVITY) {
                return addActivity.handle(r);
            }
            if (i.userId != r.me().id) {
                throw http(403, "Not your activity.");
            }
            readActivity(r, i);
            i.live = false;
            i.wasLive = true;
            addImages(s, r, i);
            return ok("activityId", String.valueOf(i.id));
        });
        b.on("POST", "FeedWriter/api/FeedWrite/editActivity", REQUIRED, r -> {
            Store.Item i = own(s, r, r.p("activityId"), Store.ACTIVITY);
            readActivity(r, i);
            return ok("data", edited(i, addImages(s, r, i)));
        });
        b.on("POST", "FeedWriter/api/FeedWrite/addactivitylocationdata", REQUIRED, r -> {
            JsonObject body = r.body();
            Store.Item i = s.items.get(IdentityRoutes.num(r.j("ActivityId")));
            if (i == null) {
                i = newItem(s, r, Store.ACTIVITY);
                i.date = r.j("ActivityStartDate") != null ? r.j("ActivityStartDate") : Store.now();
                i.title = "Live ride";
            } else if (i.userId != r.me().id || i.kind != Store.ACTIVITY) {
                throw http(403, "Not your activity.");
            }
            boolean isLive = Boolean.parseBoolean(r.j("IsLive"));
            i.live = isLive && !Boolean.parseBoolean(r.j("IsLast"));
            i.wasLive |= isLive;
            if (i.segments.isEmpty() || Boolean.parseBoolean(r.j("IsFirst"))) {
                i.segments.add(new ArrayList<>());
            }
            List<double[]> seg = i.segments.get(i.segments.size() - 1);
            JsonElement coords = body.get("LocationCoordinateList");
            if (coords != null && coords.isJsonArray()) {
                for (JsonElement c : coords.getAsJsonArray()) {
                    JsonObject o = c.getAsJsonObject();
                    seg.add(new double[] {dbl(Backend.j(o, "latitude")), dbl(Backend.j(o, "longitude"))});
                }
            }
            addAll(body.get("SpeedList"), i.speeds);
            addAll(body.get("ElevationList"), i.elevations);
            if (r.j("ActivityTimeTaken") != null && dbl(r.j("ActivityTimeTaken")) > 0) {
                i.timeTaken = (long) dbl(r.j("ActivityTimeTaken"));
            }
            for (String[] f : new String[][] {{"ActivityDistance", "d"}, {"ActivityCalorie", "c"}, {"ActivityAverageSpeed", "a"}, {"ActivityElevation", "e"}}) {
                double v = dbl(r.j(f[0]));
                if (v > 0) {
                    switch (f[1]) {
                        case "d": i.distance = v; break;
                        case "c": i.calories = v; break;
                        case "a": i.avgSpeed = v; break;
                        default: i.elevation = v;
                    }
                }
            }
            return ok("activityId", String.valueOf(i.id));
        });

        // ---- deleting ----
        b.on("DELETE", "FeedWriter/api/FeedWrite/deleteActivity", REQUIRED, r -> delete(s, own(s, r, r.p("activityId"), Store.ACTIVITY)));
        b.on("DELETE", "FeedWriter/api/FeedWrite/deleteuserpost", REQUIRED, r -> delete(s, own(s, r, r.p("userPostId"), Store.POST)));
        b.on("DELETE", "FeedWriter/api/FeedWrite/deleteuserphoto", REQUIRED, r -> delete(s, own(s, r, r.p("userPhotoId"), Store.PHOTO)));
        b.on("DELETE", "FeedWriter/api/FeedWrite/deleteuserpostimage", REQUIRED, r ->
                dropImage(own(s, r, r.p("userPostId"), Store.POST), r.p("userPostImageId")));
        b.on("DELETE", "FeedWriter/api/FeedWrite/deleteuserphotoimage", REQUIRED, r ->
                dropImage(own(s, r, r.p("userPhotoId"), Store.PHOTO), r.p("userPhotoImageId")));
        b.on("DELETE", "FeedWriter/api/FeedWrite/deleteActivityImage", REQUIRED, r ->
                dropImage(own(s, r, r.p("activityId"), Store.ACTIVITY), r.p("activityImageId")));

        // ---- likes, comments, reports ----
        int[][] kinds = {{Store.ACTIVITY, 7, 8}, {Store.POST, 5, 6}, {Store.PHOTO, 5, 6}};
        String[][] names = {{"addactivitylike", "dislikeactivity", "v2/addactivitycomment", "activityId"},
                {"adduserpostlike", "dislikeuserpost", "v2/adduserpostcomment", "userPostId"},
                {"adduserphotolike", "dislikeuserphoto", "adduserphotocomment", "userPhotoId"}};
        for (int k = 0; k < 3; k++) {
            int kind = kinds[k][0], likeNote = kinds[k][1], commentNote = kinds[k][2];
            String idParam = names[k][3];
            b.on("PUT", "FeedWriter/api/FeedWrite/" + names[k][0], REQUIRED, r -> like(s, r, item(s, r, r.p("feedId"), kind), likeNote));
            b.on("PUT", "FeedWriter/api/FeedWrite/" + names[k][1], REQUIRED, r -> unlike(r, item(s, r, r.p("feedId"), kind)));
            b.on("PUT", "FeedWriter/api/FeedWrite/" + names[k][2], REQUIRED, r -> comment(s, r, item(s, r, r.p(idParam), kind), commentNote));
        }
        b.on("PUT", "FeedWriter/api/FeedWrite/reportabuse", REQUIRED, r -> report(r, item(s, r, r.p("feedId"), -1)));
        b.on("GET", "FeedReader/api/FeedRead/getLikeDetails", OPTIONAL, r -> likes(s, r, item(s, r, r.p("feedId"), -1)));
        b.on("GET", "FeedReader/api/FeedRead/getCommentDetails", OPTIONAL, r -> comments(s, r, item(s, r, r.p("feedId"), -1)));

        // ---- details ----
        Backend.Handler details = r -> {
            Store.Item i = item(s, r, r.p("activityId"), Store.ACTIVITY);
            return ok("data", map("activityId", String.valueOf(i.id), "feedId", String.valueOf(i.id), "title", i.title,
                    "description", i.description, "distance", i.distance, "speedList", i.speeds, "elvationList", i.elevations));
        };
        b.on("GET", "FeedReader/api/FeedRead/getActivityDetails", REQUIRED, details);
        b.on("GET", "FeedReader/api/FeedRead/v2/getGuestActivityDetails", NONE, details);
        Backend.Handler share = r -> {
            Store.Item i = s.items.get(IdentityRoutes.num(r.p("activityId")));
            if (i == null || i.kind != Store.ACTIVITY || !s.canSee(r.meId(), i.userId)) {
                throw result(500, "This activity can't be shown.");
            }
            return ok("data", s.feedData(i, r.meId()));
        };
        b.on("GET", "FeedReader/api/FeedRead/V2/getActivityDetails", REQUIRED, share);
        b.on("GET", "FeedReader/api/FeedRead/V2/getActivityDetailsAnonymous", NONE, share);
        b.on("GET", "FeedReader/api/FeedRead/v2/getLocationCoordinates", OPTIONAL, r ->
                ok("data", map("location", coords(item(s, r, r.p("activityId"), Store.ACTIVITY)))));
        b.on("GET", "FeedReader/api/FeedRead/getUserPost", REQUIRED, r -> ok("userPost", s.feedData(item(s, r, r.p("userPostId"), Store.POST), r.meId())));

        // ---- live rides ----
        Backend.Handler liveDetail = r -> {
            Store.User u = found(s, r.p("userId"));
            Store.Item i = null;
            for (Store.Item x : s.items.values()) {
                if (x.kind == Store.ACTIVITY && x.userId == u.id && (x.live || x.wasLive) && s.canSee(r.meId(), u.id)) {
                    i = x;
                }
            }
            if (i == null) {
                throw result(404, "No live ride.");
            }
            List<double[]> flat = new ArrayList<>();
            i.segments.forEach(flat::addAll);
            return ok("locationCoordinateList", map("name", u.name(), "profileUrl", u.profileUrl,
                    "activityDistance", i.distance, "activityTimeTaken", (double) i.timeTaken, "activityAverageSpeed", i.avgSpeed,
                    "activityElevation", i.elevation, "activityCalorie", i.calories,
                    "firstLocationCoordinate", flat.isEmpty() ? null : point(flat.get(0)),
                    "lastLocationCoordinate", flat.isEmpty() ? null : point(flat.get(flat.size() - 1))));
        };
        b.on("GET", "FeedReader/api/FeedRead/getLiveActivity", REQUIRED, liveDetail);
        b.on("GET", "FeedReader/api/FeedRead/v2/getGuestLiveActivity", NONE, liveDetail);
        b.on("GET", "FeedReader/api/FeedRead/getPublicUserBannerList", REQUIRED, r -> banners(s, r, u -> s.canSee(r.meId(), u)));
        b.on("GET", "FeedReader/api/FeedRead/getGuestUserBannerList", NONE, r -> banners(s, r, u -> s.canSee(0, u)));
        b.on("GET", "FeedReader/api/FeedRead/getFollowingUserBannerList", REQUIRED, r -> banners(s, r, u -> s.follow(r.meId(), u) == 1));

        // ---- gallery and files ----
        b.on("POST", "UserProfileAPI/api/UserProfileWriter/v2/addusermedia", REQUIRED, r -> {
            List<Object> added = new ArrayList<>();
            for (Backend.Part p : r.files) {
                Store.Media m = new Store.Media();
                m.id = s.newId();
                m.userId = r.me().id;
                m.url = s.saveFile(p);
                m.date = r.p("uploadedDate", Store.now());
                m.privacy = r.i("privacy", 1);
                s.media.put(m.id, m);
                added.add(mediaView(m));
            }
            if (added.isEmpty()) {
                throw result(400, "No image was sent.");
            }
            return ok("mediaList", added);
        });
        b.on("GET", "UserProfileAPI/api/UserProfileReader/v2/getmymedia", REQUIRED, r -> gallery(s, r.me().id, true));
        b.on("GET", "UserProfileAPI/api/UserProfileReader/v2/getothersmedia", OPTIONAL, r -> {
            Store.User u = found(s, r.p("otherUserId"));
            if (!s.canSee(r.meId(), u.id)) {
                return ok("mediaList", new ArrayList<>());
            }
            return gallery(s, u.id, u.id == r.meId());
        });
        b.on("DELETE", "UserProfileAPI/api/UserProfileWriter/deletemedia", REQUIRED, r -> {
            Store.Media m = s.media.get(IdentityRoutes.num(r.p("mediaId")));
            if (m == null || m.userId != r.me().id) {
                throw result(404, "No such media.");
            }
            s.media.remove(m.id);
            return ok();
        });
        b.on("GET", "files/{name}", NONE, r -> {
            Backend.Part p = s.files.get(r.p("name"));
            if (p == null) {
                throw http(404, "No such file.");
            }
            return p;
        });
    }

    // ---- helpers ----

    /** A page of items, newest first, after the lastId cursor. */
    private static Object page(Store s, Backend.Req r, Predicate<Store.Item> keep) {
        List<Store.Item> all = new ArrayList<>();
        for (Store.Item i : s.items.values()) {
            if (keep.test(i)) {
                all.add(i);
            }
        }
        sortNewest(all);
        int size = Math.max(r.i("requiredFeedCount", 10), 1);
        int start = 0;
        String last = r.p("lastId", "");
        for (int k = 0; k < all.size() && !last.isEmpty(); k++) {
            if (String.valueOf(all.get(k).id).equals(last)) {
                start = k + 1;
            }
        }
        List<Object> out = new ArrayList<>();
        for (Store.Item i : all.subList(Math.min(start, all.size()), Math.min(start + size, all.size()))) {
            out.add(s.feed(i, r.meId()));
        }
        return ok("feeds", map("count", all.size(), "feeds", out));
    }

    static void sortNewest(List<Store.Item> list) {
        list.sort((a, c) -> {
            int d = Store.parse(c.date).compareTo(Store.parse(a.date));
            return d != 0 ? d : Integer.compare(c.id, a.id);
        });
    }

    static Store.Item newItem(Store s, Backend.Req r, int kind) {
        Store.Item i = new Store.Item();
        i.id = s.newId();
        i.kind = kind;
        i.userId = r.me().id;
        i.date = Store.now();
        s.items.put(i.id, i);
        return i;
    }

    /** An item by id that the viewer may see; kind -1 takes any feed kind but club posts. */
    static Store.Item item(Store s, Backend.Req r, String id, int kind) {
        Store.Item i = s.items.get(IdentityRoutes.num(id));
        if (i == null || (kind >= 0 ? i.kind != kind : i.kind == Store.CLUB_POST)) {
            throw result(404, "No such item.");
        }
        if (!s.canSee(r.meId(), i.userId)) {
            throw http(403, "This account is private.");
        }
        return i;
    }

    static Store.Item own(Store s, Backend.Req r, String id, int kind) {
        Store.Item i = s.items.get(IdentityRoutes.num(id));
        if (i == null || i.kind != kind) {
            throw result(404, "No such item.");
        }
        if (i.userId != r.me().id) {
            throw http(403, "Not yours.");
        }
        return i;
    }

    /** Stores each uploaded file part as an image of the item; answers the images added. */
    static List<String[]> addImages(Store s, Backend.Req r, Store.Item i) {
        List<String[]> added = new ArrayList<>();
        for (Backend.Part p : r.files) {
            added.add(new String[] {String.valueOf(s.newId()), s.saveFile(p)});
        }
        i.images.addAll(added);
        return added;
    }

    private static void readActivity(Backend.Req r, Store.Item i) {
        i.title = r.p("activityTitle", i.title);
        i.description = r.p("activityDescription", i.description);
        if (r.p("activityStartDate") != null && !r.p("activityStartDate").isEmpty()) {
            i.date = Store.format(Store.parse(r.p("activityStartDate")));
        }
        i.timeTaken = r.p("activityTimeTaken", "").isEmpty() ? i.timeTaken : (long) r.d("activityTimeTaken");
        i.distance = r.p("activityDistance", "").isEmpty() ? i.distance : r.d("activityDistance");
        i.maxSpeed = r.p("activityMaxSpeed", "").isEmpty() ? i.maxSpeed : r.d("activityMaxSpeed");
        i.avgSpeed = r.p("activityAverageSpeed", "").isEmpty()
                ? (i.timeTaken > 0 ? i.distance / (i.timeTaken / 3600.0) : 0) : r.d("activityAverageSpeed");
        i.power = r.p("activityPower", "").isEmpty() ? i.power : r.d("activityPower");
        i.cadence = r.p("activityCadence", "").isEmpty() ? i.cadence : r.d("activityCadence");
        i.elevation = r.p("activityElevation", "").isEmpty() ? i.elevation : r.d("activityElevation");
        i.heartBeat = r.p("activityAverageHeartBeat", "").isEmpty() ? i.heartBeat : r.d("activityAverageHeartBeat");
        i.calories = r.p("activityCalorie", "").isEmpty() ? i.calories : r.d("activityCalorie");
        i.manual = r.p("isActivityManual") != null ? Boolean.parseBoolean(r.p("isActivityManual")) : i.manual;
    }

    /** EditPostPhoto of an edited item, with the images this edit added (the app appends them). */
    static Map<String, Object> edited(Store.Item i, List<String[]> added) {
        List<Object> photos = new ArrayList<>(), images = new ArrayList<>();
        for (String[] img : added) {
            photos.add(map("photoId", img[0], "photoURL", img[1]));
            images.add(map("id", img[0], "photoURL", img[1]));
        }
        return map("title", i.title, "postDescription", i.description, "photo", photos,
                "timeTaken", String.valueOf(i.timeTaken), "distance", String.valueOf(i.distance), "activityImageUrlList", images);
    }

    static Object delete(Store s, Store.Item i) {
        s.items.remove(i.id);
        s.notes.removeIf(n -> n.data.contains("\"PostId\":\"" + i.id + "\""));
        return ok();
    }

    static Object dropImage(Store.Item i, String imageId) {
        if (!i.images.removeIf(img -> img[0].equals(imageId))) {
            throw result(404, "No such image.");
        }
        return ok();
    }

    static Object like(Store s, Backend.Req r, Store.Item i, int noteType) {
        for (Map.Entry<Integer, Integer> e : i.likes.entrySet()) {
            if (e.getValue() == r.me().id) {
                return ok("likeId", String.valueOf(e.getKey()));
            }
        }
        int likeId = s.newId();
        i.likes.put(likeId, r.me().id);
        s.notify(i.userId, noteType, r.me().id, i.clubId, "{\"PostId\":\"" + i.id + "\"}");
        return ok("likeId", String.valueOf(likeId));
    }

    static Object unlike(Backend.Req r, Store.Item i) {
        Integer owner = i.likes.get(IdentityRoutes.num(r.p("likeId")));
        if (owner == null || owner != r.me().id) {
            throw result(404, "No such like.");
        }
        i.likes.remove(IdentityRoutes.num(r.p("likeId")));
        return ok();
    }

    static Object comment(Store s, Backend.Req r, Store.Item i, int noteType) {
        String text = nz(r.j("UserComment")).trim();
        if (text.isEmpty()) {
            throw result(400, "The comment is empty.");
        }
        Store.Comment c = new Store.Comment();
        c.id = s.newId();
        c.userId = r.me().id;
        c.text = text;
        c.date = Store.now();
        i.comments.add(c);
        s.notify(i.userId, noteType, r.me().id, i.clubId, "{\"PostId\":\"" + i.id + "\"}");
        return ok();
    }

    static Object report(Backend.Req r, Store.Item i) {
        i.reports.put(r.me().id, nz(r.j("Description")));
        return ok();
    }

    static Object likes(Store s, Backend.Req r, Store.Item i) {
        List<Object> all = new ArrayList<>();
        for (Integer uid : i.likes.values()) {
            Store.User u = s.users.get(uid);
            if (u != null) {
                all.add(map("userId", u.id, "name", u.name(), "profileUrl", u.profileUrl, "isFollowing", s.follow(r.meId(), u.id) == 1));
            }
        }
        return ok("data", map("likeCount", all.size(), "likes", slice(all, r, "requiredLikeCount")));
    }

    static Object comments(Store s, Backend.Req r, Store.Item i) {
        List<Object> all = new ArrayList<>();
        List<Store.Comment> list = new ArrayList<>(i.comments);
        Collections.reverse(list);
        for (Store.Comment c : list) {
            Store.User u = s.users.get(c.userId);
            all.add(map("commentId", String.valueOf(c.id), "userId", c.userId, "name", u == null ? "" : u.name(),
                    "profileUrl", u == null ? "" : u.profileUrl, "userComment", c.text, "commentedDate", c.date));
        }
        return ok("data", map("commentCount", all.size(), "comments", slice(all, r, "requiredCommentCount")));
    }

    /** A page by currentPage (from 1) and a page size parameter. */
    static List<Object> slice(List<Object> all, Backend.Req r, String sizeParam) {
        int size = Math.max(r.i(sizeParam, 20), 1), page = Math.max(r.i("currentPage", 1), 1);
        return new ArrayList<>(all.subList(Math.min((page - 1) * size, all.size()), Math.min(page * size, all.size())));
    }

    private static void addAll(JsonElement e, List<Double> into) {
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                into.add(x.getAsDouble());
            }
        }
    }

    private static List<List<Object>> coords(Store.Item i) {
        List<List<Object>> out = new ArrayList<>();
        for (List<double[]> seg : i.segments) {
            List<Object> points = new ArrayList<>();
            seg.forEach(p -> points.add(point(p)));
            out.add(points);
        }
        return out;
    }

    private static Map<String, Object> point(double[] p) {
        return map("latitude", p[0], "longitude", p[1]);
    }

    /** Riders now live (activityType 0) or whose last ride was live (1), newest first. */
    private static Object banners(Store s, Backend.Req r, Predicate<Integer> who) {
        List<Store.Item> list = new ArrayList<>();
        for (Store.Item i : s.items.values()) {
            if (i.kind == Store.ACTIVITY && (i.live || i.wasLive) && i.userId != r.meId() && who.test(i.userId)) {
                list.add(i);
            }
        }
        sortNewest(list);
        List<Object> out = new ArrayList<>();
        List<Integer> seen = new ArrayList<>();
        for (Store.Item i : list) {
            if (!seen.contains(i.userId)) {
                seen.add(i.userId);
                Store.User u = s.users.get(i.userId);
                out.add(map("userId", u.id, "name", u.name(), "profileUrl", u.profileUrl,
                        "activityType", i.live ? 0 : 1, "activityId", String.valueOf(i.id)));
            }
        }
        return ok("response", out);
    }

    private static Map<String, Object> mediaView(Store.Media m) {
        return map("mediaId", String.valueOf(m.id), "mediaUrl", m.url, "privacy", m.privacy);
    }

    private static Object gallery(Store s, int userId, boolean all) {
        List<Object> out = new ArrayList<>();
        for (Store.Media m : s.media.values()) {
            if (m.userId == userId && (all || m.privacy == 1)) {
                out.add(mediaView(m));
            }
        }
        Collections.reverse(out);
        return ok("mediaList", out);
    }
}
