/*
 * Stand-in for Google Play services' Person, written for this project: the signed-in account's
 * id and display name.
 */
package com.google.android.gms.plus.model.people;

public final class Person {

    private final String id;
    private final String displayName;

    public Person(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }
}
