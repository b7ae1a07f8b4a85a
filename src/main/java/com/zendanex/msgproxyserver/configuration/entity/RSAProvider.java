/*
 * A Serializable contact record for a provider: id, localized names, email, call and SMS numbers,
 * and image bytes. The no-arg constructor sets id to 0 and leaves the rest null. The full
 * constructor sets every field. providerNames has no setter, so only the full constructor can set
 * it.
 */
package com.zendanex.msgproxyserver.configuration.entity;

import com.zendanex.msgproxyserver.entity.TextWithLocale;

import java.io.Serializable;
import java.util.List;

public class RSAProvider implements Serializable{

    private static final long serialVersionUID = 7254564085865504363L;

    private String callingNumber;
    private String smsNumber;
    private String email;
    private int id;

    /**
     * Transient, so Java serialization skips it; after deserialization it is null until
     * setImageBytes is called.
     */
    transient byte[] imageBytes;
    private List<TextWithLocale> providerNames;

    public RSAProvider() {
        this.id = 0;
    }

    public String getCallingNumber() {
        return this.callingNumber;
    }

    public String getEmail() {
        return this.email;
    }

    public int getId() {
        return this.id;
    }

    /**
     * Returns the array itself, not a copy.
     */
    public byte[] getImageBytes() {
        return this.imageBytes;
    }

    public List<TextWithLocale> getProviderNames() {
        return this.providerNames;
    }

    public String getSmsNumber() {
        return this.smsNumber;
    }

    public void setCallingNumber(String callingNumber) {
        this.callingNumber = callingNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageBytes(byte[] imageBytes) {
        this.imageBytes = imageBytes;
    }

    public void setSmsNumber(String smsNumber) {
        this.smsNumber = smsNumber;
    }

    /**
     * Sets every field, including the transient image bytes, which a serialize-deserialize round
     * trip will not carry over.
     */
    public RSAProvider(int id,
                       List<TextWithLocale> providerNames,
                       String email,
                       String callingNumber,
                       String smsNumber,
                       byte[] imageBytes) {
        this.id = id;
        this.providerNames = providerNames;
        this.email = email;
        this.callingNumber = callingNumber;
        this.smsNumber = smsNumber;
        this.imageBytes = imageBytes;
    }
}
