/*
 * Callback that receives the UserResponse whose live entry was chosen.
 */
package ae.welrivel.cycling.Interface;

import ae.welrivel.cycling.models.Response.UserResponse;

public interface LiveListClickListener {
    void onLive(UserResponse user);
}
