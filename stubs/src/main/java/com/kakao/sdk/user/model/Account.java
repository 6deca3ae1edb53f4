// Stand-in for the Kakao SDK v2 user Account (com.kakao.sdk.user.model), which no registry here serves.
package com.kakao.sdk.user.model;

public class Account {
    private final String name;
    private final String email;

    public Account(String name, String email) {
        this.name = name;
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public String toString() {
        return "Account(name=" + name + ", email=" + email + ")";
    }
}
