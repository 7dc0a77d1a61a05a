/*
 * Holds an Integer status and a Boolean isFollowing flag; both are boxed, so either can be null
 * when never set.
 */
package ae.welrivel.cycling.models.Response;

public class AmIFollowing {
    private Integer status;
    private Boolean isFollowing;

    public Boolean getIsFollowing() {
        return isFollowing;
    }

    public void setIsFollowing(Boolean isFollowing) {
        this.isFollowing = isFollowing;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
