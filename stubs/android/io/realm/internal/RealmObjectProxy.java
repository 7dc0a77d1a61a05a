// Stand-in for Realm-Java's internal RealmObjectProxy (the served Realm needs Android native code).
package io.realm.internal;

import io.realm.ProxyState;
import io.realm.RealmModel;

/**
 * Interface of generated proxy classes; the stand-in never makes proxies, so models only test for it.
 */
public interface RealmObjectProxy extends RealmModel {

    void realm$injectObjectContext();

    ProxyState<?> realmGet$proxyState();

    /** A cached copy of an object, as the generated proxy uses it. */
    class CacheData<E extends RealmModel> {
        public int minDepth;
        public final E object;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
        }
    }
}
