/*
 * Collects sign-up details: name, location, email ID, password and phone number, each a string
 * with a plain getter and setter and no validation.
 */
package ae.welrivel.cycling.models.Requests;

public class RegisterRequest {
    /**
     * The phone number is a string, so leading zeros and symbols such as a plus sign are kept as
     * given.
     */
    private String Name, Location, EmailID, Password, PhoneNumber;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getEmailID() {
        return EmailID;
    }

    public void setEmailID(String emailID) {
        EmailID = emailID;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }
}
