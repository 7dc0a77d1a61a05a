package ae.welrivel.cycling.events;

/**
 * Posted when the add-comment keyboard opens; data is how far, in pixels, the list must scroll so
 * that the comment row stays above the keyboard.
 */
public class AddCommentKeyboardEvent {
    public final int data;

    public AddCommentKeyboardEvent(int data) {
        this.data = data;
    }
}
