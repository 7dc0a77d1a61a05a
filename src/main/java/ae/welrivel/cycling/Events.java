package ae.welrivel.cycling;

/**
 * Declares no fields or methods, so instances carry no state or behaviour.
 */
public class Events {
}
