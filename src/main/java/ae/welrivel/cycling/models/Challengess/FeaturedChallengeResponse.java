/*
 * Nests the suggested challenges one level down under data, so callers read
 * getData().getSuggestedChallenges(); no code here fills either level.
 */
package ae.welrivel.cycling.models.Challengess;

import java.util.List;

/**
 * The challenges suggested to the user.
 */
public class FeaturedChallengeResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * The suggested challenges.
     */
    public static class Data {
        private List<SuggestedChallenge> suggestedChallenges;

        public List<SuggestedChallenge> getSuggestedChallenges() {
            return suggestedChallenges;
        }
    }
}
