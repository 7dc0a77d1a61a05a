package ae.welrivel.cycling.backend;

// Stand-in for the app's REST backend, which can't be had here: clubs with roles and membership
// requests, club posts, and challenges with joins and rankings computed from activities.

import static ae.welrivel.cycling.backend.Backend.Auth.OPTIONAL;
import static ae.welrivel.cycling.backend.Backend.Auth.REQUIRED;
import static ae.welrivel.cycling.backend.Backend.http;
import static ae.welrivel.cycling.backend.Backend.map;
import static ae.welrivel.cycling.backend.Backend.ok;
import static ae.welrivel.cycling.backend.Backend.result;
import static ae.welrivel.cycling.backend.IdentityRoutes.found;
import static ae.welrivel.cycling.backend.IdentityRoutes.num;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Clubs, club posts and challenges. */
final class ClubRoutes {

    private ClubRoutes() {
    }

    static void register(Backend b) {
        Store s = b.store;

        // ---- clubs ----
        b.on("POST", "ClubChallenges/api/clubs/createclub", REQUIRED, r -> {
            Store.Club c = new Store.Club();
            c.id = s.newId();
            c.ownerId = r.me().id;
            Store.Member m = new Store.Member();
            m.status = 2;
            m.admin = true;
            c.members.put(c.ownerId, m);
            readClub(s, r, c);
            s.clubs.put(c.id, c);
            return ok("clubId", String.valueOf(c.id));
        });
        b.on("POST", "ClubChallenges/api/clubs/updateclub", REQUIRED, r -> {
            Store.Club c = admin(s, r, r.p("ClubId"));
            readClub(s, r, c);
            return ok("clubId", String.valueOf(c.id));
        });
        // Before "{clubId}", which would otherwise take "LeaveClub" for a club id.
        b.on("DELETE", "ClubChallenges/api/clubs/LeaveClub", REQUIRED, r -> {
            Store.Club c = club(s, r.p("clubid"));
            if (c.ownerId == r.me().id) {
                throw result(400, "The owner can't leave the club.");
            }
            c.members.remove(r.me().id);
            return ok();
        });
        b.on("DELETE", "ClubChallenges/api/clubs/{clubId}", REQUIRED, r -> {
            Store.Club c = club(s, r.p("clubId"));
            if (c.ownerId != r.me().id) {
                throw http(403, "Only the owner may delete the club.");
            }
            s.clubs.remove(c.id);
            s.items.values().removeIf(i -> i.kind == Store.CLUB_POST && i.clubId == c.id);
            s.challenges.values().removeIf(ch -> ch.clubId == c.id);
            return ok();
        });
        b.on("GET", "ClubChallenges/api/clubs/GetClubDetails", OPTIONAL, r -> ok("data", s.club(club(s, r.p("clubId")), r.meId())));
        b.on("POST", "clubchallenges/api/clubmemberships", REQUIRED, r -> {
            Store.Club c = club(s, r.j("ClubId"));
            int st = s.memberStatus(c, r.me().id);
            if (st == 4) {
                throw result(400, "You are blocked from this club.");
            }
            if (st != 2) {
                Store.Member m = c.members.computeIfAbsent(r.me().id, k -> new Store.Member());
                m.status = c.privacy == 1 ? 2 : 1;
                if (m.status == 1) {
                    for (Integer a : s.approved(c)) {
                        if (s.isAdmin(c, a)) {
                            s.notify(a, 1, r.me().id, c.id, "{}");
                        }
                    }
                }
            }
            return ok("data", s.club(c, r.me().id));
        });
        b.on("GET", "ClubChallenges/api/ClubMemberships/{userId}", OPTIONAL, r -> {
            Store.User u = found(s, r.p("userId"));
            List<Object> out = new ArrayList<>();
            for (Store.Club c : s.clubs.values()) {
                if (s.memberStatus(c, u.id) == 2) {
                    out.add(s.club(c, r.meId()));
                }
            }
            return map("result", "200", "data", out);
        });
        b.on("GET", "ClubChallenges/api/Clubs/v2/GetFeaturedClubs", OPTIONAL, r -> {
            List<Store.Club> list = new ArrayList<>(s.clubs.values());
            list.sort((a, c) -> s.approved(c).size() - s.approved(a).size());
            List<Object> out = new ArrayList<>();
            for (Store.Club c : list.subList(0, Math.min(10, list.size()))) {
                out.add(map("clubId", c.id, "name", c.name, "profileUrl", Store.blankToNull(c.profileUrl), "coverUrl", Store.blankToNull(c.coverUrl),
                        "status", String.valueOf(s.memberStatus(c, r.meId()))));
            }
            return ok("data", out);
        });
        b.on("GET", "ClubChallenges/api/clubs/V2/ClubsNearMe", OPTIONAL, r -> ok("data", near(s, r, "")));
        b.on("GET", "ClubChallenges/api/clubs/V2/SearchClubsNearMe", OPTIONAL, r -> ok("clubs", near(s, r, r.p("name", ""))));
        // Approved members see the approved members; joining requests and blocked members only admins see.
        b.on("GET", "ClubChallenges/api/clubs/ManageMembers/{clubId}", REQUIRED, r -> {
            Store.Club c = member(s, r, r.p("clubId"));
            boolean admin = s.isAdmin(c, r.me().id);
            List<Object> pending = new ArrayList<>(), approved = new ArrayList<>();
            c.members.forEach((uid, m) -> {
                Store.User u = s.users.get(uid);
                Map<String, Object> v = map("userid", String.valueOf(uid), "name", u.name(), "location", u.location,
                        "profileUrl", Store.blankToNull(u.profileUrl), "isBlocked", m.status == 4, "isAdmin", s.isAdmin(c, uid));
                if (m.status == 1 && admin) {
                    pending.add(v);
                } else if (m.status == 2 || (m.status == 4 && admin)) {
                    approved.add(v);
                }
            });
            return ok("data", map("pendingRequest", pending, "approvedRequest", approved));
        });
        b.on("POST", "ClubChallenges/api/clubs/UpdateMembers/{clubId}", REQUIRED, r -> {
            Store.Club c = admin(s, r, r.p("clubId"));
            if (r.json == null || !r.json.isJsonArray()) {
                throw result(400, "A list of members is expected.");
            }
            for (JsonElement e : r.json.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                int uid = num(Backend.j(o, "UserId"));
                Store.Member m = c.members.get(uid);
                if (m == null || uid == c.ownerId) {
                    continue;
                }
                m.admin = Boolean.parseBoolean(Backend.j(o, "IsAdmin"));
                String st = Backend.j(o, "Status");
                if (st != null) {
                    int old = m.status;
                    m.status = num(st);
                    if (old == 1 && (m.status == 2 || m.status == 3)) {
                        s.answerRequests(1, uid, c.id, r.me().id, m.status);
                        s.notify(uid, m.status == 2 ? 3 : 4, r.me().id, c.id, "{}");
                    }
                    if (m.status == 3 || m.status == 5) {
                        c.members.remove(uid);
                    }
                }
            }
            return ok();
        });
        b.on("GET", "ClubChallenges/api/clubs/ClubWeeklyProgress", OPTIONAL, r -> {
            Store.Club c = club(s, r.p("clubId"));
            Instant from = weekStart(), to = from.plusSeconds(7 * 86400L);
            List<Object> out = new ArrayList<>();
            double total = 0;
            for (Integer uid : s.approved(c)) {
                Store.User u = s.users.get(uid);
                List<Store.Item> list = s.activities(uid, from, to);
                double d = 0, t = 0, el = 0;
                for (Store.Item i : list) {
                    d += i.distance;
                    t += i.timeTaken;
                    el = Math.max(el, i.elevation);
                }
                total += d;
                out.add(map("userId", String.valueOf(uid), "name", u.name(), "profileUrl", Store.blankToNull(u.profileUrl),
                        "totalDistance", (float) d, "totalTimeInHours", (float) (t / 3600), "highestElevation", (float) el));
            }
            out.sort((a, x) -> Float.compare((Float) ((Map<?, ?>) x).get("totalDistance"), (Float) ((Map<?, ?>) a).get("totalDistance")));
            return ok("data", map("clubWeekyProgress", out, "totalClubDistance", (float) total));
        });
        b.on("GET", "ClubChallenges/api/clubs/ClubsWeeklyLeaderBoard/{userId}", OPTIONAL, r -> clubBoard(s, r, weekStart()));
        b.on("GET", "ClubChallenges/api/clubs/ClubsOverallLeaderBoard/{userId}", OPTIONAL, r -> clubBoard(s, r, null));
        b.on("GET", "ClubChallenges/api/clubs/ClubLeaderBoard/{clubId}", OPTIONAL, r -> {
            Store.Club c = club(s, r.p("clubId"));
            Store.Challenge all = new Store.Challenge();
            all.start = "2000-01-01";
            all.end = "2999-12-31";
            all.joined.addAll(s.approved(c));
            return ok("data", s.ranking(all, null));
        });

        // ---- club posts ----
        b.on("POST", "ClubPostReaderWriter/api/ClubPostWriter/addclubpost", REQUIRED, r -> {
            Store.Club c = member(s, r, r.p("clubId"));
            Store.Item i = FeedRoutes.newItem(s, r, Store.CLUB_POST);
            i.clubId = c.id;
            i.title = r.p("clubPostTitle", "");
            i.description = r.p("clubPostDescription", "");
            i.date = r.p("clubPostDate", Store.now());
            FeedRoutes.addImages(s, r, i);
            for (Integer uid : s.approved(c)) {
                if (uid != r.me().id) {
                    s.notify(uid, 12, r.me().id, c.id, Backend.GSON.toJson(map("clubName", c.name, "PostId", String.valueOf(i.id))));
                }
            }
            return ok("clubPostId", String.valueOf(i.id));
        });
        b.on("POST", "ClubPostReaderWriter/api/ClubPostWriter/editclubpost", REQUIRED, r -> {
            Store.Item i = FeedRoutes.own(s, r, r.p("clubPostId"), Store.CLUB_POST);
            i.title = r.p("clubPostTitle", "");
            i.description = r.p("clubPostDescription", "");
            FeedRoutes.addImages(s, r, i);
            List<Object> images = new ArrayList<>();
            for (String[] img : i.images) {
                images.add(map("id", img[0], "photoURL", img[1]));
            }
            return ok("clubPost", map("title", i.title, "description", i.description, "uploadedImageUrlList", images));
        });
        b.on("DELETE", "ClubPostReaderWriter/api/ClubPostWriter/deleteclubpost", REQUIRED, r -> {
            Store.Item i = clubPost(s, r, r.p("clubPostId"));
            if (i.userId != r.me().id && !s.isAdmin(s.clubs.get(i.clubId), r.me().id)) {
                throw http(403, "Not yours.");
            }
            return FeedRoutes.delete(s, i);
        });
        b.on("DELETE", "ClubPostReaderWriter/api/ClubPostWriter/deleteClubPostImage", REQUIRED, r ->
                FeedRoutes.dropImage(FeedRoutes.own(s, r, r.p("clubPostId"), Store.CLUB_POST), r.p("clubPostImageId")));
        b.on("PUT", "ClubPostReaderWriter/api/ClubPostWriter/addclubpostlike", REQUIRED, r -> FeedRoutes.like(s, r, clubPost(s, r, r.p("clubPostId")), 9));
        b.on("PUT", "ClubPostReaderWriter/api/ClubPostWriter/dislikeclubpost", REQUIRED, r -> FeedRoutes.unlike(r, clubPost(s, r, r.p("clubPostId"))));
        b.on("PUT", "ClubPostReaderWriter/api/ClubPostWriter/addclubpostcomment", REQUIRED, r -> FeedRoutes.comment(s, r, clubPost(s, r, r.p("clubPostId")), 10));
        b.on("PUT", "ClubPostReaderWriter/api/ClubPostWriter/reportabuse", REQUIRED, r -> FeedRoutes.report(r, clubPost(s, r, r.p("clubPostId"))));
        b.on("GET", "ClubPostReaderWriter/api/ClubPostReader/getCommentDetails", REQUIRED, r -> FeedRoutes.comments(s, r, clubPost(s, r, r.p("clubPostId"))));
        b.on("GET", "ClubPostReaderWriter/api/ClubPostReader/getLikeDetails", REQUIRED, r -> FeedRoutes.likes(s, r, clubPost(s, r, r.p("clubPostId"))));
        b.on("GET", "ClubPostReaderWriter/api/ClubPostReader/getclubpostById", REQUIRED, r -> ok("data", s.clubPost(clubPost(s, r, r.p("clubPostId")), r.meId())));
        b.on("GET", "ClubPostReaderWriter/api/ClubPostReader/v2/getclubpost", REQUIRED, r -> {
            Store.Club c = club(s, r.p("clubId"));
            List<Store.Item> all = new ArrayList<>();
            for (Store.Item i : s.items.values()) {
                if (i.kind == Store.CLUB_POST && i.clubId == c.id) {
                    all.add(i);
                }
            }
            FeedRoutes.sortNewest(all);
            int start = 0, size = Math.max(r.i("requiredClubPostCount", 10), 1);
            for (int k = 0; k < all.size(); k++) {
                if (String.valueOf(all.get(k).id).equals(r.p("lastId", ""))) {
                    start = k + 1;
                }
            }
            List<Object> out = new ArrayList<>();
            for (Store.Item i : all.subList(Math.min(start, all.size()), Math.min(start + size, all.size()))) {
                out.add(s.clubPost(i, r.meId()));
            }
            return ok("data", map("clubpostCount", all.size(), "clubPosts", out));
        });
        b.on("GET", "FeedReader/api/FeedRead/getClubFeed", OPTIONAL, r -> {
            Store.Club c = club(s, r.p("clubId"));
            List<Store.Item> all = new ArrayList<>();
            for (Integer uid : s.approved(c)) {
                all.addAll(s.activities(uid, null, null));
            }
            FeedRoutes.sortNewest(all);
            List<Object> out = new ArrayList<>();
            for (Store.Item i : all) {
                out.add(s.feedData(i, r.meId()));
            }
            return ok("feeds", map("count", out.size(), "feeds", FeedRoutes.slice(out, r, "requiredFeedCount")));
        });

        // ---- challenges ----
        b.on("POST", "ClubChallenges/api/challenges/createchallenge", REQUIRED, r -> {
            Store.Club c = admin(s, r, r.p("clubId"));
            Store.Challenge ch = new Store.Challenge();
            ch.id = s.newId();
            ch.clubId = c.id;
            ch.ownerId = r.me().id;
            ch.name = r.p("name", "");
            ch.description = r.p("description", "");
            ch.start = r.p("startDate", Store.now());
            ch.end = r.p("endDate", ch.start);
            ch.target = r.d("challengeDistance");
            ch.active = !"false".equalsIgnoreCase(r.p("isActive"));
            for (Backend.Part p : r.files) {
                ch.logoUrl = s.saveFile(p);
            }
            s.challenges.put(ch.id, ch);
            for (Integer uid : s.approved(c)) {
                if (uid != r.me().id) {
                    s.notify(uid, 11, r.me().id, c.id, Backend.GSON.toJson(map("clubName", c.name, "ChallengeId", String.valueOf(ch.id))));
                }
            }
            return ok("challengeId", String.valueOf(ch.id));
        });
        b.on("DELETE", "ClubChallenges/api/Challenges/{challengeId}", REQUIRED, r -> {
            Store.Challenge ch = challenge(s, r.p("challengeId"));
            admin(s, r, String.valueOf(ch.clubId));
            s.challenges.remove(ch.id);
            return ok();
        });
        b.on("POST", "clubchallenges/api/userchallenges", REQUIRED, r -> {
            Store.Challenge ch = challenge(s, r.j("ChallengeId"));
            if (Store.end(ch).isBefore(Instant.now())) {
                throw result(400, "This challenge is over.");
            }
            ch.joined.add(r.me().id);
            return ok();
        });
        b.on("GET", "ClubChallenges/api/challenges/Details", OPTIONAL, r -> ok("data", s.challenge(challenge(s, r.p("ChallengeId")), r.meId())));
        b.on("GET", "ClubChallenges/api/challenges/GetChallengeOverallRanking", OPTIONAL, r ->
                ok("data", s.ranking(challenge(s, r.p("challengeid")), null)));
        b.on("GET", "ClubChallenges/api/challenges/GetChallengeFollowingRanking", OPTIONAL, r -> {
            Store.User u = found(s, r.p("UserId"));
            List<Integer> among = s.following(u.id);
            among.add(u.id);
            return ok("data", s.ranking(challenge(s, r.p("challengeid")), among));
        });
        b.on("GET", "ClubChallenges/api/challenges/GetChallengeFollowerRanking", OPTIONAL, r -> {
            Store.User u = found(s, r.p("UserId"));
            List<Integer> among = s.followers(u.id, true);
            among.add(u.id);
            return ok("data", s.ranking(challenge(s, r.p("challengeid")), among));
        });
        b.on("GET", "ClubChallenges/api/Challenges/GetUserChallenges/{userId}", OPTIONAL, r -> challenges(s, r, -1));
        b.on("GET", "ClubChallenges/api/Challenges/GetClubChallenges", OPTIONAL, r -> challenges(s, r, club(s, r.p("clubId")).id));
        b.on("GET", "ClubChallenges/api/Challenges/GetUserSuggestedChallenges/{userId}", OPTIONAL, r -> {
            int uid = num(r.p("userId"));
            List<Object> out = new ArrayList<>();
            for (Store.Challenge ch : s.challenges.values()) {
                if (ch.active && !ch.joined.contains(uid) && Store.end(ch).isAfter(Instant.now())) {
                    Map<String, Object> v = s.challenge(ch, uid);
                    out.add(map("challengeId", ch.id, "name", ch.name, "startDate", v.get("startDate"), "endDate", v.get("endDate"),
                            "daysLeft", v.get("daysLeft"), "noOfChallengers", ch.joined.size(), "targetDistance", (float) ch.target));
                }
            }
            return ok("data", map("suggestedChallenges", out));
        });
    }

    // ---- helpers ----

    private static void readClub(Store s, Backend.Req r, Store.Club c) {
        c.name = r.p("Name", c.name);
        c.description = r.p("Description", c.description);
        c.location = r.p("Location", c.location);
        c.privacy = r.i("Privacy", c.privacy);
        c.lat = r.p("Latitude") == null ? c.lat : r.d("Latitude");
        c.lng = r.p("Longitude") == null ? c.lng : r.d("Longitude");
        if (r.p("clubprofilecover") != null) {
            c.coverUrl = r.p("clubprofilecover");
        }
        for (Backend.Part p : r.files) {
            if (p.field.equalsIgnoreCase("clubprofilephoto")) {
                c.profileUrl = s.saveFile(p);
            } else if (p.field.equalsIgnoreCase("clubprofilecover")) {
                c.coverUrl = s.saveFile(p);
            }
        }
        if (c.name.trim().isEmpty()) {
            throw result(400, "The club needs a name.");
        }
    }

    static Store.Club club(Store s, String id) {
        Store.Club c = s.clubs.get(num(id));
        if (c == null) {
            throw result(404, "No such club.");
        }
        return c;
    }

    private static Store.Club admin(Store s, Backend.Req r, String id) {
        Store.Club c = club(s, id);
        if (!s.isAdmin(c, r.me().id)) {
            throw http(403, "Only club admins may do this.");
        }
        return c;
    }

    private static Store.Club member(Store s, Backend.Req r, String id) {
        Store.Club c = club(s, id);
        if (s.memberStatus(c, r.me().id) != 2) {
            throw http(403, "Only members may do this.");
        }
        return c;
    }

    private static Store.Item clubPost(Store s, Backend.Req r, String id) {
        Store.Item i = s.items.get(num(id));
        if (i == null || i.kind != Store.CLUB_POST || !s.clubs.containsKey(i.clubId)) {
            throw result(404, "No such club post.");
        }
        Store.Club c = s.clubs.get(i.clubId);
        if (c.privacy != 1 && s.memberStatus(c, r.meId()) != 2) {
            throw http(403, "Only members may see this.");
        }
        return i;
    }

    private static Store.Challenge challenge(Store s, String id) {
        Store.Challenge ch = s.challenges.get(num(id));
        if (ch == null) {
            throw result(404, "No such challenge.");
        }
        return ch;
    }

    /** Clubs by distance from the given point, closest first, filtered by name. */
    private static List<Object> near(Store s, Backend.Req r, String name) {
        double lat = r.d("currentlatitude"), lng = r.d("currentlongitude");
        boolean here = r.p("currentlatitude") != null && r.p("currentlongitude") != null;
        List<Store.Club> list = new ArrayList<>();
        for (Store.Club c : s.clubs.values()) {
            if (c.name.toLowerCase().contains(name.trim().toLowerCase())) {
                list.add(c);
            }
        }
        list.sort((a, c) -> Double.compare(km(lat, lng, a), km(lat, lng, c)));
        List<Object> out = new ArrayList<>();
        for (Store.Club c : list) {
            Map<String, Object> v = s.club(c, r.meId());
            v.put("distance", here ? String.format("%.1f", km(lat, lng, c)) : "");
            out.add(v);
        }
        return out;
    }

    private static double km(double lat, double lng, Store.Club c) {
        return SeedRoutes.km(lat, lng, c.lat, c.lng);
    }

    static Instant weekStart() {
        return LocalDate.now(ZoneOffset.UTC).with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY))
                .atStartOfDay().toInstant(ZoneOffset.UTC);
    }

    /** Clubs ranked by their members' distance since from (all time when null). */
    private static Object clubBoard(Store s, Backend.Req r, Instant from) {
        int uid = num(r.p("userId"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Club c : s.clubRanking(from)) {
            String st = String.valueOf(s.memberStatus(c, uid));
            out.add(map("clubId", String.valueOf(c.id), "clubName", c.name, "coverUrl", Store.blankToNull(c.coverUrl), "profileUrl", Store.blankToNull(c.profileUrl),
                    "membershipStatus", st, "status", st, "rank", 0, "noOfMembers", s.approved(c).size(),
                    "ownerId", String.valueOf(c.ownerId), "totalDistance", (float) s.clubDistance(c, from, null),
                    "noOfActivities", s.clubActivities(c)));
        }
        Map<String, Object> top = null;
        for (int k = 0; k < out.size(); k++) {
            out.get(k).put("rank", k + 1);
            if (top == null && "2".equals(out.get(k).get("status"))) {
                top = out.get(k);
            }
        }
        return ok("data", map("clubLeaderBoard", out, "userTopClub", top == null ? null : map("clubLeaderBoard", List.of(top))));
    }

    /** ChallengeData of the user's clubs' challenges (one club's when clubId >= 0). */
    private static Object challenges(Store s, Backend.Req r, int clubId) {
        int uid = r.p("userId") == null ? r.meId() : num(r.p("userId"));
        List<Object> joined = new ArrayList<>(), open = new ArrayList<>(), upcoming = new ArrayList<>();
        Instant now = Instant.now();
        for (Store.Challenge ch : s.challenges.values()) {
            Store.Club c = s.clubs.get(ch.clubId);
            boolean mine = clubId >= 0 ? ch.clubId == clubId : ch.joined.contains(uid) || (c != null && s.memberStatus(c, uid) == 2);
            if (!mine || Store.end(ch).isBefore(now)) {
                continue;
            }
            Map<String, Object> v = s.challenge(ch, uid);
            if (Store.parse(ch.start).isAfter(now)) {
                upcoming.add(v);
            } else if (ch.joined.contains(uid)) {
                joined.add(v);
            } else {
                open.add(v);
            }
        }
        return ok("data", map("joinedOngoingChallenges", joined, "notJoinedOngoingChallenges", open, "upcomingChallenges", upcoming));
    }
}
