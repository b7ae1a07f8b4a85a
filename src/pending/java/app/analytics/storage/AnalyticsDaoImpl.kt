package app.analytics.storage

import B2.h_2
import a0.a1_2
import app.logging.AppLogger
import android.database.Cursor
import androidx.room.RoomDatabase
import com.zendanex.itraffic.analytics.uploader.AnalyticsModel
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.GZIPOutputStream
import w2.c_2
import w2.g_2
import w2.i_2
import y2.a_2

/**
 * Stores analytics events in analytics_table. Payloads are written as GZIP-compressed JSON blobs
 * and decoded through PayloadCodec on read.
 */
class AnalyticsDaoImpl(@JvmField val database: RoomDatabase) :
    AnalyticsDao {
    @JvmField
    val __payloadCodec: PayloadCodec = PayloadCodec()

    @JvmField
    val __insertAdapterOfAnalyticsModel: c_2 = object :
        c_2(database) {
        // nullif(?, 0) stores an id of 0 as NULL, letting the table assign one. OR ABORT makes a
        // constraint conflict fail the insert.
        override fun b(): String =
            "INSERT OR ABORT INTO `analytics_table` (`id`,`event_name`,`event_timestamp`,`payload`) VALUES (nullif(?, 0),?,?,?)"

        override fun d(statement: h_2, entity: Any) {
            val model = entity as AnalyticsModel
            statement.R(1, model.id)
            if (model.eventName == null) {
                statement.i0(2)
            } else {
                statement.y(2, model.eventName)
            }
            statement.R(3, model.eventTimestamp)
            // The payload is stored as GZIP-compressed JSON
            val codec = __payloadCodec
            val payload = model.payload
            var _tmp: ByteArray? = null
            if (payload != null) {
                val json: String = codec.gson.toJson(payload)
                // This counts encoded bytes, not characters, using the same charset as the bytes
                // compressed below.
                val originalSize = json.toByteArray(Vg.a_2.b).size
                val byteStream = ByteArrayOutputStream()
                // Closing the stream through use writes the GZIP trailer, so the bytes can only be
                // read after this line.
                GZIPOutputStream(byteStream).use { it.write(json.toByteArray(Vg.a_2.b)) }
                val compressed = byteStream.toByteArray()
                _tmp = compressed
                val compressedSize = compressed.size
                // For example, 1000 bytes compressed to 250 gives "75.00". Tiny payloads can grow
                // and go negative. The map's JSON is never empty, so originalSize is never 0.
                val reduction = String.format("%.2f", 100.0 - compressedSize.toDouble() / originalSize * 100.0)
                AppLogger.log(
                    false,
                    "analytics",
                    "analyticsLog",
                    "Original Size: $originalSize bytes, Compressed Size: $compressedSize bytes, Reduction: $reduction%"
                )
            }
            if (_tmp == null) {
                statement.i0(4)
            } else {
                statement.W(4, _tmp)
            }
        }
    }

    @JvmField
    val __deleteOldestStatement: i_2

    @JvmField
    val __deleteAllStatement: i_2

    init {
        this.__deleteOldestStatement = object : i_2(database) {
            override fun b(): String =
                "DELETE FROM analytics_table WHERE event_timestamp = (SELECT MIN(event_timestamp) FROM analytics_table)"
        }
        this.__deleteAllStatement = object : i_2(database) {
            override fun b(): String = "DELETE FROM analytics_table"
        }
    }

    public override fun count(): Int {
        val _statement: g_2 = g_2.a(0, "SELECT COUNT(*) FROM analytics_table")
        database.b()
        val _cursor: Cursor = database.l(_statement)
        try {
            val _result: Int
            // An empty cursor counts as 0.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0)
            } else {
                _result = 0
            }
            return _result
        } finally {
            _cursor.close()
            _statement.b()
        }
    }

    /**
     * m() is reached only if the insert does not throw; j() always runs.
     */
    public override fun insert(model: AnalyticsModel) {
        database.b()
        database.c()
        try {
            __insertAdapterOfAnalyticsModel.e(model)
            database.m()
        } finally {
            database.j()
        }
    }

    public override fun deleteByIds(list: ArrayList<Long>) {
        database.b()
        val _stringBuilder: StringBuilder =
            StringBuilder()
        _stringBuilder.append("DELETE FROM analytics_table WHERE id IN (")
        val _inputSize: Int = list.size
        // Placeholders are added per id and bound from index 1 in list order. A null id binds
        // NULL, and NULL matches no row in IN.
        a1_2.a(
            _inputSize,
            _stringBuilder
        )
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: h_2 = database.d(_sql)
        var _argIndex: Int = 1
        for (_item: Long? in list) {
            if (_item == null) {
                _stmt.i0(_argIndex)
            } else {
                _stmt.R(_argIndex, _item)
            }
            _argIndex++
        }
        database.c()
        try {
            _stmt.b()
            database.m()
        } finally {
            database.j()
        }
    }

    public override fun deleteAll() {
        database.b()
        val _stmt: h_2 = __deleteAllStatement.a()
        database.c()
        try {
            _stmt.b()
            database.m()
        } finally {
            database.j()
            // The prepared statement is handed back in finally, even when the delete throws.
            __deleteAllStatement.c(_stmt)
        }
    }

    @Throws(IOException::class)
    public override fun loadBatch(limit: Int): ArrayList<AnalyticsModel> {
        // Rows come in ascending id. In SQLite a negative limit removes the cap.
        val _statement: g_2 = g_2.a(1, "SELECT * FROM analytics_table ORDER BY id LIMIT ?")
        _statement.R(1, limit.toLong())
        database.b()
        val _cursor: Cursor = database.l(_statement)
        try {
            // Columns are found by name, so the column order of SELECT * does not matter.
            val _cursorIndexOfId: Int = a_2.a(_cursor, "id")
            val _cursorIndexOfEventName: Int = a_2.a(_cursor, "event_name")
            val _cursorIndexOfEventTimestamp: Int = a_2.a(_cursor, "event_timestamp")
            val _cursorIndexOfPayload: Int = a_2.a(_cursor, "payload")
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
                // A corrupt blob throws IOException here. The cursor still closes and the error
                // propagates out of loadBatch.
                _tmpPayload = __payloadCodec.decodePayload(_tmp)
                _item = AnalyticsModel(_tmpId, _tmpEventName, _tmpEventTimestamp, _tmpPayload)
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.b()
        }
    }

    public override fun deleteOldest() {
        database.b()
        val _stmt: h_2 = __deleteOldestStatement.a()
        database.c()
        try {
            _stmt.b()
            database.m()
        } finally {
            database.j()
            __deleteOldestStatement.c(_stmt)
        }
    }
}
