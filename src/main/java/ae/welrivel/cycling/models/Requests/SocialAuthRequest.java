/*
 * Declares five private string fields with no constructor, getters or setters.
 */
package ae.welrivel.cycling.models.Requests;

public class SocialAuthRequest {
    private String client_id;
    private String scope;
    private String grant_type;
    private String client_secret;
    private String id_token;
}
