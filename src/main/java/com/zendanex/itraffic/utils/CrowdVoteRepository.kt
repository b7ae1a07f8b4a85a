/*
 * Stores the user's crowd report votes as a JSON map from report id to vote (true up, false down)
 * under one SharedPreferences key, and sends each vote to the server. castVote reads the map
 * through loadVoteMap and writes the new vote before the request runs. On success it adjusts the
 * counts of the cached report in CymeMexReportStore, and on error it restores the earlier entry.
 */
package com.zendanex.itraffic.utils

import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.google.gson.GsonBuilder
import com.zendanex.itraffic.entity.CymeMexReport
import com.zendanex.itraffic.operation.operationresult.CrowdInformationReportVoteOperationResult
import com.zendanex.msgcommons.exceptions.OperationException
import app.util.AppUtils
import crowd.operation.CrowdReportVoteOperation
import model.OperationCallback
import androidx.preference.PreferenceManager
import model.ChangeSet
import app.stores.CymeMexReportStore

/**
 * 人群汇报投票，记录投票结果至 SharedPreference
 */
object CrowdVoteRepository {

    /**
     * Returns a new mutable map, empty when nothing has been saved yet, so callers can change it
     * without affecting storage until they write it back.
     */
    @JvmStatic
    fun loadVoteMap(): LinkedHashMap<Int, Boolean> {
        val result = LinkedHashMap<Int, Boolean>()
        val gson = GsonBuilder().create()
        val spVoteMap = PreferenceManager.getDefaultSharedPreferences(ConsumerItrafficApp.context)
            .getString("WAIN_CROWD_VOTE_MAP", null)
        if (spVoteMap != null) {
            val voteMap: Map<Int, Boolean> =
                gson.fromJson(spVoteMap, VoteMapTypeToken().type)
            for (entry in voteMap.entries) result.putAll(voteMap)
        }
        return result
    }

    /**
     * 投票
     */
    fun castVote(report: CymeMexReport, upvote: Boolean) {
        val reportId = report.id
        // 跳过已经投过相同票的
        val oldVote = loadVoteMap()[reportId]
        // A stored vote equal to the new one ends the call with no write and no request; e.g. a
        // stored {7: true} and another upvote on report 7 returns at once. oldVote is also kept
        // for the rollback in onError.
        if (oldVote != null && oldVote == upvote) {
            return
        }

        // 投票记录
        val map = loadVoteMap()
        map[reportId] = upvote
        val gson = GsonBuilder().create()
        val json = gson.toJson(map)
        val context = ConsumerItrafficApp.context
        val spPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = spPreferences.edit()
        editor.putString("WAIN_CROWD_VOTE_MAP", json)
        // The vote is saved locally before the request is sent. onError takes it back, so no unsent
        // vote stays even if the request fails.
        editor.apply()

        // 发出请求
        val votedReportId = report.id
        val comment = AppUtils.hashWithDeviceId("TM")
        CrowdReportVoteOperation().apply {
            this.reportId = votedReportId
            this.isUpvote = upvote
            this.comment = comment
        }.executeAsync(object : OperationCallback {
            override fun onSuccess(result: ChangeSet) {
                // The cast throws if the operation delivers any other ChangeSet type.
                val reportVoteOpResult = result as CrowdInformationReportVoteOperationResult
                // ADD raises only the chosen count. CHANGED also lowers the opposite count:
                // upvotes 10 and downvotes 3 become 11 and 2 when a downvote turns into an upvote.
                // Any other result leaves the counts unchanged.
                val targetReportId = report.id

                // 查找缓存中的实体并更新票数
                when (reportVoteOpResult.voteResult) {
                    // 添加投票
                    CrowdInformationReportVoteOperationResult.VoteResult.ADD -> if (upvote) {
                        val target = CymeMexReportStore.getInstance().findReport(targetReportId)
                        target.upvotes = target.upvotes + 1
                    } else {
                        val target = CymeMexReportStore.getInstance().findReport(targetReportId)
                        target.downvotes = target.downvotes + 1
                    }
                    // 修改投票
                    CrowdInformationReportVoteOperationResult.VoteResult.CHANGED -> if (upvote) {
                        val target = CymeMexReportStore.getInstance().findReport(targetReportId)
                        target.upvotes = target.upvotes + 1
                        val undoTarget = CymeMexReportStore.getInstance().findReport(targetReportId)
                        undoTarget.downvotes = undoTarget.downvotes - 1
                    } else {
                        val target = CymeMexReportStore.getInstance().findReport(targetReportId)
                        target.downvotes = target.downvotes + 1
                        val undoTarget = CymeMexReportStore.getInstance().findReport(targetReportId)
                        undoTarget.upvotes = undoTarget.upvotes - 1
                    }
                    else -> {}
                }
            }

            override fun onError(e: OperationException) {
                val current = loadVoteMap()
                // Rolls back only while the stored entry still holds this vote, so a later vote
                // that replaced it is kept. The earlier vote is put back, or the entry is removed
                // when there was none.
                if (current[reportId] == upvote) {
                    if (oldVote == null) current.remove(reportId) else current[reportId] = oldVote
                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .putString("WAIN_CROWD_VOTE_MAP", gson.toJson(current))
                        .apply()
                }
            }
        })
    }

}
