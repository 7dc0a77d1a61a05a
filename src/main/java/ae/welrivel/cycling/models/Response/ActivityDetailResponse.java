package ae.welrivel.cycling.models.Response;

import ae.welrivel.cycling.models.ActivityDetailData;

/**
 * Reply of the activity detail call: the recorded statistics of one activity.
 */
public class ActivityDetailResponse extends BaseResponse {
    private ActivityDetailData data;

    public ActivityDetailData getData() {
        return data;
    }
}
