/*
 * Callback for a top-clubs section that views all, or selects or joins a ClubLeaderBoard entry.
 */
package ae.welrivel.cycling.Interface;

import ae.welrivel.cycling.models.club.ClubLeaderBoard;

public interface FeedTopClubsInteractionListener {

    void onViewAll();

    void onClubSelect(ClubLeaderBoard club);

    void onJoin(ClubLeaderBoard club);
}
