package ae.welrivel.cycling.models.Requests;

/**
 * Body of the reset-password call: the account e-mail, the new password and the token that
 * ValidateOTP returned for the mailed code.
 */
public class ChangePasswordRequest {
    private String Email;
    private String Password;
    private String ResetPasswordToken;

    public void setEmail(String email) {
        Email = email;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setResetPasswordToken(String resetPasswordToken) {
        ResetPasswordToken = resetPasswordToken;
    }
}
