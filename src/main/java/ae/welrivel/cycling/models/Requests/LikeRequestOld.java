/*
 * Holds a media name and an email ID as two strings, each with a plain getter and setter.
 */
package ae.welrivel.cycling.models.Requests;

public class LikeRequestOld {
    private String MediaName;
    private String EmailID;

    public String getMediaName() {
        return MediaName;
    }

    public void setMediaName(String mediaName) {
        MediaName = mediaName;
    }

    public String getEmailID() {
        return EmailID;
    }

    public void setEmailID(String emailID) {
        EmailID = emailID;
    }
}
