/*
 * Wraps Realm reads and writes for the app's cached data: user details and profiles, the language
 * choice, dictionary, rules and jersey content, feeds, club data, tour status and device
 * activities. Each writer runs inside realm.executeTransaction, mostly through
 * copyToRealmOrUpdate, which needs the model to have a primary key and replaces a stored row that
 * has the same key. Readers return live managed objects or RealmResults tied to the Realm opened
 * when this object was built, so they can only be used on that thread while that Realm is open.
 * Single-row lookups use findFirst, which gives null when the table is empty.
 */
package ae.welrivel.cycling.utils;

import ae.welrivel.cycling.DeviceActivity.model.DeviceActivityBasicData;
import ae.welrivel.cycling.models.ClubFeed;
import ae.welrivel.cycling.models.Feed;
import ae.welrivel.cycling.models.FeedData;
import ae.welrivel.cycling.models.Language.LanguageCode;
import ae.welrivel.cycling.models.Media;
import ae.welrivel.cycling.models.NewsAndBasics.CyclingRulesData;
import ae.welrivel.cycling.models.NewsAndBasics.DictionaryData;
import ae.welrivel.cycling.models.NewsAndBasics.DictionaryDataJson;
import ae.welrivel.cycling.models.NewsAndBasics.JerseyData;
import ae.welrivel.cycling.models.Profile;
import ae.welrivel.cycling.models.UAETour.IsTourAvailableResponse;
import ae.welrivel.cycling.models.User;
import ae.welrivel.cycling.models.UserDetail;
import ae.welrivel.cycling.models.club.ClubLeaderBoard;
import ae.welrivel.cycling.models.profile.UserProfile;

import android.util.Log;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class RealmUtils {
    private static final String TAG = RealmUtils.class.getSimpleName();
    private static RealmUtils instance;
    /**
     * Opened once per RealmUtils object when it is built; every method below reads and writes
     * through this one Realm, and a Realm instance may only be used on the thread that opened it.
     */
    private Realm realm = Realm.getDefaultInstance();

    /**
     * Builds a new RealmUtils on each call, so each caller gets its own Realm.getDefaultInstance()
     * reference rather than a shared object.
     */
    public static synchronized RealmUtils getInstance() {
        RealmUtils realmUtils = new RealmUtils();
        return realmUtils;
    }


    private RealmUtils() {
    }

    public User getUser() {
        return realm.where(User.class).findFirst();
    }

    /**
     * Clears the detail and profile tables in one transaction, so all three are deleted or none
     * are; other cached tables such as feeds, language or device activities are kept.
     */
    public void logout() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(UserDetail.class);
                realm.delete(UserProfile.class);
                realm.delete(Profile.class);
            }
        });
    }

    public void saveProfile(final Profile profile) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(profile);
                Log.d("jordan", "realm save profile");
            }
        });
    }

    public Profile getProfile() {

        return realm.where(Profile.class).findFirst();

    }

    public RealmResults<Media> getMedia() {
        return realm.where(Media.class).findAll();
    }

    public void addUserDetails(final UserDetail userDetail) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(userDetail);
            }
        });
    }

    public UserDetail getUserDetails() {
        return realm.where(UserDetail.class).findFirst();
    }

    /**
     * Requires a stored UserDetail: with none, getUserDetails returns null and the getId call
     * throws NullPointerException.
     */
    public String getProfileId() {
        return getUserDetails().getId();
    }

    /**
     * Same lookup as getProfileId, done directly, and it also throws when no UserDetail is stored.
     */
    public String getUserId() {
        UserDetail user = realm.where(UserDetail.class).findFirst();

        return user.getId();
    }


    /**
     * Writes the UserProfile model, which is separate from the Profile model stored by
     * saveProfile.
     */
    public void saveProrile(final UserProfile userProfile) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(userProfile);
            }
        });
    }


    public UserProfile getUserProfile() {
        return realm.where(UserProfile.class).findFirst();
    }

    public RealmResults<UserProfile> getUserProfiles() {
        return realm.where(UserProfile.class).findAll();
    }

    /**
     * The first UserDetail is fetched before the transaction, but its setter runs inside it
     * because a managed Realm object may only be changed in a write transaction; with no stored
     * UserDetail the setter call throws.
     */
    public void setGarminDetails(final boolean garminConnected) {
        final UserDetail userDetail = realm.where(UserDetail.class).findFirst();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                userDetail.setGarminConnected(garminConnected);
                realm.copyToRealmOrUpdate(userDetail);
            }
        });
    }

    /**
     * Changes the first stored UserProfile in place; because it is a managed object the change is
     * saved when the transaction commits, so no copy call is needed. A stored profile is required.
     */
    public void updateFollowingCount(final int count) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                UserProfile profile = realm.where(UserProfile.class).findFirst();
                profile.setFollowingCount(count);
            }
        });
    }

    /**
     * Both counts are set in one transaction, so readers never see one updated without the other.
     */
    public void updateFollowerCount(final int count, final int pedningCount) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                UserProfile profile = realm.where(UserProfile.class).findFirst();
                profile.setFollowerCount(count);
                profile.setPendingRequestCount(pedningCount);
            }
        });
    }

    /**
     * Updates the join-me setting on the first UserDetail in place; one must exist.
     */
    public void updateJoinMeStatus(final int status) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                UserDetail profile = realm.where(UserDetail.class).findFirst();
                profile.setJoinMeSetting(status);
            }
        });
    }

    /**
     * Reduces the input to one of two codes: any casing of "ar" becomes "ar", and anything else,
     * for example "fr", becomes "en-US". A null argument throws before anything is written.
     */
    public void changeLanguage(String languageCode) {
        final LanguageCode lang = new LanguageCode();
        if (languageCode.equalsIgnoreCase("ar")) {
            lang.setLanguageCode("ar");
        } else {
            lang.setLanguageCode("en-US");
        }

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Deleting first leaves a single LanguageCode row after the commit, so findFirst
                // in getLanguageCode reads the choice just saved.
                realm.delete(LanguageCode.class);
                realm.copyToRealmOrUpdate(lang);
            }
        });
    }

    public LanguageCode getLanguageCode() {
        return realm.where(LanguageCode.class).findFirst();
    }

    /**
     * Upserts each jersey item by primary key; stored items missing from the new list stay,
     * because nothing is deleted first.
     */
    public void saveJerseyData(final ArrayList<JerseyData> cyclingRulesData) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(cyclingRulesData);
            }
        });
    }

    public RealmResults<JerseyData> getJerseyData() {
        return realm.where(JerseyData.class).findAll();
    }

    public void saveDictionaryData(final ArrayList<DictionaryData> dictionaryData) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(dictionaryData);
            }
        });
    }

    public RealmResults<DictionaryData> getDictionaryData() {
        return realm.where(DictionaryData.class).findAll();
    }

    /**
     * Realm's contains matches case-sensitively by default, unlike getSearchDataJson, which passes
     * Case.INSENSITIVE; "sprint" finds "Sprint finish" only in the JSON search.
     */
    public RealmResults<DictionaryData> getSearchData(String search) {
        return realm.where(DictionaryData.class).contains("dictionaryHead", search).findAll();
    }

    public void saveDictionaryDataJson(final ArrayList<DictionaryDataJson> dictionaryDataJsons) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(dictionaryDataJsons);
            }
        });
    }

    public RealmResults<DictionaryDataJson> getDictionaryDataJson() {
        return realm.where(DictionaryDataJson.class).findAll();
    }

    public RealmResults<DictionaryDataJson> getSearchDataJson(String search) {
        return realm.where(DictionaryDataJson.class).contains("head", search, Case.INSENSITIVE).findAll();
    }

    /**
     * Clears only the DictionaryDataJson table; rows saved by saveDictionaryData remain.
     */
    public void deleteDictionoryData() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(DictionaryDataJson.class);
            }
        });

    }

    public void saveRulesDataJson(final ArrayList<CyclingRulesData> cyclingRulesData) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(cyclingRulesData);
            }
        });
    }

    public RealmResults<CyclingRulesData> getRulesDataJson() {
        return realm.where(CyclingRulesData.class).findAll();
    }

    /**
     * Stamps every feed with its source before copying, so later reads and deletes can filter on
     * fromWhere. A feed whose key is already stored takes on the new fromWhere value.
     */
    public void saveFeed(final RealmList<Feed> feedslist, int fromWhere) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (Feed feed : feedslist) {
                    feed.setFromWhere(fromWhere);
                    realm.copyToRealmOrUpdate(feed);
                }
            }
        });
    }

    /**
     * Removes only feeds saved with this fromWhere value and leaves those saved under other
     * values.
     */
    public void deleteAlSavedFeedData(int fromWhere) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(Feed.class).equalTo("fromWhere", fromWhere).findAll().deleteAllFromRealm();
            }
        });

    }

    /**
     * Copies the matching results into a new unmanaged RealmList. The list no longer follows table
     * changes, though its items are still the managed objects. With no matches the list is empty.
     */
    public RealmList<Feed> getAllSavedFeeds(int fromWhere) {

        RealmList<Feed> feedslist = new RealmList<>();
        RealmResults<Feed> feedResults = realm.where(Feed.class).equalTo("fromWhere", fromWhere).findAll();

        feedslist.addAll(feedResults.subList(0, feedResults.size()));

        return feedslist;

    }


    /**
     * Upserts by primary key without clearing; to replace the stored leaderboard instead of
     * merging into it, deleteTopClubs must run first.
     */
    public void saveTopClubs(final List<ClubLeaderBoard> topClub) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(topClub);
            }
        });
    }


    public void deleteTopClubs() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(ClubLeaderBoard.class);
            }
        });

    }

    /**
     * Same copy pattern as getAllSavedFeeds, applied to every stored ClubLeaderBoard.
     */
    public RealmList<ClubLeaderBoard> getTopClubs() {

        RealmList<ClubLeaderBoard> topClubsList = new RealmList<>();
        RealmResults<ClubLeaderBoard> topClubResult = realm.where(ClubLeaderBoard.class).findAll();
        topClubsList.addAll(topClubResult.subList(0, topClubResult.size()));

        return topClubsList;

    }

    public void saveFeedClub(final ClubFeed feeds) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(feeds);
            }
        });
    }

    public void deleteAllSavedClub() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(ClubFeed.class);
            }
        });
    }


    /**
     * Reads feeds only from the first stored ClubFeed and returns an empty list when none is
     * stored.
     */
    public RealmList<FeedData> getAllSavedFeedsClub() {

        RealmList<FeedData> feedslist = new RealmList<>();

        ClubFeed feeds = realm.where(ClubFeed.class).findFirst();

        if (feeds != null) {
            feedslist.addAll(feeds.getFeeds());
        }

        return feedslist;

    }

    public void saveUaeTour(final IsTourAvailableResponse tourAvilable) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(tourAvilable);
            }
        });

    }

    public IsTourAvailableResponse getTourAvailable() {
        return realm.where(IsTourAvailableResponse.class).findFirst();
    }


    public void deleteUaeTour() {

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(IsTourAvailableResponse.class);
            }
        });

    }

    public RealmResults<IsTourAvailableResponse> getTourDetails() {
        return realm.where(IsTourAvailableResponse.class).findAll();

    }

    /**
     * Stores a device activity; stored activities are read back by getOfflineActivities and
     * getFirstOfflineActivity.
     */
    public void saveDeviceCyclingActivty(
            final DeviceActivityBasicData deviceActivityBasicData) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealmOrUpdate(deviceActivityBasicData);
            }
        });
    }

    public RealmResults<DeviceActivityBasicData> getOfflineActivities() {
        return realm.where(DeviceActivityBasicData.class).findAll();

    }

    public DeviceActivityBasicData getFirstOfflineActivity() {
        return realm.where(DeviceActivityBasicData.class).findFirst();
    }

    /**
     * Sets the id on the first stored activity, the same row that getFirstOfflineActivity returns;
     * at least one stored activity is required.
     */
    public void updateActivityId(final String activityId) {
        final DeviceActivityBasicData activityBasicData = realm.where(DeviceActivityBasicData.class).findFirst();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                activityBasicData.setActivityId(activityId);
            }
        });
    }

    /**
     * Finds the row whose ActivityId field equals the given id and deletes it inside the
     * transaction; with no match findFirst gives null and the delete throws.
     */
    public void deleteActivityWithId(final String activityId) {
        final DeviceActivityBasicData activityBasicData = realm.where(DeviceActivityBasicData.class).equalTo("ActivityId", activityId).findFirst();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                activityBasicData.deleteFromRealm();
            }
        });
    }
}
