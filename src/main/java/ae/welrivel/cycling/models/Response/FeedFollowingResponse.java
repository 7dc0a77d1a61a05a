/*
 * Declares an empty response type with no fields or methods.
 */
package ae.welrivel.cycling.models.Response;

public class FeedFollowingResponse {
}
