/*
 * Scheduled task that regularly fetches high-level segments and stores the key of the latest
 * result. createOperation reads the stored key from the Room database, falling back to 0, and
 * builds an HLS request with it. handleResult pushes non-empty segments to the repository and
 * stores the new key. Either method creates the database singleton in
 * HighLevelSegmentDatabase.instance when it is still null.
 */
package segments;

import app.insets.AppContext;

import com.zendanex.itraffic.app.ConsumerItrafficApp;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.hls.HlsOperation;
import app.hls.HlsParser;
import app.hls.HlsRequest;
import app.hls.HlsResult;
import app.network.DataRequests;
import model.ChangeSet;
import app.segment.TimeSignatureDao;
import app.segments.repository.HighLevelSegmentRepository;
import app.segments.SegmentKey;
import app.util.AppUtils;
import com.zendanex.itraffic.msgmaps.hls.persistence.HighLevelSegmentDatabase;
import com.zendanex.msgcommons.operation.Operation;
import com.zendanex.msgproxyserver.configuration.entity.DataRequestType;

import java.util.HashMap;
import java.util.concurrent.ScheduledExecutorService;

import scheduler.ServerOperationTask;

public final class HighLevelSegmentOperation extends ServerOperationTask {
	@Override
	public final long getIntervalMillis() {
		// The configured rate is in seconds; for example, 60 becomes 60000 ms. The value is
		// widened to long before multiplying, so large rates do not overflow int.
		return (long) AppContext.getInstance().getConfiguration().getDataRefreshRateInSeconds() * 1000;
	}

	@Override
	public final Operation createOperation() {
		// Stays 0 when the database or DAO is unavailable or the read throws, so a request is
		// still built.
		long key = 0;
		try {
			// Lazily create the database on first use
			if (HighLevelSegmentDatabase.instance == null) {
				RoomDatabase.Builder<HighLevelSegmentDatabase> builder = Room.databaseBuilder(ConsumerItrafficApp.context, HighLevelSegmentDatabase.class, "HighLevelSegments.db");
				// On a schema version change, the database is recreated empty instead of needing a
				// migration.
				builder.fallbackToDestructiveMigration();
				HighLevelSegmentDatabase.instance = builder.build();
			}
			HighLevelSegmentDatabase db = HighLevelSegmentDatabase.instance;
			TimeSignatureDao dao = db != null ? db.getZoomMappingDao() : null;
			if (dao != null) {
				key = dao.get();
			}
		} catch (Exception e) {
			e.getMessage();
		}

		HlsOperation operation = new HlsOperation();
		HashMap<String, String> params = DataRequests.buildParams(DataRequestType.HLS, key, "5.8");
		operation.networkRequest = new HlsRequest(DataRequests.requestMethod, params);
		operation.responseParser = new HlsParser();
		return operation;
	}

	@Override
	public final void handleResult(ChangeSet result) {
		// A null result is ignored; otherwise the cast expects the HlsParser set in
		// createOperation to have produced an HlsResult.
		if (result != null) {

			HlsResult hls = (HlsResult) result;

			if (AppUtils.isCollectionNotEmpty(hls.segments)) {
				HighLevelSegmentRepository.getInstance().update(hls.segments);
			}

			// The key is saved even when no segments came back, so the next createOperation sends
			// it.
			long key = hls.key;
			if (HighLevelSegmentDatabase.instance == null) {
				RoomDatabase.Builder<HighLevelSegmentDatabase> builder = Room.databaseBuilder(ConsumerItrafficApp.context, HighLevelSegmentDatabase.class, "HighLevelSegments.db");
				builder.fallbackToDestructiveMigration();
				HighLevelSegmentDatabase.instance = builder.build();
			}
			HighLevelSegmentDatabase db = HighLevelSegmentDatabase.instance;
			TimeSignatureDao dao = db != null ? db.getZoomMappingDao() : null;
			if (dao != null) {
				dao.insert(new SegmentKey(key));
			}
		}
	}

	public HighLevelSegmentOperation(ScheduledExecutorService exec) {
		super(exec);
	}
}
