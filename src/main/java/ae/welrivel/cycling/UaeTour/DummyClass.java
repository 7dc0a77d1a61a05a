/*
 * Empty public class that declares no fields or methods.
 */
package ae.welrivel.cycling.UaeTour;

public class DummyClass {
}
