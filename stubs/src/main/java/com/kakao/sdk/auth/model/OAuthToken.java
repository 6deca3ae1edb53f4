// Stand-in for the Kakao SDK v2 OAuthToken (com.kakao.sdk.auth.model), which no registry here serves.
// Sign-in is not rebuilt: UserApiClient hands out one of these for its one local account.
package com.kakao.sdk.auth.model;

public class OAuthToken {
    private final String accessToken;

    public OAuthToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
