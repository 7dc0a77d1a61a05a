/*
 * Pairs an email with an Otp string; because the Otp is text, a value such as "0042" keeps its
 * leading zeros.
 */
package ae.welrivel.cycling.models.Requests;

public class SubmitOtpRequest {
    private String Email;
    private String Otp;

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getOtp() {
        return Otp;
    }

    public void setOtp(String otp) {
        Otp = otp;
    }
}
