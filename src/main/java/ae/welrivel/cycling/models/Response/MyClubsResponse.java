package ae.welrivel.cycling.models.Response;

import ae.welrivel.cycling.models.club.Club;

import java.util.List;

/**
 * Reply of the my-clubs call: the clubs of a user with their membership status. Its result code
 * comes as text.
 */
public class MyClubsResponse {
    private String result;
    private List<Club> data;

    public String getResult() {
        return result;
    }

    public List<Club> getData() {
        return data;
    }
}
