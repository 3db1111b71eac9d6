// Stand-in for Realm (io.realm): base class of the stored models (see Realm).
package io.realm;

public abstract class RealmObject {

    /**
     * No transaction is needed here; Realm throws IllegalStateException without one.
     */
    public void deleteFromRealm() {
        synchronized (Realm.STORE) {
            Realm.objectsOf(getClass()).remove(this);
        }
    }
}
