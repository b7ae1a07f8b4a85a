/*
 * A list of sponsors wrapped as a ChangeSet. Gson maps the JSON field "sponsors" onto the list,
 * and @Keep stops code shrinking from removing or renaming the class.
 */
package com.zendanex.itraffic.operation.operationresult;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.zendanex.itraffic.entity.Sponsor;

import java.util.List;

import model.ChangeSet;

@Keep
public class SponsorsOperationResult implements ChangeSet {

    @SerializedName("sponsors")
    private List<Sponsor> sponsors;

    public SponsorsOperationResult(List<Sponsor> sponsors) {
        this.sponsors = sponsors;
    }

    public List<Sponsor> getSponsors() {
        return sponsors;
    }
}
