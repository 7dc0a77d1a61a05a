/*
 * Stores a longitude/latitude pair as a Realm object that can also be passed between Android
 * components as a Parcelable. Accessors go through realmGet$/realmSet$ so that a managed proxy
 * reads the database. writeToParcel writes longitude and then latitude. The Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package ae.welrivel.cycling.models.club;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.GeoLocationRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class GeoLocation extends RealmObject implements Parcelable, GeoLocationRealmProxyInterface {

    /**
     * Boxed Double, so a coordinate may be null; writeValue and readValue carry the null through a
     * parcel.
     */
    private Double longitude;

    public Double getLongitude () {
        return realmGet$longitude();
    }

    public void setLongitude (Double longitude) {
        realmSet$longitude(longitude);
    }

    private Double latitude;

    public Double getLatitude () {
        return realmGet$latitude();
    }

    public void setLatitude (Double latitude) {
        realmSet$latitude(latitude);
    }

    @Override
    public String toString () {
        return "ClassPojo [longitude = " + realmGet$longitude() + ", latitude = " + realmGet$latitude() + "]";
    }


    /**
     * The write order must match GeoLocation(Parcel); swapping either side would exchange the two
     * coordinates on arrival.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.realmGet$longitude());
        dest.writeValue(this.realmGet$latitude());
    }

    public GeoLocation() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Context injection runs first so that the realmSet$ calls that follow reach a managed proxy's
     * storage. The casts expect each value to have been written as a Double or null.
     */
    protected GeoLocation(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$longitude((Double) in.readValue(Double.class.getClassLoader()));
        this.realmSet$latitude((Double) in.readValue(Double.class.getClassLoader()));
    }

    public static final Parcelable.Creator<GeoLocation> CREATOR = new Parcelable.Creator<GeoLocation>() {
        @Override
        public GeoLocation createFromParcel(Parcel source) {
            return new GeoLocation(source);
        }

        @Override
        public GeoLocation[] newArray(int size) {
            return new GeoLocation[size];
        }
    };

    /**
     * Zero, because no file descriptors are carried in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Double realmGet$latitude() {
        return this.latitude;
    }

    @Override
    public Double realmGet$longitude() {
        return this.longitude;
    }

    @Override
    public void realmSet$latitude(Double value) {
        this.latitude = value;
    }

    @Override
    public void realmSet$longitude(Double value) {
        this.longitude = value;
    }
}
