/*
 * Stand-in for Facebook's sign-in access token: the sign-in side sets the current token.
 */
package com.facebook;

public class AccessToken {

    private static AccessToken currentAccessToken;
    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    /**
     * Held only in memory; the Facebook SDK also persists the token.
     */
    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
