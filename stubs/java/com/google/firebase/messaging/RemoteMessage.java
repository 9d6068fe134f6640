// Stand-in for Firebase's RemoteMessage: a push message's data and, when it has one, its
// notification part.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {

    public static class Notification {
        private final String mBody;

        Notification(String aBody) {
            mBody = aBody;
        }

        public String getBody() {
            return mBody;
        }
    }

    private final Map<String, String> mData;
    private final Notification mNotification;

    // a null body gives a message without a notification part
    public RemoteMessage(Map<String, String> aData, String aNotificationBody) {
        mData = aData;
        mNotification = aNotificationBody == null ? null : new Notification(aNotificationBody);
    }

    public Map<String, String> getData() {
        return mData;
    }

    public Notification getNotification() {
        return mNotification;
    }
}
