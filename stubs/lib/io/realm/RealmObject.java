/*
 * Stand-in for io.realm.RealmObject (Realm Java 10.x): the base class of the app's cached models.
 * The in-memory Realm stand-in stores the objects themselves.
 */
package io.realm;

public abstract class RealmObject {
}
