package ae.welrivel.cycling.models.Response;

import ae.welrivel.cycling.models.LiveActivityDetail;

/**
 * Reply of the live activity calls: the rider's live ride and its coordinates.
 */
public class LiveActivityDetailResponse extends BaseResponse {
    private LiveActivityDetail locationCoordinateList;

    public LiveActivityDetail getLocationCoordinateList() {
        return locationCoordinateList;
    }
}
