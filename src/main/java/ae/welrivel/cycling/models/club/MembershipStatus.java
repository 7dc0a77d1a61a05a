/*
 * Club membership states. Gson reads and writes them as "0" to "5", which matches each constant's
 * ordinal.
 */
package ae.welrivel.cycling.models.club;

import com.google.gson.annotations.SerializedName;

public enum MembershipStatus {
    @SerializedName("0")notJoined,
    @SerializedName("1")pending,
    @SerializedName("2")accepted,
    @SerializedName("3")rejected,
    @SerializedName("4")blocked,
    @SerializedName("5")deleted
}
