/*
 * A Serializable record of one congestion color code: an index, a color value held in a long,
 * localized names, localized voice-command texts, a voice flag and a list of attributes. The
 * constructor sets every field and only getters are public. Lists are stored and returned by
 * reference.
 */
package com.zendanex.msgproxyserver.configuration.entity;

import com.zendanex.msgproxyserver.entity.TextWithLocale;

import java.io.Serializable;
import java.util.List;

public class CongestionColorCode implements Serializable {

    private static final long serialVersionUID = 7254564085865504363L;

    protected int index;
    protected long rgba;
    protected List<TextWithLocale> colorCodesLocale;
    protected List<TextWithLocale> voiceCommandLocales;
    private List<ColorCodeAttribute> colorCodeAttributes;
    /**
     * Passed in separately; it is not derived from voiceCommandLocales.
     */
    protected boolean voiceExists;

    /**
     * The parameter order differs from the field order: colorCodeAttributes comes before
     * voiceCommandLocales, so callers must match this order.
     */
    public CongestionColorCode(final int index, final long rgba, final List<TextWithLocale> colorCodesLocale,
                               List<ColorCodeAttribute> colorCodeAttributes, final List<TextWithLocale> voiceCommandLocales, final boolean voiceExists) {
        this.index = index;
        this.rgba = rgba;
        this.colorCodesLocale = colorCodesLocale;
        this.voiceCommandLocales = voiceCommandLocales;
        this.colorCodeAttributes = colorCodeAttributes;
        this.voiceExists = voiceExists;
    }

    public List<ColorCodeAttribute> getColorCodeAttributes() {
        return this.colorCodeAttributes;
    }

    public List<TextWithLocale> getColorCodesLocale() {
        return this.colorCodesLocale;
    }

    public int getIndex() {
        return this.index;
    }

    public long getRgba() {
        return this.rgba;
    }

    public List<TextWithLocale> getVoiceCommandLocales() {
        return this.voiceCommandLocales;
    }

    public boolean isVoiceExists() {
        return this.voiceExists;
    }
}
