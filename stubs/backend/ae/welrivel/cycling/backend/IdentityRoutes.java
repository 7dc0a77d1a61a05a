/*
 * Registers Backend handlers that read and change the shared in-memory Store for sign-in,
 * accounts, profiles, follows, settings, join requests, Garmin links, goals and activity totals,
 * and keeps the Garmin OAuth request tokens in a map local to register.
 */
package ae.welrivel.cycling.backend;

// Stand-in for the app's REST backend, which can't be had here: accounts, tokens, e-mail
// confirmation and password reset (logged, not mailed), profiles, the follow graph, settings,
// notifications, join-me, Garmin links and Garmin's OAuth server, goals and statistics, and user search.

import static ae.welrivel.cycling.backend.Backend.Auth.NONE;
import static ae.welrivel.cycling.backend.Backend.Auth.OPTIONAL;
import static ae.welrivel.cycling.backend.Backend.Auth.REQUIRED;
import static ae.welrivel.cycling.backend.Backend.http;
import static ae.welrivel.cycling.backend.Backend.map;
import static ae.welrivel.cycling.backend.Backend.ok;
import static ae.welrivel.cycling.backend.Backend.result;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The identity server and the user-management service. */
final class IdentityRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();

    private IdentityRoutes() {
    }

    static void register(Backend b) {
        Store s = b.store;

        // ---- identity ----
        b.on("POST", "DSCIdentityServer/connect/token", NONE, r -> {
            String grant = r.p("grant_type", "");
            Store.User u;
            if (grant.equals("password")) {
                u = s.byEmail(r.p("username"));
                if (u == null || u.password == null || !u.password.equals(r.p("password"))) {
                    throw new Backend.Fail(400, map("error", "invalid_grant", "error_description", "invalid_username_or_password"));
                }
            } else if (grant.equals("googleAuth") || grant.equals("facebookAuth")) {
                // The sign-in provider can't be asked here: its token names the account.
                String token = r.p("id_token", "");
                if (token.isEmpty()) {
                    throw new Backend.Fail(400, map("error", "invalid_grant"));
                }
                String key = grant + ":" + token;
                u = null;
                for (Store.User x : s.users.values()) {
                    if (key.equals(x.provider)) {
                        u = x;
                    }
                }
                if (u == null) {
                    u = new Store.User();
                    u.id = s.newId();
                    u.provider = key;
                    u.confirmed = true;
                    s.users.put(u.id, u);
                }
            } else {
                throw new Backend.Fail(400, map("error", "unsupported_grant_type"));
            }
            return map("access_token", s.issueToken(u), "token_type", "Bearer", "refresh_token", s.issueToken(u));
        });
        b.on("GET", "DSCIdentityServer/connect/userinfo", NONE, r -> {
            String h = r.header("Authorization");
            Store.User u = h == null ? null : s.byToken(h.replaceFirst("(?i)^bearer\\s+", ""));
            if (u == null) {
                throw new Backend.Fail(401, map("error", "invalid_token"));
            }
            return map("id", String.valueOf(u.id), "name", u.name(), "email_verified", u.confirmed,
                    "garminConnected", u.garminToken != null, "joinMeSetting", u.joinMe);
        });
        b.on("POST", "DSCIdentityServer/api/auth/register", NONE, r -> {
            String email = r.j("email");
            if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+") || r.j("password") == null || r.j("password").isEmpty()) {
                throw result(400, "A valid e-mail and a password are required.");
            }
            if (s.byEmail(email) != null) {
                throw result(400, "This e-mail is already registered.");
            }
            Store.User u = new Store.User();
            u.id = s.newId();
            u.email = email.trim();
            u.password = r.j("password");
            u.firstName = nz(r.j("firstName"));
            u.lastName = nz(r.j("lastName"));
            u.location = nz(r.j("location"));
            u.phone = nz(r.j("phoneNumber"));
            u.gender = nz(r.j("gender"));
            s.users.put(u.id, u);
            sendConfirmation(b, u);
            return ok();
        });
        b.on("GET", "DSCIdentityServer/api/auth/ConfirmEmail", NONE, r -> {
            Store.User u = s.user(r.p("userId"));
            if (u == null || u.confirmCode == null || !u.confirmCode.equals(r.p("code"))) {
                throw http(400, "Invalid confirmation link.");
            }
            u.confirmed = true;
            u.confirmCode = null;
            b.log("confirmed " + u.email);
            return "<html><body>E-mail confirmed. You can sign in now.</body></html>";
        });
        b.on("POST", "DSCIdentityServer/api/auth/ResendConfirmationEmail", NONE, r -> {
            Store.User u = s.byEmail(r.p("useremail"));
            if (u == null || u.confirmed) {
                throw result(400, u == null ? "No account with this e-mail." : "This e-mail is already confirmed.");
            }
            sendConfirmation(b, u);
            return ok();
        });
        b.on("POST", "DSCIdentityServer/api/auth/SendOtpToEmail", NONE, r -> {
            Store.User u = s.byEmail(r.j("Email"));
            if (u == null || u.password == null) {
                throw result(400, "No account with this e-mail.");
            }
            u.otp = String.format("%06d", RANDOM.nextInt(1_000_000));
            s.mails.put(u.email.toLowerCase(), u.otp);
            b.log("otp " + u.email + ": " + u.otp);
            return ok();
        });
        b.on("POST", "DSCIdentityServer/api/auth/ValidateOTP", NONE, r -> {
            Store.User u = s.byEmail(r.j("Email"));
            if (u == null || u.otp == null || !u.otp.equals(nz(r.j("Otp")).trim())) {
                throw result(400, "The code is not valid.");
            }
            u.otp = null;
            u.resetToken = Long.toHexString(RANDOM.nextLong());
            return ok("resetPasswordToken", u.resetToken);
        });
        b.on("POST", "DSCIdentityServer/api/auth/ResetPassword", NONE, r -> {
            Store.User u = s.byEmail(r.j("Email"));
            if (u == null || u.resetToken == null || !u.resetToken.equals(r.j("ResetPasswordToken"))
                    || nz(r.j("Password")).isEmpty()) {
                throw result(400, "The reset request is not valid.");
            }
            u.password = r.j("Password");
            u.resetToken = null;
            return ok();
        });
        b.on("GET", "usermanagement/api/Users/V2/Logout", REQUIRED, r -> {
            r.me().pushSettings.remove(r.p("FireBaseToken", ""));
            s.tokens.values().removeIf(id -> id == r.me().id);
            return ok();
        });

        // ---- profile ----
        b.on("GET", "usermanagement/api/Users/UserProfile/{userId}", OPTIONAL, r -> ok("data", s.profile(found(s, r.p("userId")), r.meId())));
        b.on("GET", "usermanagement/api/Users/UserProfile", OPTIONAL, r -> ok("data", s.profile(found(s, r.p("id")), r.meId())));
        b.on("POST", "usermanagement/api/Users/UserProfile", REQUIRED, r -> {
            Store.User u = r.me();
            u.firstName = r.p("FirstName", u.firstName);
            u.lastName = r.p("LastName", u.lastName);
            u.gender = r.p("Gender", u.gender);
            u.location = r.p("Location", u.location);
            u.height = r.p("Height", u.height);
            u.weight = (float) (r.p("Weight") == null || r.p("Weight").isEmpty() ? u.weight : r.d("Weight"));
            u.dob = r.p("DateOfBirth", u.dob);
            u.phone = r.p("PhoneNumber", u.phone);
            for (Backend.Part p : r.files) {
                if (p.field.equalsIgnoreCase("profilePhoto")) {
                    u.profileUrl = s.saveFile(p);
                } else if (p.field.equalsIgnoreCase("coverPhoto")) {
                    u.coverUrl = s.saveFile(p);
                }
            }
            return ok("data", s.profile(u, u.id));
        });

        // ---- follow graph ----
        b.on("POST", "usermanagement/api/FollowRequests", REQUIRED, r -> {
            int sender = num(r.j("SenderID")), receiver = num(r.j("ReceiverId")), status = num(r.j("Status"));
            Store.User from = s.users.get(sender), to = s.users.get(receiver);
            if (from == null || to == null || sender == receiver) {
                throw result(400, "Unknown user.");
            }
            if (status == 0) {
                if (r.meId() != sender) {
                    throw http(403, "Only the follower may ask to follow.");
                }
                if (s.follow(sender, receiver) < 0) {
                    int st = to.privacy == 1 ? 1 : 0;
                    s.follows.computeIfAbsent(sender, k -> new HashMap<>()).put(receiver, st);
                    if (st == 0) {
                        s.notify(receiver, 0, sender, 0, "{}");
                    }
                }
            } else if (status == 1) {
                if (r.meId() != receiver || s.follow(sender, receiver) != 0) {
                    throw result(400, "There is no request to accept.");
                }
                s.follows.get(sender).put(receiver, 1);
                s.answerRequests(0, sender, 0, receiver, 1);
                s.notify(sender, 3, receiver, 0, "{}");
            } else {
                if (r.meId() != sender && r.meId() != receiver) {
                    throw http(403, "Not your follow.");
                }
                boolean wasRequest = s.follow(sender, receiver) == 0;
                s.follows.getOrDefault(sender, new HashMap<>()).remove(receiver);
                if (wasRequest && r.meId() == receiver) {
                    s.answerRequests(0, sender, 0, receiver, 2);
                    s.notify(sender, 4, receiver, 0, "{}");
                }
            }
            int now = s.follow(sender, receiver);
            return ok("status", now < 0 ? 2 : now);
        });
        b.on("GET", "UserManagement/api/Users/Followers/{userId}", OPTIONAL, r -> {
            Store.User u = found(s, r.p("userId"));
            boolean mine = u.id == r.meId();
            if (!s.canSee(r.meId(), u.id)) {
                throw result(404, "This account is private.");
            }
            List<Object> out = new ArrayList<>();
            for (Integer f : s.followers(u.id, !mine)) {
                Store.User x = s.users.get(f);
                out.add(map("userId", x.id, "name", x.name(), "location", x.location, "profileUrl", x.profileUrl,
                        "status", s.follow(f, u.id), "amIFollowing", s.amIFollowing(r.meId(), x.id)));
            }
            if (out.isEmpty()) {
                throw result(404, "No followers yet.");
            }
            return ok("data", out);
        });
        b.on("GET", "UserManagement/api/Users/Following/{userId}", OPTIONAL, r -> {
            Store.User u = found(s, r.p("userId"));
            if (!s.canSee(r.meId(), u.id)) {
                throw result(404, "This account is private.");
            }
            List<Object> out = new ArrayList<>();
            for (Integer f : s.following(u.id)) {
                out.add(following(s, s.users.get(f), r.meId()));
            }
            if (out.isEmpty()) {
                throw result(404, "Not following anyone yet.");
            }
            return ok("data", out);
        });

        // ---- find and invite ----
        b.on("GET", "usermanagement/api/Users/v2/Search", OPTIONAL, r -> searchUsers(s, r, r.p("name", "")));
        b.on("GET", "usermanagement/api/Users/v2/GetUserList", OPTIONAL, r -> searchUsers(s, r, ""));
        b.on("POST", "usermanagement/api/sm/getUserMutualContacts", REQUIRED, r -> {
            List<Object> out = new ArrayList<>();
            JsonElement list = r.body().get("EmailList");
            if (list != null && list.isJsonArray()) {
                for (JsonElement e : list.getAsJsonArray()) {
                    Store.User u = s.byEmail(e.getAsString());
                    if (u != null && u.id != r.meId()) {
                        out.add(following(s, u, r.meId()));
                    }
                }
            }
            return out.isEmpty() ? ok("message", "No Mutual Users", "resultData", out) : ok("resultData", out);
        });
        // The Facebook friend graph can't be read here, so no friends are known.
        b.on("GET", "usermanagement/api/sm/getUserFriendList", REQUIRED, r -> ok("message", "No Mutual Users", "resultData", new ArrayList<>()));

        // ---- settings, push registration, notifications ----
        b.on("GET", "usermanagement/api/Users/v2/GetSettings", REQUIRED, r -> ok("data", map("privacySetting", r.me().privacy)));
        b.on("POST", "usermanagement/api/Users/v2/SetUserSettings", REQUIRED, r -> {
            int p = r.i("privacySetting", -1);
            if (p != 0 && p != 1) {
                throw result(400, "privacySetting is 0 or 1.");
            }
            r.me().privacy = p;
            return ok();
        });
        b.on("POST", "usermanagement/api/Users/V2/SetFireBaseData", REQUIRED, r -> {
            String token = r.p("UserRegistrationToken", "");
            JsonObject n = r.me().pushSettings.computeIfAbsent(token, k -> defaults());
            n.addProperty("device", r.p("device", ""));
            n.addProperty("locale", r.p("locale", ""));
            return ok();
        });
        b.on("DELETE", "usermanagement/api/Users/DeleteFireBaseToken", REQUIRED, r -> {
            r.me().pushSettings.clear();
            return ok();
        });
        b.on("GET", "usermanagement/api/Users/GetNotificationSettings", REQUIRED, r -> {
            String token = r.p("UserRegistrationToken", "");
            JsonObject n = r.me().pushSettings.computeIfAbsent(token, k -> defaults()).deepCopy();
            n.addProperty("userId", r.me().id);
            n.addProperty("userRegistrationToken", token);
            return ok("data", n);
        });
        b.on("POST", "usermanagement/api/Users/SetNotificationSettings", REQUIRED, r -> {
            JsonObject n = r.me().pushSettings.computeIfAbsent(nz(r.j("userRegistrationToken")), k -> defaults());
            for (String key : new String[] {"postLike", "postComment", "friendsActivities", "friendsLive", "clubPost", "challenges"}) {
                if (r.j(key) != null) {
                    n.addProperty(key, Boolean.parseBoolean(r.j(key)));
                }
            }
            return ok();
        });
        b.on("GET", "usermanagement/api/Users/GetUserNotifications", REQUIRED, r -> {
            List<Object> out = new ArrayList<>();
            for (Store.Note n : s.notes) {
                if (n.to == r.me().id) {
                    out.add(s.noteView(n));
                }
            }
            return ok("data", out);
        });

        // ---- join me ----
        b.on("POST", "usermanagement/api/JoinMe/SetJoinMeStatus", REQUIRED, r -> {
            r.me().joinMe = r.i("JoinMeSetting", 0) == 0 ? 0 : 1;
            return ok();
        });
        b.on("GET", "usermanagement/api/JoinMe/GetJoinMeStatus", REQUIRED, r -> ok("resultData", r.me().joinMe));
        b.on("GET", "usermanagement/api/JoinMe/GetJoinSettingAndStatus", REQUIRED, r -> {
            Store.User rider = found(s, r.p("RiderId"));
            Store.Join j = join(s, rider.id, r.me().id);
            return ok("resultData", map("joinMeSetting", rider.joinMe, "joinMeStatus", j == null ? 3 : j.status));
        });
        b.on("POST", "usermanagement/api/JoinMe/JoinRequest", REQUIRED, r -> {
            Store.User rider = found(s, r.p("RiderId"));
            if (rider.joinMe == 0 || rider.id == r.me().id || !live(s, rider.id)) {
                throw result(400, "This rider does not take join requests now.");
            }
            Store.Join j = join(s, rider.id, r.me().id);
            if (j == null) {
                j = new Store.Join();
                j.id = s.newId();
                j.riderId = rider.id;
                j.joinerId = r.me().id;
                s.joins.add(j);
            }
            j.status = 0;
            j.lat = r.d("JoinerLatitude");
            j.lng = r.d("JoinerLongitude");
            j.locationName = r.p("locationName", "");
            return ok();
        });
        b.on("GET", "usermanagement/api/JoinMe/GetMyJoinList", REQUIRED, r -> {
            List<Object> out = new ArrayList<>();
            for (Store.Join j : s.joins) {
                if (j.riderId == r.me().id) {
                    Store.User u = s.users.get(j.joinerId);
                    out.add(map("userId", j.joinerId, "userName", u.name(), "locationName", j.locationName,
                            "location", map("latitude", j.lat, "longitude", j.lng), "joinMeStatus", j.status));
                }
            }
            return ok("resultData", out);
        });
        b.on("POST", "usermanagement/api/JoinMe/UpdateJoinRequest", REQUIRED, r -> {
            Store.Join j = join(s, r.me().id, r.i("JoinerId", 0));
            int st = r.i("Status", 0);
            if (j == null || (st != 1 && st != 2)) {
                throw result(400, "There is no such request.");
            }
            j.status = st;
            return ok();
        });

        // ---- Garmin ----
        b.on("GET", "usermanagement/api/garmin/consumerdetails", REQUIRED, r -> {
            JsonObject g = s.seed.getAsJsonObject("garmin");
            return ok("data", map("garminConsumerKey", g.get("consumerKey").getAsString(),
                    "garminConsumerSecret", g.get("consumerSecret").getAsString()));
        });
        b.on("POST", "usermanagement/api/garmin", REQUIRED, r -> {
            if (nz(r.j("UserAccessToken")).isEmpty()) {
                throw result(400, "UserAccessToken is required.");
            }
            r.me().garminToken = r.j("UserAccessToken");
            r.me().garminSecret = r.j("UserAccessTokenSecret");
            return ok();
        });
        b.on("DELETE", "usermanagement/api/garmin/{userId}", REQUIRED, r -> {
            if (found(s, r.p("userId")).id != r.me().id) {
                throw http(403, "Not your link.");
            }
            r.me().garminToken = null;
            r.me().garminSecret = null;
            return ok();
        });

        // ---- Garmin's OAuth 1.0a server, a sign-in service that can't be had here: a plain stand-in ----
        // GarminApi's URLs lead here under "garmin/" when cycling.api.url is set. Signatures aren't
        // checked; request token -> {secret, verifier once the rider confirmed}.
        Map<String, String[]> garmin = new HashMap<>();
        // Unlike an OAuth 1.0a server as RFC 5849 describes it, this handler does not require an
        // oauth_callback parameter before it answers oauth_callback_confirmed=true, and any POST
        // gets a new token pair.
        b.on("POST", "garmin/oauth-service/oauth/request_token", NONE, r -> {
            String token = Long.toHexString(RANDOM.nextLong()), secret = Long.toHexString(RANDOM.nextLong());
            garmin.put(token, new String[] {secret, null});
            return "oauth_token=" + token + "&oauth_token_secret=" + secret + "&oauth_callback_confirmed=true";
        });
        // The confirm page: the rider allows the app, and the browser goes back to its callback.
        b.on("GET", "garmin/oauthConfirm", NONE, r -> {
            // An OAuth 1.0a authorization page has the resource owner sign in and approve before
            // it issues a verifier; here any GET that names a known request token gets a new
            // verifier at once, and a later visit replaces the earlier one.
            String[] t = garmin.get(r.p("oauth_token", ""));
            if (t == null || r.p("redirect_uri") == null) {
                throw http(400, "Unknown request token or no redirect_uri.");
            }
            t[1] = Long.toHexString(RANDOM.nextLong());
            r.exchange.getResponseHeaders().set("Location", r.p("redirect_uri") + "?oauth_token=" + r.p("oauth_token") + "&oauth_verifier=" + t[1]);
            throw new Backend.Fail(302, map("message", "Back to the app"));
        });
        b.on("POST", "garmin/oauth-service/oauth/access_token", NONE, r -> {
            // In OAuth 1.0a the token credentials a server issues stay bound to the account for
            // later signed calls; here the returned token and secret are fresh random values that
            // are kept nowhere, and removing the request token lets each verifier be exchanged
            // only once.
            String token = oauth(r, "oauth_token");
            String[] t = token == null ? null : garmin.get(token);
            if (t == null || t[1] == null || !t[1].equals(oauth(r, "oauth_verifier"))) {
                throw http(401, "oauth_problem=token_rejected");
            }
            garmin.remove(token);
            return "oauth_token=" + Long.toHexString(RANDOM.nextLong()) + "&oauth_token_secret=" + Long.toHexString(RANDOM.nextLong());
        });

        // ---- goals and statistics ----
        b.on("GET", "UserManagement/api/Users/UserGoalsWeekly", OPTIONAL, r -> goals(s, found(s, r.p("userId")), true, r.p("startdate")));
        b.on("GET", "UserManagement/api/Users/UserGoalsYearly", OPTIONAL, r -> goals(s, found(s, r.p("userId")), false, r.p("startdate")));
        // The app sends a goal with no date: it is the goal of the week or year under way.
        b.on("POST", "UserManagement/api/goals", REQUIRED, r -> {
            boolean weekly = Boolean.parseBoolean(r.j("isWeekly"));
            s.goals.computeIfAbsent(r.me().id, k -> new HashMap<>()).put(period(weekly, null),
                    new double[] {dbl(r.j("distance")), dbl(r.j("calories")), dbl(r.j("time"))});
            return goals(s, r.me(), weekly, null);
        });
        b.on("GET", "FeedReader/api/FeedRead/getWeeklyUserGoalData", OPTIONAL, r -> {
            Store.User u = found(s, r.p("userId"));
            Instant from = Store.parse(r.p("weekStartDate"));
            List<Object> days = new ArrayList<>();
            for (int d = 0; d < 7; d++) {
                List<Store.Item> list = s.activities(u.id, from.plusSeconds(86400L * d), from.plusSeconds(86400L * (d + 1)));
                if (!list.isEmpty()) {
                    days.add(Store.totals(list, "dayofweek", d));
                }
            }
            Map<String, Object> t = Store.totals(s.activities(u.id, from, from.plusSeconds(7 * 86400L)), null, 0);
            return ok("weeklyActivities", map("userId", String.valueOf(u.id), "weeklyTotalDistance", t.get("totalDistance"),
                    "weeklyTotalTimeTaken", t.get("totalTimeTaken"), "weeklyTotalCalorie", t.get("totalCalorie"), "daywiseTotals", days));
        });
        b.on("GET", "FeedReader/api/FeedRead/getYearlyUserGoalData", OPTIONAL, r -> {
            Store.User u = found(s, r.p("userId"));
            int year = Store.parse(r.p("yearStartDate")).atZone(ZoneOffset.UTC).getYear();
            List<Object> months = new ArrayList<>();
            for (int m = 1; m <= 12; m++) {
                Instant a = LocalDate.of(year, m, 1).atStartOfDay().toInstant(ZoneOffset.UTC);
                List<Store.Item> list = s.activities(u.id, a, LocalDate.of(year, m, 1).plusMonths(1).atStartOfDay().toInstant(ZoneOffset.UTC));
                if (!list.isEmpty()) {
                    months.add(Store.totals(list, "monthOfYear", m));
                }
            }
            Map<String, Object> t = Store.totals(s.activities(u.id, LocalDate.of(year, 1, 1).atStartOfDay().toInstant(ZoneOffset.UTC),
                    LocalDate.of(year + 1, 1, 1).atStartOfDay().toInstant(ZoneOffset.UTC)), null, 0);
            return ok("yearlyActivities", map("userId", String.valueOf(u.id), "yearlyTotalDistance", t.get("totalDistance"),
                    "yearlyTotalTimeTaken", t.get("totalTimeTaken"), "yearlyTotalCalorie", t.get("totalCalorie"), "monthwiseTotals", months));
        });
        b.on("GET", "FeedReader/api/FeedRead/getOverAllStatistics", OPTIONAL, r ->
                ok("overallActivityStatistics", Store.totals(s.activities(found(s, r.p("userId")).id, null, null), null, 0)));
    }

    /** A parameter of the OAuth 1.0a Authorization header, decoded, or null. */
    private static String oauth(Backend.Req r, String name) {
        Matcher m = Pattern.compile("\\b" + name + "=\"([^\"]*)\"").matcher(nz(r.header("Authorization")));
        return m.find() ? URLDecoder.decode(m.group(1), StandardCharsets.UTF_8) : null;
    }

    /** Logs the confirmation link in place of a mail. */
    private static void sendConfirmation(Backend b, Store.User u) {
        u.confirmCode = Long.toHexString(RANDOM.nextLong());
        String link = b.url() + "DSCIdentityServer/api/auth/ConfirmEmail?userId=" + u.id + "&code="
                + URLEncoder.encode(u.confirmCode, StandardCharsets.UTF_8);
        b.store.mails.put(u.email.toLowerCase(), link);
        b.log("confirm " + u.email + ": " + link);
    }

    private static Object searchUsers(Store s, Backend.Req r, String name) {
        List<Object> all = new ArrayList<>();
        for (Store.User u : s.users.values()) {
            if (u.id != r.meId() && !u.name().isEmpty() && u.name().toLowerCase().contains(name.trim().toLowerCase())) {
                all.add(map("userId", u.id, "name", u.name(), "location", u.location, "profilePhotoUrl", u.profileUrl,
                        "amIFollowing", s.amIFollowing(r.meId(), u.id)));
            }
        }
        int size = r.i("pageSize", 20), page = Math.max(r.i("pageNum", 1), 1);
        List<Object> pageList = all.subList(Math.min((page - 1) * size, all.size()), Math.min(page * size, all.size()));
        if (pageList.isEmpty()) {
            throw result(404, "No users found.");
        }
        return ok("data", map("total", all.size(), "userList", new ArrayList<>(pageList)));
    }

    private static Map<String, Object> following(Store s, Store.User u, int viewer) {
        return map("id", u.id, "name", u.name(), "location", u.location, "profileUrl", u.profileUrl,
                "amIFollowing", s.amIFollowing(viewer, u.id));
    }

    /** The goal of the week or year of a date (now when null). */
    private static Object goals(Store s, Store.User u, boolean weekly, String date) {
        double[] g = s.goals.getOrDefault(u.id, Map.of()).get(period(weekly, date));
        List<Object> out = new ArrayList<>();
        if (g != null) {
            out.add(map("userId", String.valueOf(u.id), "isWeekly", weekly, "distance", g[0], "calories", g[1], "time", g[2]));
        }
        return ok("data", out);
    }

    /** The key of the week (from Sunday, as the app and the club board count weeks) or the year of a date. */
    private static String period(boolean weekly, String date) {
        LocalDate d = Store.parse(date).atZone(ZoneOffset.UTC).toLocalDate();
        return weekly ? "W" + d.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY)) : "Y" + d.getYear();
    }

    private static JsonObject defaults() {
        JsonObject n = new JsonObject();
        for (String key : new String[] {"postLike", "postComment", "friendsActivities", "friendsLive", "clubPost", "challenges"}) {
            n.addProperty(key, true);
        }
        return n;
    }

    private static Store.Join join(Store s, int rider, int joiner) {
        for (Store.Join j : s.joins) {
            if (j.riderId == rider && j.joinerId == joiner) {
                return j;
            }
        }
        return null;
    }

    static boolean live(Store s, int userId) {
        for (Store.Item i : s.items.values()) {
            if (i.userId == userId && i.live) {
                return true;
            }
        }
        return false;
    }

    /** The user of an id; result 404 when there is none. */
    static Store.User found(Store s, String id) {
        Store.User u = s.user(id);
        if (u == null) {
            throw result(404, "No such user.");
        }
        return u;
    }

    static String nz(String v) {
        return v == null ? "" : v;
    }

    static int num(String v) {
        try {
            return (int) Double.parseDouble(v);
        } catch (Exception e) {
            return 0;
        }
    }

    static double dbl(String v) {
        try {
            return Double.parseDouble(v);
        } catch (Exception e) {
            return 0;
        }
    }
}
