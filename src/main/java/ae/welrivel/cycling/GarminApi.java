package ae.welrivel.cycling;

import com.github.scribejava.core.builder.api.DefaultApi10a;
import com.github.scribejava.core.model.OAuth1RequestToken;

/**
 * Holds the Garmin OAuth 1.0a endpoints.
 */
public class GarminApi extends DefaultApi10a {

    /**
     * The setting that ApiManager.API_URL reads. When it is set, Garmin's OAuth URLs lead to the
     * same paths under "garmin/" there (the backend stand-in's Garmin OAuth stand-in); unset, to
     * Garmin's hosts.
     */
    private static final String API_URL = System.getProperty("cycling.api.url");

    /**
     * The %s placeholder receives the request token in getAuthorizationUrl.
     */
    private static final String AUTHORIZE_URL = at("https://connect.garmin.com/oauthConfirm?oauth_token=%s");
    private static final String REQUEST_TOKEN_RESOURCE = "connectapi.garmin.com/oauth-service/oauth/request_token";
    private static final String ACCESS_TOKEN_RESOURCE = "connectapi.garmin.com/oauth-service/oauth/access_token";

    /**
     * Protected so that Authenticate can extend it. Callers obtain the shared object through
     * instance().
     */
    protected GarminApi() {
    }

    /**
     * Holder idiom: INSTANCE is created on the first instance() call, and JVM class initialization
     * makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private static final GarminApi INSTANCE = new GarminApi();
    }

    public static GarminApi instance() {
        return InstanceHolder.INSTANCE;
    }

    public static class Authenticate extends GarminApi {

        private static final String AUTHENTICATE_URL = "https://connect.garmin.com/oauthConfirm";

        public static Authenticate instance() {
            return Authenticate.InstanceHolder.INSTANCE;
        }

        private Authenticate() {
        }

        private static class InstanceHolder {
            private static final Authenticate INSTANCE = new Authenticate();
        }

        @Override
        public String getAuthorizationUrl(OAuth1RequestToken requestToken) {
            // Same format as the parent. For example, token "abc" gives a URL ending in
            // "oauth_token=abc".
            return String.format(AUTHORIZE_URL, requestToken.getToken());
        }
    }

    @Override
    public String getAuthorizationUrl(OAuth1RequestToken requestToken) {
        return String.format(AUTHORIZE_URL, requestToken.getToken());
    }

    @Override
    public String getAccessTokenEndpoint() {
        // Joins the scheme to the resource, giving an https URL for the access token (or the
        // stand-in's URL, see at).
        return at("https://" + ACCESS_TOKEN_RESOURCE);
    }

    @Override
    public String getRequestTokenEndpoint() {
        return at("https://" + REQUEST_TOKEN_RESOURCE);
    }

    /** A Garmin URL, or its path under API_URL + "garmin/" when API_URL is set. */
    private static String at(String url) {
        return API_URL == null ? url : url.replaceFirst("^https://[^/]+/", API_URL + "garmin/");
    }

}
