/*
 * Holds only the featured club list, with no result code or message of its own.
 */
package ae.welrivel.cycling.models.club;

import java.util.ArrayList;

/**
 * The featured clubs.
 */
public class FeaturedClubResponse {

    private ArrayList<FeaturedClub> data;

    public ArrayList<FeaturedClub> getData() {
        return data;
    }
}
