/*
 * Gson type token that captures List<SubmittedCrowdInformation>, whose element type erasure would
 * otherwise hide at runtime.
 */
package com.zendanex.itraffic.utils;

import com.google.gson.reflect.TypeToken;
import com.zendanex.itraffic.entity.SubmittedCrowdInformation;

import java.util.List;

class SubmittedCrowdListToken extends TypeToken<List<SubmittedCrowdInformation>> {
    public SubmittedCrowdListToken() {}
}
