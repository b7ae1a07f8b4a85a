package com.zendanex.msgproxyserver.entity;

import java.io.Serializable;

/***
 * A class containing text and the code of its locale.
 * Equality and hash code depend on the locale only.
 */
public class TextWithLocale implements Serializable  {
    /***
     * Constructor of TextWithLocale
     * @param locale the locale code of the text provided
     * @param text the specified text in a specified locale
     */
    public TextWithLocale(int locale,String text) {
        this.text = text;
        this.locale = locale;
    }

    /**
     * Changing this makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 7254564085865504363L;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TextWithLocale that = (TextWithLocale) o;
        // Text is ignored: "hello" and "bye" with the same locale are equal, so a set keeps only
        // one of them.
        return locale == that.locale;
    }

    public int getLocale() {
        return locale;
    }

    public String getText() {
        return text;
    }

    @Override
    public int hashCode() {
        // Must stay consistent with equals, which compares only the locale.
        return locale;
    }

    /**
     * Sets the locale
     * @param locale the locale code of the text provided
     */
    public void setLocale(int locale) {
        // Changing the locale of an instance already in a hash-based collection leaves it under
        // its old hash, so lookups miss it.
        this.locale = locale;
    }

    /**
     * Sets the text
     * @param text the specified text in a specified locale
     */
    public void setText(String text) {
        this.text = text;
    }

    private int locale;
    private String text;
}
