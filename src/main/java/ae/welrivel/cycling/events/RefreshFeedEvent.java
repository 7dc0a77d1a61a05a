package ae.welrivel.cycling.events;

/**
 * Posted when a feed item changed (e.g. a comment was added); feeds redraw when TAG is 0.
 */
public class RefreshFeedEvent {
    public final int TAG;

    public RefreshFeedEvent(int TAG) {
        this.TAG = TAG;
    }
}
