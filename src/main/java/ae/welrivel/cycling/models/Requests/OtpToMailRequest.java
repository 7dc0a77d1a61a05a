/*
 * Holds one email string, exposed through accessors named getMail and setMail rather than after
 * the Email field.
 */
package ae.welrivel.cycling.models.Requests;

public class OtpToMailRequest {
    private String Email;

    public String getMail() {
        return Email;
    }

    public void setMail(String mail) {
        this.Email = mail;
    }
}
