/*
 * Builds two TextDecorationLine constants at class load. Each comes from SurveyUtils.fromFont
 * applied to a FontResource made from a numeric id, the default weight and zeros for the two
 * remaining arguments.
 */
package app.parking;

import app.font.FontResource;
import app.util3.FontWeightValue;
import app.util3.SurveyUtils;
import app.util3.TextDecorationLine;

public final class ResourceIds {

    public static final TextDecorationLine resourcePrimary;

    public static final TextDecorationLine resourceSecondary;

    static {
        FontWeightValue weight = FontWeightValue.DEFAULT;
        resourcePrimary = SurveyUtils.fromFont(FontResource.create(2131296260, weight, 0, 0));
        resourceSecondary = SurveyUtils.fromFont(FontResource.create(2131296273, weight, 0, 0));
    }


}
