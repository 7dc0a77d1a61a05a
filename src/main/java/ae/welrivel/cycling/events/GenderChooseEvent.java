package ae.welrivel.cycling.events;

/**
 * Posted by the gender picker: option 0 is male, 1 is female.
 */
public class GenderChooseEvent {
    public final int option;

    public GenderChooseEvent(int option) {
        this.option = option;
    }
}
