// Stand-in for Firebase's instance id, which cannot be had here: it hands out one token per
// process in place of the token the push service would register.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static FirebaseInstanceId smInstance;
    private final String mToken = UUID.randomUUID().toString();

    public static synchronized FirebaseInstanceId getInstance() {
        if (smInstance == null) {
            smInstance = new FirebaseInstanceId();
        }
        return smInstance;
    }

    public String getToken() {
        return mToken;
    }
}
