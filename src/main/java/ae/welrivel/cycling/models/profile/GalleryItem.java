package ae.welrivel.cycling.models.profile;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image of a user's gallery. privacy 1 marks an image that other users may see. Parcelable,
 * so the gallery detail screen receives it in an Intent or a Bundle.
 */
public class GalleryItem implements Parcelable {

    private String mediaId;
    private String mediaUrl;
    private int privacy;

    public GalleryItem() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them.
     */
    protected GalleryItem(Parcel in) {
        mediaId = in.readString();
        mediaUrl = in.readString();
        privacy = in.readInt();
    }

    public static final Creator<GalleryItem> CREATOR = new Creator<GalleryItem>() {
        @Override
        public GalleryItem createFromParcel(Parcel in) {
            return new GalleryItem(in);
        }

        @Override
        public GalleryItem[] newArray(int size) {
            return new GalleryItem[size];
        }
    };

    public String getMediaId() {
        return mediaId;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public int getPrivacy() {
        return privacy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(mediaId);
        parcel.writeString(mediaUrl);
        parcel.writeInt(privacy);
    }
}
