/*
 * Declares realmGet$/realmSet$ pairs for the five stored fields of a commented user, with the
 * comment date kept as a plain String.
 */
package io.realm;

public interface CommentedUserRealmProxyInterface {
    public int realmGet$userID();
    public void realmSet$userID(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$profileUrl();
    public void realmSet$profileUrl(String value);
    public String realmGet$userComment();
    public void realmSet$userComment(String value);
    public String realmGet$commentedDate();
    public void realmSet$commentedDate(String value);
}
