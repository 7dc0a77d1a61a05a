package ae.welrivel.cycling.events;

import ae.welrivel.cycling.models.SearchFollowingData;
import ae.welrivel.cycling.models.club.Club;

/**
 * Holds the event types that screens post to each other over EventBus (GlobalBus or the default
 * bus). Each nested class is one event; the ones with fields carry what the subscribers read.
 */
public class Events {

    /** Posted when a post or activity was deleted from its options sheet. */
    public static class DeleteActivityOrPost {
    }

    /** Posted when a post was edited from its options sheet. */
    public static class EditPost {
    }

    /** Posted on GlobalBus when the user's gallery changed. */
    public static class MyGalleryUpdatedEvent {
    }

    /** Posted on GlobalBus when the user's club list changed (joined, left, created, deleted). */
    public static class MyClubsChangedEvent {
    }

    /** Posted on GlobalBus when a club was edited; carries the club's id. */
    public static class ClubUpdatedEvent {
        private final String clubId;

        public ClubUpdatedEvent(String clubId) {
            this.clubId = clubId;
        }

        public String getClubId() {
            return clubId;
        }
    }

    /** Posted on GlobalBus when the shown club screen should be closed (the club was deleted). */
    public static class PopFragment {
    }

    /**
     * Posted when the user followed or unfollowed someone: the new follow state, whose it is, and
     * which list should apply it (refreshPage).
     */
    public static class FollowEvent {
        public SearchFollowingData AmIFollowing;
        private final int userId;
        private final int refreshPage;

        public FollowEvent(SearchFollowingData amIFollowing, int userId, int refreshPage) {
            this.AmIFollowing = amIFollowing;
            this.userId = userId;
            this.refreshPage = refreshPage;
        }

        public int getUserId() {
            return userId;
        }

        public int getRefreshPage() {
            return refreshPage;
        }
    }

    /** Posted sticky with the club whose page is shown, for the screens that add a post to it. */
    public static class AddClubPostEvent {
        public final Club club;

        public AddClubPostEvent(Club club) {
            this.club = club;
        }
    }
}
