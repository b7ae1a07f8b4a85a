package seldabex.data

import com.zendanex.itraffic.msgmaps.seldabex.persistance.SeldaBexDatabase
import jalvedex.TimeSignatureDao

/** The time-signature DAO under the name SeldaBexSyncOperation calls it by. */
fun SeldaBexDatabase.additionalInfoDao(): TimeSignatureDao = getAdditionalInfoDao()
