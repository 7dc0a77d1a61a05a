package ae.welrivel.cycling.models.Garmin;

/**
 * The reply of the Garmin consumer request (the app's Garmin key and secret); the challenge and
 * club deletions answer in the same form.
 */
public class ConsumerDataResponse {

    private int result;
    private Data data;

    public int getResult() {
        return result;
    }

    public Data getData() {
        return data;
    }

    /**
     * The consumer key and secret for the Garmin OAuth sign-in.
     */
    public static class Data {
        private String garminConsumerKey;
        private String garminConsumerSecret;

        public String getGarminConsumerKey() {
            return garminConsumerKey;
        }

        public String getGarminConsumerSecret() {
            return garminConsumerSecret;
        }
    }
}
