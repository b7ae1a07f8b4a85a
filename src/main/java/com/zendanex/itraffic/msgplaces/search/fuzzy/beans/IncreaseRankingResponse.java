/*
 * Gson model of a response holding the shared status object under "commonResult" and one integer
 * under "result", which is null when the key is missing.
 */
package com.zendanex.itraffic.msgplaces.search.fuzzy.beans;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class IncreaseRankingResponse {
    @Expose
    @SerializedName("commonResult")
    private CommonResult commonResult;
    @Expose
    @SerializedName("result")
    private Integer result;

    public CommonResult getCommonResult() {
        return commonResult;
    }

    public Integer getResult() {
        return result;
    }

    public void setCommonResult(CommonResult commonResult) {
        this.commonResult = commonResult;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

}
