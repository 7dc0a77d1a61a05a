package ae.welrivel.cycling.models.Response;

/**
 * Reply of the register call.
 */
public class RegisterResponse extends BaseResponse {
}
