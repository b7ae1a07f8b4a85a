/*
 * Holds a social user's name, social id, device token, email and an extra data string, written to
 * JSON by Gson under the field names and Serializable for Java serialization. It defines no
 * equals, so two users with the same fields are still different objects to equals.
 */
package com.zendanex.itraffic.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class SocialUser implements Serializable {
    /**
     * All five parameters are Strings, so the compiler cannot catch swapped arguments. email comes
     * fourth and additionalData fifth, though the body assigns them in the other order.
     */
    public SocialUser(String userName, String userSocialId, String deviceToken, String email, String additionalData) {
        this.userName = userName;
        this.userSocialId = userSocialId;
        this.deviceToken = deviceToken;
        this.additionalData = additionalData;
        this.email = email;
    }

    public String getAdditionalData() {
        return additionalData;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getEmail() {
        return email;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserSocialId() {
        return userSocialId;
    }

    public void setAdditionalData(String additionalData) {
        this.additionalData = additionalData;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserSocialId(String userSocialId) {
        this.userSocialId = userSocialId;
    }

    @SerializedName("userName")
    private String userName;
    @SerializedName("userSocialId")
    private String userSocialId;
    @SerializedName("deviceToken")
    private String deviceToken;
    @SerializedName("email")
    private String email;
    @SerializedName("additionalData")
    private String additionalData;
}
