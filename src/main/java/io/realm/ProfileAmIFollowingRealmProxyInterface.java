/*
 * Declares get and set pairs for a primitive follow flag and a boxed, nullable status code.
 */
package io.realm;

/**
 * Persisted follow-state fields.
 */
public interface ProfileAmIFollowingRealmProxyInterface {
    public boolean realmGet$IsFollowing();
    public void realmSet$IsFollowing(boolean value);
    public Integer realmGet$Status();
    public void realmSet$Status(Integer value);
}
