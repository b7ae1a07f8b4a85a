/*
 * A Serializable pair of an int named local and raw image bytes. The array is stored and returned
 * by reference, not copied. Fields are package-private, so code in the same package can set them
 * directly.
 */
package com.zendanex.msgproxyserver.configuration.entity;

import java.io.Serializable;

public class CongestionIndexLegendImage implements Serializable {

    private static final long serialVersionUID = 7254564085865504363L;

    int local;
    byte[] imageBytes;

    public CongestionIndexLegendImage(int local, byte[] imageBytes) {
        this.local = local;
        this.imageBytes = imageBytes;
    }

    public byte[] getImageBytes() {
        return this.imageBytes;
    }

    public int getLocal() {
        return this.local;
    }

    public void setImageBytes(byte[] imageBytes) {
        this.imageBytes = imageBytes;
    }

    public void setLocal(int local) {
        this.local = local;
    }
}
