/*
 * Stand-in for io.realm.RealmQuery (Realm Java 10.x): a query over the in-memory rows of one model
 * class, see Realm.java. Only findFirst is called by the app.
 */
package io.realm;

import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private final List<E> rows;

    RealmQuery(List<E> rows) {
        this.rows = rows;
    }

    /** The first stored row, or null when there is none. */
    public E findFirst() {
        return rows.isEmpty() ? null : rows.get(0);
    }
}
