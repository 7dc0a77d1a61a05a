package ae.welrivel.cycling.models.Response;

/**
 * Reply of the OTP check: the token that authorises the password reset.
 */
public class ValidateOtpResponse extends BaseResponse {
    private String resetPasswordToken;

    public String getResetPasswordToken() {
        return resetPasswordToken;
    }
}
