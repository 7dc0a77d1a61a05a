package io.realm;

/**
 * Persisted coordinate fields; both are boxed, so either may be null.
 */
public interface GeoLocationRealmProxyInterface {
    public Double realmGet$longitude();
    public void realmSet$longitude(Double value);
    public Double realmGet$latitude();
    public void realmSet$latitude(Double value);
}
