/*
 * Holds an email ID and a password as plain strings; the password is stored and returned exactly
 * as set.
 */
package ae.welrivel.cycling.models.Requests;

public class LoginRequest {
    private String EmailID, Password;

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
}
