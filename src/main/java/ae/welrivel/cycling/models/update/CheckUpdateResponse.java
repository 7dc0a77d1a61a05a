package ae.welrivel.cycling.models.update;

/**
 * The reply of the app update check.
 */
public class CheckUpdateResponse {

    private int result;
    private Data data;

    public int getResult() {
        return result;
    }

    public Data getData() {
        return data;
    }

    /**
     * Whether this app version must be updated, and the text to show then.
     */
    public static class Data {
        private boolean isUpdateRequired;
        private String message;

        public boolean isUpdateRequired() {
            return isUpdateRequired;
        }

        public String getMessage() {
            return message;
        }
    }
}
