/*
 * Stand-in for Google Play services' Plus, written for this project: reads the person and the
 * e-mail of the account a GoogleApiClient is connected with.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.model.people.Person;

public final class Plus {

    public static final Api API = new Api();
    public static final People PeopleApi = new People();
    public static final Account AccountApi = new Account();

    public static final class People {

        /** The connected account as a Person, or null when the client is not connected. */
        public Person getCurrentPerson(GoogleApiClient client) {
            if (!client.isConnected()) {
                return null;
            }
            return new Person(client.getAccountId(), client.getAccountDisplayName());
        }
    }

    public static final class Account {

        /** The connected account's e-mail, or null when the client is not connected. */
        public String getAccountName(GoogleApiClient client) {
            return client.getAccountEmail();
        }
    }
}
