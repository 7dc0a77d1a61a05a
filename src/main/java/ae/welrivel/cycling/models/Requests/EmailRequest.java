/*
 * Wraps a single email ID string behind a plain getter and setter.
 */
package ae.welrivel.cycling.models.Requests;

public class EmailRequest {
    private String EmailID;

    public String getEmailID() {
        return EmailID;
    }

    public void setEmailID(String emailID) {
        EmailID = emailID;
    }
}
