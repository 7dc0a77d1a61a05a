/*
 * Adds the followed users, as an ArrayList of ViewFollowing under data, to the envelope's result
 * code, message and reason.
 */
package ae.welrivel.cycling.models.Response;

import ae.welrivel.cycling.models.ViewFollowing;

import java.util.ArrayList;

/**
 * Reply of the following call.
 */
public class ViewFollowingResponse extends BaseResponse {
    private ArrayList<ViewFollowing> data;

    public ArrayList<ViewFollowing> getData() {
        return data;
    }
}
