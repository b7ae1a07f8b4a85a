package com.zendanex.itraffic.utils;

import com.google.gson.reflect.TypeToken;
import com.zendanex.itraffic.entity.SubmittedCrowdInformation;

import java.util.List;

/**
 * Element type of the stored queue of crowd reports still waiting to be sent.
 */
class CrowdSyncHandler extends TypeToken<List<SubmittedCrowdInformation>> {
}
