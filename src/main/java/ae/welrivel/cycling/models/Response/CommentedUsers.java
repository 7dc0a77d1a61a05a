package ae.welrivel.cycling.models.Response;

/**
 * A commenter on a user post. The comment adapter declares a list of these but shows
 * CommentedUser items.
 */
public class CommentedUsers {
}
