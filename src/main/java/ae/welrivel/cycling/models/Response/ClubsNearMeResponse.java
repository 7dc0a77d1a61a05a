/*
 * Adds the nearby clubs, as a list of Club under data, to the envelope's result code, message and
 * reason.
 */
package ae.welrivel.cycling.models.Response;

import ae.welrivel.cycling.models.club.Club;

import java.util.List;

/**
 * Reply of the clubs-near-me call.
 */
public class ClubsNearMeResponse extends BaseResponse {
    private List<Club> data;

    public List<Club> getData() {
        return data;
    }
}
