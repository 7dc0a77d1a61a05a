package ae.welrivel.cycling.UaeTour.Modals;

/**
 * One line of the rider detail list: an attribute name and its value. Built by the screen, not
 * read from JSON.
 */
public class RiderDetailItem {

    private String attributeName;
    private String attributeValue;

    public RiderDetailItem(String attributeName, String attributeValue) {
        this.attributeName = attributeName;
        this.attributeValue = attributeValue;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public String getAttributeValue() {
        return attributeValue;
    }
}
