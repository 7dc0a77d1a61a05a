package ae.welrivel.cycling.models.Response;

import ae.welrivel.cycling.models.club.Club;

import java.util.List;

/**
 * Reply of the club search: the clubs that match the name, nearest first.
 */
public class ClubSearchResponse extends BaseResponse {
    private List<Club> clubs;

    public List<Club> getClubs() {
        return clubs;
    }
}
