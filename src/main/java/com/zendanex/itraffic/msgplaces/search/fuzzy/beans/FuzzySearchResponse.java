/*
 * Gson model of a search response, with a status object under "commonResult" and the list of
 * matches under "result". The list stays null when the JSON has no result key, so callers must
 * check it before iterating.
 */
package com.zendanex.itraffic.msgplaces.search.fuzzy.beans;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class FuzzySearchResponse {

    @Expose
    @SerializedName("commonResult")
    private CommonResult commonResult;
    @Expose
    @SerializedName("result")
    private List<FuzzySearchResult> fuzzySearchResult = null;

    public CommonResult getCommonResult() {
        return commonResult;
    }

    public List<FuzzySearchResult> getFuzzySearchResult() {
        return fuzzySearchResult;
    }

    public void setCommonResult(CommonResult commonResult) {
        this.commonResult = commonResult;
    }

    public void setFuzzySearchResult(List<FuzzySearchResult> fuzzySearchResult) {
        this.fuzzySearchResult = fuzzySearchResult;
    }

}
