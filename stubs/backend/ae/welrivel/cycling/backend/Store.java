/*
 * Keeps accounts, login tokens, the follow graph, feed items, clubs, challenges, notifications,
 * media, join requests, goals and uploaded files in memory, with ids for every kind drawn from one
 * shared counter. The constructor loads seed.json from the class path and throws if it cannot be
 * read. The view methods turn the records into maps built through Backend.map, with counts and
 * flags worked out per viewer. Statistics come from summing activity distances over date ranges:
 * challenge rankings and medals, club totals and the club leaderboard. Dates are written as UTC
 * text, and text that cannot be read as a date counts as the current instant.
 */
package ae.welrivel.cycling.backend;

// Stand-in for the app's REST backend, which can't be had here: the in-memory store behind the
// routes, with the JSON views in the shapes the app's models read (Gson field names).

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** Accounts, the follow graph, feed items, clubs, challenges, notifications and files. */
class Store {

    static final int ACTIVITY = 0, POST = 1, PHOTO = 2, CLUB_POST = 3;

    /** An account. privacy 1 is public, 0 private (as SettingsActivity reads it). */
    static class User {
        int id;
        String email, password, provider;
        boolean confirmed;
        String confirmCode, otp, resetToken;
        String firstName = "", lastName = "", gender = "", dob = "", location = "", height = "", phone = "";
        float weight;
        String profileUrl = "", coverUrl = "";
        int privacy = 1, joinMe;
        String garminToken, garminSecret;
        final Map<String, JsonObject> pushSettings = new HashMap<>();

        String name() {
            return (firstName + " " + lastName).trim();
        }
    }

    /** A comment on a feed item. */
    static class Comment {
        int id, userId;
        String text, date;
    }

    /** An activity, post, photo or club post, with its likes, comments and reports. */
    static class Item {
        int id, kind, userId, clubId;
        String title = "", description = "", imageDescription = "", date;
        final List<String[]> images = new ArrayList<>();
        final Map<Integer, Integer> likes = new LinkedHashMap<>();
        final List<Comment> comments = new ArrayList<>();
        final Map<Integer, String> reports = new HashMap<>();
        double distance, avgSpeed, maxSpeed, calories, elevation, cadence, power, heartBeat;
        long timeTaken;
        boolean manual, live, wasLive;
        final List<List<double[]>> segments = new ArrayList<>();
        final List<Double> speeds = new ArrayList<>(), elevations = new ArrayList<>();
    }

    /** A club member: a MembershipStatus code (0..5) and the admin flag. */
    static class Member {
        int status;
        boolean admin;
    }

    static class Club {
        int id, ownerId, privacy;
        String name = "", description = "", location = "", profileUrl = "", coverUrl = "";
        double lat, lng;
        final Map<Integer, Member> members = new LinkedHashMap<>();
    }

    static class Challenge {
        int id, clubId, ownerId;
        String name = "", description = "", logoUrl = "", start, end;
        double target;
        boolean active = true;
        final Set<Integer> joined = new HashSet<>();
    }

    /** A notification; its types are those NotificationAdapter tells apart (0..12). */
    static class Note {
        int id, to, type, sender, clubId, actionUserId, actionStatus;
        boolean actionTaken;
        String time, data = "{}";
    }

    static class Media {
        int id, userId, privacy = 1;
        String url, date;
    }

    /** A join-me request: 0 pending, 1 accepted, 2 rejected. */
    static class Join {
        int id, riderId, joinerId, status;
        double lat, lng;
        String locationName = "";
    }

    final Backend backend;
    private int nextId = 1;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String> mails = new HashMap<>();
    /** follower -> (followed -> 0 requested, 1 accepted). */
    final Map<Integer, Map<Integer, Integer>> follows = new HashMap<>();
    final Map<Integer, Item> items = new LinkedHashMap<>();
    final Map<Integer, Club> clubs = new LinkedHashMap<>();
    final Map<Integer, Challenge> challenges = new LinkedHashMap<>();
    final List<Note> notes = new ArrayList<>();
    final Map<Integer, Media> media = new LinkedHashMap<>();
    final List<Join> joins = new ArrayList<>();
    /** userId -> period ("W" and its week's Sunday, or "Y" and its year) -> goal: distance km, calories, time s. */
    final Map<Integer, Map<String, double[]>> goals = new HashMap<>();
    final Map<String, Backend.Part> files = new HashMap<>();
    final JsonObject seed;

    Store(Backend backend) {
        this.backend = backend;
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("seed.json not on the class path beside " + Store.class.getName(), e);
        }
    }

    int newId() {
        return nextId++;
    }

    User byToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    User byEmail(String email) {
        for (User u : users.values()) {
            if (u.email != null && u.email.equalsIgnoreCase(email == null ? "" : email.trim())) {
                return u;
            }
        }
        return null;
    }

    User user(String id) {
        try {
            return users.get((int) Double.parseDouble(id));
        } catch (Exception e) {
            return null;
        }
    }

    String issueToken(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.id);
        return t;
    }

    /** Keeps an uploaded file and answers the URL it is served back at. */
    String saveFile(Backend.Part p) {
        String name = UUID.randomUUID().toString().replace("-", "") + ext(p.fileName);
        files.put(name, p);
        return backend.url() + "files/" + name;
    }

    private static String ext(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot);
    }

    // ---- follow graph ----

    /** The follow state of a -> b: -1 none, 0 requested, 1 accepted. */
    int follow(int a, int b) {
        Integer s = follows.getOrDefault(a, Map.of()).get(b);
        return s == null ? -1 : s;
    }

    boolean canSee(int viewer, int owner) {
        User o = users.get(owner);
        return viewer == owner || (o != null && o.privacy == 1) || follow(viewer, owner) == 1;
    }

    List<Integer> followers(int userId, boolean acceptedOnly) {
        List<Integer> out = new ArrayList<>();
        for (Map.Entry<Integer, Map<Integer, Integer>> e : follows.entrySet()) {
            Integer s = e.getValue().get(userId);
            if (s != null && (!acceptedOnly || s == 1)) {
                out.add(e.getKey());
            }
        }
        return out;
    }

    List<Integer> following(int userId) {
        List<Integer> out = new ArrayList<>();
        follows.getOrDefault(userId, Map.of()).forEach((k, v) -> {
            if (v == 1) {
                out.add(k);
            }
        });
        return out;
    }

    /** amIFollowing of the list models: {isFollowing, status "0" pending | "1" accepted | "2" none}. */
    Map<String, Object> amIFollowing(int viewer, int other) {
        int s = follow(viewer, other);
        return Backend.map("isFollowing", s >= 0, "status", String.valueOf(s < 0 ? 2 : s));
    }

    // ---- notifications ----

    Note notify(int to, int type, int sender, int clubId, String data) {
        if (to == sender && type >= 5) {
            return null;
        }
        Note n = new Note();
        n.id = newId();
        n.to = to;
        n.type = type;
        n.sender = sender;
        n.clubId = clubId;
        n.time = LocalDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSS"));
        n.data = data;
        notes.add(0, n);
        return n;
    }

    Map<String, Object> noteView(Note n) {
        User s = users.get(n.sender);
        User a = users.get(n.actionUserId);
        Club c = clubs.get(n.clubId);
        return Backend.map("notificationType", n.type, "notificationSenderId", String.valueOf(n.sender),
                "clubId", n.clubId == 0 ? "" : String.valueOf(n.clubId), "clubName", c == null ? "" : c.name,
                "senderUserName", s == null ? "" : s.name(), "senderUserProfileUrl", s == null ? "" : s.profileUrl,
                "notificationTime", n.time, "isActionTaken", n.actionTaken,
                "actionTakenUserId", a == null ? "" : String.valueOf(a.id), "actionTakenUserName", a == null ? "" : a.name(),
                "actionStatus", n.actionStatus, "notificationData", n.data);
    }

    /** Marks the open requests of one kind from sender as answered. */
    void answerRequests(int type, int sender, int clubId, int byUser, int status) {
        for (Note n : notes) {
            if (n.type == type && n.sender == sender && n.clubId == clubId && !n.actionTaken) {
                n.actionTaken = true;
                n.actionUserId = byUser;
                n.actionStatus = status;
            }
        }
    }

    // ---- views ----

    Map<String, Object> brief(User u) {
        return Backend.map("id", u.id, "name", u.name(), "profileUrl", u.profileUrl);
    }

    Map<String, Object> profile(User u, int viewer) {
        int s = follow(viewer, u.id);
        long gold = 0, silver = 0, bronze = 0;
        for (Challenge c : challenges.values()) {
            if (c.joined.contains(u.id) && parse(c.end).isBefore(Instant.now())) {
                int rank = rank(c, u.id);
                gold += rank == 1 ? 1 : 0;
                silver += rank == 2 ? 1 : 0;
                bronze += rank == 3 ? 1 : 0;
            }
        }
        double total = 0;
        for (Item i : activities(u.id, null, null)) {
            total += i.distance;
        }
        int pending = 0;
        for (Integer f : followers(u.id, false)) {
            pending += follow(f, u.id) == 0 ? 1 : 0;
        }
        return Backend.map("id", String.valueOf(u.id), "userName", u.email, "email", u.email,
                "firstName", u.firstName, "lastName", u.lastName, "gender", u.gender, "dateOfBirth", u.dob,
                "name", u.name(), "profileUrl", u.profileUrl.isEmpty() ? null : u.profileUrl, "coverUrl", u.coverUrl, "location", u.location,
                "weight", u.weight, "height", u.height, "followerCount", followers(u.id, true).size(),
                "followingCount", following(u.id).size(), "achievementCount", gold + silver + bronze,
                "status", String.valueOf(s < 0 ? 2 : s), "pendingRequestCount", pending, "isActive", "true",
                "amIFollowing", Backend.map("IsFollowing", s >= 0, "Status", s < 0 ? 2 : s),
                "joinMeSetting", u.joinMe, "privacySetting", u.privacy, "gold", gold, "silver", silver,
                "bronze", bronze, "toatalDistance", (float) total, "phoneNumber", u.phone);
    }

    /** FeedData of an item as the viewer sees it. */
    Map<String, Object> feedData(Item i, int viewer) {
        User u = users.get(i.userId);
        List<Object> liked = new ArrayList<>();
        Integer myLike = null;
        for (Map.Entry<Integer, Integer> e : i.likes.entrySet()) {
            User l = users.get(e.getValue());
            if (l != null) {
                liked.add(brief(l));
            }
            if (e.getValue() == viewer) {
                myLike = e.getKey();
            }
        }
        // Newest first: the rows show the first comment, and the app puts a new one at the front.
        List<Object> commented = new ArrayList<>();
        for (Comment c : i.comments) {
            User cu = users.get(c.userId);
            commented.add(0, Backend.map("userID", c.userId, "name", cu == null ? "" : cu.name(),
                    "profileUrl", cu == null ? "" : cu.profileUrl, "userComment", c.text, "commentedDate", c.date));
        }
        List<Object> photos = new ArrayList<>(), images = new ArrayList<>();
        for (String[] img : i.images) {
            photos.add(Backend.map("photoId", img[0], "photoURL", img[1]));
            images.add(Backend.map("id", img[0], "photoURL", img[1]));
        }
        String id = String.valueOf(i.id);
        return Backend.map("postId", id, "userId", i.userId, "name", u == null ? "" : u.name(),
                "profileUrl", u == null ? "" : u.profileUrl, "userPostUploadDate", i.date,
                "userPostTitle", i.title, "userPostDescription", i.description,
                "userPostImageDescription", i.imageDescription, "likeCount", i.likes.size(),
                "likedUserInfo", liked, "commentCount", i.comments.size(), "commentedUsers", commented,
                "feedId", id, "feedType", i.kind == CLUB_POST ? POST : i.kind, "activityId", id,
                "description", i.description, "title", i.title, "distance", i.distance,
                "averageSpeed", i.avgSpeed, "isIndoorActivity", false, "timeTaken", i.timeTaken,
                "calories", i.calories, "elevationGain", i.elevation,
                // A ride without a route has no map image; the app lists the map image ahead of the photos.
                "mapImage", i.segments.isEmpty() ? null : i.images.isEmpty() ? "" : i.images.get(0)[1], "photoId", id,
                "profilePhoto", u == null ? "" : u.profileUrl, "date", i.date, "photos", photos,
                "amILiking", myLike != null, "likeId", Backend.map("id", myLike == null ? "" : String.valueOf(myLike)),
                "isActivityManual", i.manual, "amIReportedAbuse", i.reports.containsKey(viewer),
                "connectedDeviceName", "", "isFromConnectedDevice", false, "activityImages", images,
                "cadence", i.cadence, "maxSpeed", i.maxSpeed, "wasLive", i.wasLive, "feedDate", i.date);
    }

    Map<String, Object> feed(Item i, int viewer) {
        return Backend.map("feedId", String.valueOf(i.id), "feedType", i.kind, "date", i.date, "data", feedData(i, viewer));
    }

    /** ClubPost of a club post. */
    Map<String, Object> clubPost(Item i, int viewer) {
        User u = users.get(i.userId);
        List<Object> liked = new ArrayList<>(), images = new ArrayList<>();
        Integer myLike = null;
        for (Map.Entry<Integer, Integer> e : i.likes.entrySet()) {
            User l = users.get(e.getValue());
            if (l != null) {
                liked.add(brief(l));
            }
            if (e.getValue() == viewer) {
                myLike = e.getKey();
            }
        }
        for (String[] img : i.images) {
            images.add(Backend.map("id", img[0], "photoURL", img[1]));
        }
        return Backend.map("clubPostId", String.valueOf(i.id), "clubId", String.valueOf(i.clubId),
                "clubPostTitle", i.title, "clubPostDescription", i.description, "clubPostDate", i.date,
                "userId", String.valueOf(i.userId), "name", u == null ? "" : u.name(),
                "profileUrl", u == null ? "" : u.profileUrl, "likeCount", i.likes.size(), "likedList", liked,
                "images", images, "commentCount", i.comments.size(), "amILiking", myLike != null,
                "likeId", Backend.map("id", myLike == null ? "" : String.valueOf(myLike)),
                "amIReportedAbuse", i.reports.containsKey(viewer));
    }

    // ---- activities and statistics ----

    /** A user's activities that started in [from, to); null bounds are open. */
    List<Item> activities(int userId, Instant from, Instant to) {
        List<Item> out = new ArrayList<>();
        for (Item i : items.values()) {
            if (i.kind == ACTIVITY && i.userId == userId) {
                Instant d = parse(i.date);
                if ((from == null || !d.isBefore(from)) && (to == null || d.isBefore(to))) {
                    out.add(i);
                }
            }
        }
        return out;
    }

    /** ChallengeActivity totals of some activities. */
    static Map<String, Object> totals(List<Item> list, String key, int value) {
        double dist = 0, time = 0, cal = 0, maxEl = 0, hb = 0, cad = 0, pow = 0;
        for (Item i : list) {
            dist += i.distance;
            time += i.timeTaken;
            cal += i.calories;
            maxEl = Math.max(maxEl, i.elevation);
            hb += i.heartBeat;
            cad += i.cadence;
            pow += i.power;
        }
        int n = Math.max(list.size(), 1);
        Map<String, Object> m = Backend.map("totalDistance", dist, "totalTimeTaken", time, "totalCalorie", cal,
                "maxElevation", maxEl, "averageHeartBeat", hb / n, "averageCadence", cad / n,
                "averagePower", pow / n, "averageSpeed", time > 0 ? dist / (time / 3600) : 0);
        if (key != null) {
            m.put(key, value);
        }
        return m;
    }

    double distance(int userId, Instant from, Instant to) {
        double d = 0;
        for (Item i : activities(userId, from, to)) {
            d += i.distance;
        }
        return d;
    }

    // ---- challenges ----

    /** Joiners ranked by the distance they rode inside the challenge's dates. */
    List<Map<String, Object>> ranking(Challenge c, List<Integer> among) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Integer uid : c.joined) {
            User u = users.get(uid);
            if (u != null && (among == null || among.contains(uid))) {
                out.add(Backend.map("userId", String.valueOf(uid), "rank", 0, "name", u.name(),
                        "profileUrl", blankToNull(u.profileUrl), "distance", (float) distance(uid, parse(c.start), end(c))));
            }
        }
        out.sort((a, b) -> Float.compare((Float) b.get("distance"), (Float) a.get("distance")));
        for (int k = 0; k < out.size(); k++) {
            out.get(k).put("rank", k + 1);
        }
        return out;
    }

    int rank(Challenge c, int userId) {
        for (Map<String, Object> r : ranking(c, null)) {
            if (r.get("userId").equals(String.valueOf(userId))) {
                return (Integer) r.get("rank");
            }
        }
        return 0;
    }

    /** The end instant of a challenge: its end date is the last day ridden. */
    static Instant end(Challenge c) {
        Instant e = parse(c.end);
        return c.end != null && c.end.length() <= 10 ? e.plusSeconds(86400) : e;
    }

    Map<String, Object> challenge(Challenge c, int viewer) {
        Instant now = Instant.now(), s = parse(c.start), e = end(c);
        long total = Math.max(1, Math.round((e.getEpochSecond() - s.getEpochSecond()) / 86400.0));
        double mine = c.joined.contains(viewer) ? distance(viewer, s, e) : 0;
        return Backend.map("challengeId", String.valueOf(c.id), "name", c.name, "description", c.description,
                "logourl", blankToNull(c.logoUrl), "startDate", format(s), "endDate", format(parse(c.end)),
                "totalDistance", (float) c.target, "targetDistance", (float) c.target, "achievedDistance", (float) mine,
                "maxTimeLimit", String.valueOf(total * 24), "noOfChallengers", String.valueOf(c.joined.size()),
                "daysLeft", now.isAfter(e) ? 0 : (int) Math.ceil((e.getEpochSecond() - Math.max(now.getEpochSecond(), s.getEpochSecond())) / 86400.0),
                "daysToStart", now.isBefore(s) ? (int) Math.ceil((s.getEpochSecond() - now.getEpochSecond()) / 86400.0) : 0,
                "challengeTotalDays", (int) total, "isJoined", c.joined.contains(viewer),
                "isUserJoinedChallenge", c.joined.contains(viewer), "ongoingChallenge", !now.isBefore(s) && now.isBefore(e));
    }

    // ---- clubs ----

    int memberStatus(Club c, int userId) {
        Member m = c.members.get(userId);
        return m == null ? 0 : m.status;
    }

    boolean isAdmin(Club c, int userId) {
        Member m = c.members.get(userId);
        return c.ownerId == userId || (m != null && m.admin && m.status == 2);
    }

    List<Integer> approved(Club c) {
        List<Integer> out = new ArrayList<>();
        c.members.forEach((k, v) -> {
            if (v.status == 2) {
                out.add(k);
            }
        });
        return out;
    }

    /** Distance ridden by the approved members in [from, to). */
    double clubDistance(Club c, Instant from, Instant to) {
        double d = 0;
        for (Integer uid : approved(c)) {
            d += distance(uid, from, to);
        }
        return d;
    }

    int clubActivities(Club c) {
        int n = 0;
        for (Integer uid : approved(c)) {
            n += activities(uid, null, null).size();
        }
        return n;
    }

    /** Clubs by their members' distance since from (all time when null), most first, as the leaderboards rank them. */
    List<Club> clubRanking(Instant from) {
        List<Club> out = new ArrayList<>(clubs.values());
        out.sort((a, b) -> Double.compare(clubDistance(b, from, null), clubDistance(a, from, null)));
        return out;
    }

    /** A club; its rank is its place on the week's leaderboard that the clubs home shows. */
    Map<String, Object> club(Club c, int viewer) {
        return Backend.map("clubId", String.valueOf(c.id), "name", c.name, "description", c.description,
                "location", c.location, "profileUrl", blankToNull(c.profileUrl), "coverUrl", blankToNull(c.coverUrl), "ownerId", String.valueOf(c.ownerId),
                "privacy", c.privacy, "isAdmin", isAdmin(c, viewer), "membershipStatus", String.valueOf(memberStatus(c, viewer)),
                "status", memberStatus(c, viewer), "noOfMembers", approved(c).size(), "noOfActivities", clubActivities(c),
                "totalClubDistance", (float) clubDistance(c, null, null), "distance", "", "rank", clubRanking(ClubRoutes.weekStart()).indexOf(c) + 1,
                "geoLocation", Backend.map("latitude", c.lat, "longitude", c.lng));
    }

    /** Picasso refuses an empty path, so an absent picture goes out as no field at all. */
    static String blankToNull(String url) {
        return url == null || url.isEmpty() ? null : url;
    }

    // ---- dates ----

    static String now() {
        return format(Instant.now());
    }

    static String format(Instant i) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH).withZone(ZoneOffset.UTC).format(i);
    }

    /** Reads the date forms the app sends ("2024-05-04T10:00:00Z", "2024-05-04", "04 May 1990", ...). */
    static Instant parse(String s) {
        if (s == null || s.isEmpty()) {
            return Instant.now();
        }
        String t = s.trim().replace("Z", "").replace(' ', 'T');
        try {
            if (t.length() == 10 && t.charAt(4) == '-') {
                return LocalDate.parse(t).atStartOfDay().toInstant(ZoneOffset.UTC);
            }
            if (t.contains(".")) {
                t = t.substring(0, t.indexOf('.'));
            }
            return LocalDateTime.parse(t.replace("T24:", "T00:")).toInstant(ZoneOffset.UTC);
        } catch (Exception e) {
            try {
                return LocalDate.parse(s.trim(), DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH))
                        .atStartOfDay().toInstant(ZoneOffset.UTC);
            } catch (Exception e2) {
                return Instant.now();
            }
        }
    }
}
