/*
 * Stores analytics events in analytics_table through Room and reads them back in id order for
 * upload. Inserts pass through an insertion adapter that turns each model's payload map into
 * GZIP-compressed JSON. loadBatch reverses this with the same PayloadCodec. Every write runs in
 * its own transaction, begun and ended here. Pooled queries and shared statements are handed back
 * to Room in finally blocks.
 */
package app.analytics.storage

import app.logging.AppLogger
import android.database.Cursor
import androidx.room.RoomDatabase
import com.zendanex.itraffic.analytics.uploader.AnalyticsModel
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.GZIPOutputStream
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.db.SupportSQLiteStatement

class AnalyticsDaoImpl(@JvmField val database: RoomDatabase) :
    AnalyticsDao {
    /**
     * One codec serves both directions: its Gson encodes payloads in bind, and decodePayload
     * restores them in loadBatch, so changing its number handling changes what rows read back as.
     */
    @JvmField
    val __payloadCodec: PayloadCodec = PayloadCodec()

    @JvmField
    val __insertAdapterOfAnalyticsModel: EntityInsertionAdapter<AnalyticsModel> = object :
        EntityInsertionAdapter<AnalyticsModel>(database) {
        // nullif(?, 0) turns an id of 0 into NULL, so a model not yet stored is inserted without
        // an explicit id. OR ABORT makes a conflicting row throw, which leaves insert's
        // transaction unmarked and rolled back.
        override fun createQuery(): String =
            "INSERT OR ABORT INTO `analytics_table` (`id`,`event_name`,`event_timestamp`,`payload`) VALUES (nullif(?, 0),?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: AnalyticsModel) {
            val model = entity
            statement.bindLong(1, model.id)
            if (model.eventName == null) {
                statement.bindNull(2)
            } else {
                statement.bindString(2, model.eventName)
            }
            statement.bindLong(3, model.eventTimestamp)
            // The payload is stored as GZIP-compressed JSON
            val codec = __payloadCodec
            val payload = model.payload
            var _tmp: ByteArray? = null
            if (payload != null) {
                val json: String = codec.gson.toJson(payload)
                val originalSize = json.toByteArray(Charsets.UTF_8).size
                val byteStream = ByteArrayOutputStream()
                // use closes the GZIP stream before toByteArray is read; closing writes the
                // remaining compressed data and the trailer, so reading earlier would give a
                // truncated stream that decodePayload cannot read.
                GZIPOutputStream(byteStream).use { it.write(json.toByteArray(Charsets.UTF_8)) }
                val compressed = byteStream.toByteArray()
                _tmp = compressed
                val compressedSize = compressed.size
                // Reduction is the share of bytes saved, e.g. 200 original and 50 compressed bytes
                // give 100 - 25 = 75.00; it only goes to the log, on every insert that has a
                // payload.
                val reduction = String.format("%.2f", 100.0 - compressedSize.toDouble() / originalSize * 100.0)
                AppLogger.log(
                    false,
                    "analytics",
                    "analyticsLog",
                    "Original Size: $originalSize bytes, Compressed Size: $compressedSize bytes, Reduction: $reduction%"
                )
            }
            // A null payload skips compression and logging and is stored as SQL NULL, which
            // decodePayload turns back into null.
            if (_tmp == null) {
                statement.bindNull(4)
            } else {
                statement.bindBlob(4, _tmp)
            }
        }
    }

    @JvmField
    val __deleteOldestStatement: SharedSQLiteStatement

    @JvmField
    val __deleteAllStatement: SharedSQLiteStatement

    init {
        this.__deleteOldestStatement = object : SharedSQLiteStatement(database) {
            override fun createQuery(): String =
                "DELETE FROM analytics_table WHERE event_timestamp = (SELECT MIN(event_timestamp) FROM analytics_table)"
        }
        this.__deleteAllStatement = object : SharedSQLiteStatement(database) {
            override fun createQuery(): String = "DELETE FROM analytics_table"
        }
    }

    /**
     * COUNT(*) yields one row, and the 0 branch covers a cursor that cannot move to it. The pooled
     * query is released after the cursor closes, in finally, so it returns to Room's pool even
     * when reading throws.
     */
    public override fun count(): Int {
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM analytics_table", 0)
        database.assertNotSuspendingTransaction()
        val _cursor: Cursor = database.query(_statement)
        try {
            val _result: Int
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0)
            } else {
                _result = 0
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * setTransactionSuccessful() is reached only if the insert does not throw; endTransaction() always runs.
     */
    public override fun insert(model: AnalyticsModel) {
        // Room throws here when the caller is inside a suspending transaction, so these blocking
        // calls cannot run there.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            __insertAdapterOfAnalyticsModel.insert(model)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    public override fun deleteByIds(list: ArrayList<Long>) {
        database.assertNotSuspendingTransaction()
        // One ? is appended per id, e.g. three ids give DELETE FROM analytics_table WHERE id IN
        // (?,?,?), bound from index 1 in list order. The statement is compiled on each call
        // because its placeholder count varies.
        val _stringBuilder: StringBuilder =
            StringBuilder()
        _stringBuilder.append("DELETE FROM analytics_table WHERE id IN (")
        val _inputSize: Int = list.size
        appendPlaceholders(
            _stringBuilder,
            _inputSize
        )
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SupportSQLiteStatement = database.compileStatement(_sql)
        var _argIndex: Int = 1
        for (_item: Long? in list) {
            if (_item == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindLong(_argIndex, _item)
            }
            _argIndex++
        }
        database.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    public override fun deleteAll() {
        database.assertNotSuspendingTransaction()
        // The shared statement is reused between calls and is handed back only after
        // endTransaction, so no other caller takes it while this delete runs.
        val _stmt: SupportSQLiteStatement = __deleteAllStatement.acquire()
        database.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            __deleteAllStatement.release(_stmt)
        }
    }

    @Throws(IOException::class)
    public override fun loadBatch(limit: Int): ArrayList<AnalyticsModel> {
        // Returns at most limit rows, smallest ids first.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM analytics_table ORDER BY id LIMIT ?", 1)
        _statement.bindLong(1, limit.toLong())
        database.assertNotSuspendingTransaction()
        val _cursor: Cursor = database.query(_statement)
        try {
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfEventName: Int = getColumnIndexOrThrow(_cursor, "event_name")
            val _cursorIndexOfEventTimestamp: Int = getColumnIndexOrThrow(_cursor, "event_timestamp")
            val _cursorIndexOfPayload: Int = getColumnIndexOrThrow(_cursor, "payload")
            val _result: ArrayList<AnalyticsModel> =
                ArrayList<AnalyticsModel>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: AnalyticsModel
                val _tmpId: Long
                _tmpId = _cursor.getLong(_cursorIndexOfId)
                val _tmpEventName: String?
                if (_cursor.isNull(_cursorIndexOfEventName)) {
                    _tmpEventName = null
                } else {
                    _tmpEventName = _cursor.getString(_cursorIndexOfEventName)
                }
                val _tmpEventTimestamp: Long
                _tmpEventTimestamp = _cursor.getLong(_cursorIndexOfEventTimestamp)
                val _tmpPayload: Map<String, Any?>?
                val _tmp: ByteArray?
                if (_cursor.isNull(_cursorIndexOfPayload)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getBlob(_cursorIndexOfPayload)
                }
                // The blob goes back through the codec that compressed it in bind. A NULL column
                // is passed as null, and a blob that is not valid GZIP makes decodePayload throw
                // the IOException this method declares.
                _tmpPayload = __payloadCodec.decodePayload(_tmp)
                _item = AnalyticsModel(_tmpId, _tmpEventName!!, _tmpEventTimestamp, _tmpPayload as Map<String, Any>)
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    public override fun deleteOldest() {
        database.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __deleteOldestStatement.acquire()
        database.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            __deleteOldestStatement.release(_stmt)
        }
    }
}
