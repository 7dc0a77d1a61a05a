package ae.welrivel.cycling;

/**
 * @hide
 */
@SuppressWarnings({"unchecked","deprecation"})
public class DataBindingInfo {

}
