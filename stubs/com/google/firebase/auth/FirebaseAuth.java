// Stand-in for Firebase Authentication, which can't be had here (no sign-in service is rebuilt).
// The signed-in member is the uid in the system property "firebase.uid"; with none set, nobody is.
package com.google.firebase.auth;

public class FirebaseAuth {

    private static final String UID_SETTING = "firebase.uid";
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        String uid = System.getProperty(UID_SETTING);
        return uid == null || uid.isEmpty() ? null : new FirebaseUser(uid);
    }

    public void signOut() {
        System.clearProperty(UID_SETTING);
    }
}
