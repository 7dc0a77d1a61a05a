/*
 * Callback for featured challenges that opens or joins a SuggestedChallenge, or views the full
 * list.
 */
package ae.welrivel.cycling.Interface;

import ae.welrivel.cycling.models.Challengess.SuggestedChallenge;

public interface FeaturedChallengeInteractionListener {

    void onChallengeClick(SuggestedChallenge challenge);

    void onChallengeJoin(SuggestedChallenge challenge);

    void viewAll();
}
