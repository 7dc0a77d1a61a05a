/*
 * Adds the followers, as an ArrayList of ViewFollowers under data, to the envelope's result code,
 * message and reason.
 */
package ae.welrivel.cycling.models.Response;

import ae.welrivel.cycling.models.ViewFollowers;

import java.util.ArrayList;

/**
 * Reply of the followers call.
 */
public class ViewFollowersResponse extends BaseResponse {
    private ArrayList<ViewFollowers> data;

    public ArrayList<ViewFollowers> getData() {
        return data;
    }
}
