/*
 * Registers Backend handlers that answer update, splash, tour and track requests straight from the
 * seed JSON, rank riders on a track from stored activities that pass near its first map point, and
 * keep feedback only in a list local to register, which is also logged.
 */
package ae.welrivel.cycling.backend;

// Stand-in for the app's REST backend, which can't be had here: content that only admins create
// (tracks, the tour, the splash screen, the update rule) read from seed.json, track leaderboards
// computed from activities, and the track and app feedback uploads.

import static ae.welrivel.cycling.backend.Backend.Auth.NONE;
import static ae.welrivel.cycling.backend.Backend.Auth.OPTIONAL;
import static ae.welrivel.cycling.backend.Backend.Auth.REQUIRED;
import static ae.welrivel.cycling.backend.Backend.map;
import static ae.welrivel.cycling.backend.Backend.ok;
import static ae.welrivel.cycling.backend.Backend.result;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Tracks, the tour, splash, update check and feedback. */
final class SeedRoutes {

    /** An activity rides a track when it passes this close (km) to the track's start. */
    private static final double TRACK_RADIUS_KM = 0.3;

    private SeedRoutes() {
    }

    static void register(Backend b) {
        Store s = b.store;
        List<Object> feedback = new ArrayList<>();

        b.on("GET", "usermanagement/api/android/CheckUpdateRequired", OPTIONAL, r -> {
            JsonObject u = s.seed.getAsJsonObject("update");
            boolean required = compare(r.p("appVersion", "0"), u.get("minAppVersion").getAsString()) < 0;
            return ok("data", map("isUpdateRequired", required, "message", required ? u.get("message").getAsString() : ""));
        });
        b.on("GET", "usermanagement/api/sm/getSplashScreen", OPTIONAL, r -> s.seed.get("splash"));
        b.on("GET", "usermanagement/api/sm/istouravialable", OPTIONAL, r -> {
            JsonObject t = s.seed.getAsJsonObject("tour");
            boolean on = Store.parse(t.get("endDate").getAsString()).plusSeconds(86400).isAfter(Instant.now());
            return map("tourId", t.get("tourId").getAsString(), "tourLogoUrl", t.get("logoURL").getAsString(), "isTourAvialable", on);
        });
        b.on("GET", "toursapi/api/ToursReaderWriter/getTourDetails", OPTIONAL, r -> ok("tour", tour(s, r.p("tourId"))));
        b.on("GET", "toursapi/api/ToursReaderWriter/getAllRiders", OPTIONAL, r -> ok("riders", tour(s, r.p("tourId")).get("topRiders")));
        b.on("GET", "toursapi/api/ToursReaderWriter/getAllGallery", OPTIONAL, r -> ok("gallery", tour(s, r.p("tourId")).get("gallery")));

        b.on("GET", "TracksAPI/api/TracksReader/getalltracks", OPTIONAL, r -> ok("trackList", tracks(s, null, 0, 0)));
        b.on("GET", "TracksAPI/api/TracksReader/getnearbytracks", OPTIONAL, r -> ok("trackList", tracks(s, true, r.d("latitude"), r.d("longitude"))));
        b.on("GET", "TracksAPI/api/TracksReader/gettrack", OPTIONAL, r -> {
            JsonObject t = track(s, r.p("trackId")).deepCopy();
            t.remove("map");
            t.remove("trackType");
            return ok("track", t);
        });
        b.on("GET", "TracksAPI/api/TracksReader/gettrackmap", OPTIONAL, r -> ok("trackMap", track(s, r.p("trackId")).get("map")));
        b.on("GET", "usermanagement/api/TrackLeaderBoard/getTrackLeaderboardPaging", OPTIONAL, r -> {
            JsonObject t = track(s, r.p("trackId"));
            JsonObject start = t.getAsJsonArray("map").get(0).getAsJsonObject();
            double lat = start.get("latitude").getAsDouble(), lng = start.get("longitude").getAsDouble();
            double lap = Math.max(t.get("trackDistance").getAsDouble(), 0.001);
            Map<Integer, double[]> per = new LinkedHashMap<>();
            for (Store.Item i : s.items.values()) {
                if (i.kind == Store.ACTIVITY && passes(i, lat, lng)) {
                    double[] v = per.computeIfAbsent(i.userId, k -> new double[3]);
                    v[0] += i.distance;
                    v[1] += i.timeTaken;
                    v[2] += Math.max(1, Math.round(i.distance / lap));
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            per.forEach((uid, v) -> {
                Store.User u = s.users.get(uid);
                rows.add(map("rank", 0, "name", u.name(), "profileUrl", u.profileUrl.isEmpty() ? null : u.profileUrl,
                        "averageTimePerLap", (int) Math.round(v[1] / v[2]), "totalDistance", (float) v[0]));
            });
            if ("3".equals(r.p("leaderBoardType"))) {
                rows.sort((a, c) -> Integer.compare((Integer) a.get("averageTimePerLap"), (Integer) c.get("averageTimePerLap")));
            } else {
                rows.sort((a, c) -> Float.compare((Float) c.get("totalDistance"), (Float) a.get("totalDistance")));
            }
            List<Object> out = new ArrayList<>();
            for (int k = 0; k < rows.size(); k++) {
                rows.get(k).put("rank", k + 1);
                out.add(rows.get(k));
            }
            int size = Math.max(r.i("pageSize", 10), 1), page = Math.max(r.i("pageNum", 1), 1);
            return ok("resultData", new ArrayList<>(out.subList(Math.min((page - 1) * size, out.size()), Math.min(page * size, out.size()))));
        });

        Backend.Handler saveFeedback = r -> {
            // A mood of "-1" is none chosen; any one of text, mood or photo makes a feedback, as the app checks it.
            if (r.p("Feedback", "").trim().isEmpty() && r.p("UserMood", "-1").equals("-1") && r.files.isEmpty()) {
                throw result(400, "The feedback is empty.");
            }
            List<String> urls = new ArrayList<>();
            for (Backend.Part p : r.files) {
                urls.add(s.saveFile(p));
            }
            feedback.add(map("userId", r.meId(), "trackId", r.p("TrackId"), "feedback", r.p("Feedback", ""),
                    "location", r.p("UserLocation", ""), "mood", r.p("UserMood", ""), "images", urls));
            b.log("feedback " + feedback.get(feedback.size() - 1));
            return ok();
        };
        b.on("POST", "TracksAPI/api/Feedback/TrackFeedback", REQUIRED, r -> {
            track(s, r.p("TrackId"));
            return saveFeedback.handle(r);
        });
        b.on("POST", "usermanagement/api/sm/AppFeedback", OPTIONAL, saveFeedback);
        b.on("GET", "usermanagement/api/sm/download", NONE, r ->
                "<html><body>Open this ride in the app: activity " + r.p("activityId", "") + "</body></html>");
    }

    private static JsonObject tour(Store s, String tourId) {
        JsonObject t = s.seed.getAsJsonObject("tour");
        if (!t.get("tourId").getAsString().equals(tourId)) {
            throw result(404, "No such tour.");
        }
        return t;
    }

    private static JsonObject track(Store s, String trackId) {
        for (JsonElement e : s.seed.getAsJsonArray("tracks")) {
            if (e.getAsJsonObject().get("trackId").getAsString().equals(trackId)) {
                return e.getAsJsonObject();
            }
        }
        throw result(404, "No such track.");
    }

    /**
     * TrackDemo items; sorted by distance from (lat, lng) when near is set. distanceToTrack is as
     * CycleTrackAdapter reads it: -2 with no location, -1 past 300 km, else km.
     */
    private static JsonArray tracks(Store s, Boolean near, double lat, double lng) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("tracks")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject p = t.getAsJsonArray("map").get(0).getAsJsonObject();
            JsonObject demo = new JsonObject();
            for (String k : new String[] {"trackId", "name", "mapUrl", "videoUrl", "location", "trackDistance", "timing", "trackType"}) {
                demo.add(k, t.get(k));
            }
            double away = near == null ? -2 : km(lat, lng, p.get("latitude").getAsDouble(), p.get("longitude").getAsDouble());
            demo.addProperty("distanceToTrack", away > 300 ? -1 : away);
            list.add(demo);
        }
        if (near != null) {
            list.sort((a, c) -> Double.compare(far(a), far(c)));
        }
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    /** The sort key of a track: its distance, with those past 300 km last. */
    private static double far(JsonObject track) {
        double d = track.get("distanceToTrack").getAsDouble();
        return d == -1 ? Double.MAX_VALUE : d;
    }

    private static boolean passes(Store.Item i, double lat, double lng) {
        for (List<double[]> seg : i.segments) {
            for (double[] p : seg) {
                if (km(lat, lng, p[0], p[1]) <= TRACK_RADIUS_KM) {
                    return true;
                }
            }
        }
        return false;
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Compares dotted version numbers ("1.10" > "1.9"). */
    static int compare(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int p = k < x.length && !x[k].isEmpty() ? Integer.parseInt(x[k]) : 0;
            int q = k < y.length && !y[k].isEmpty() ? Integer.parseInt(y[k]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }
}
