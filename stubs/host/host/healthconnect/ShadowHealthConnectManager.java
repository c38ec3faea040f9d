/*
 * Holds records in one static list that nothing here clears, and checks none of the permissions
 * the platform requires for reads and writes.
 */
package host.healthconnect;

import android.health.connect.HealthConnectException;
import android.health.connect.HealthConnectManager;
import android.health.connect.InsertRecordsResponse;
import android.health.connect.ReadRecordsRequest;
import android.health.connect.ReadRecordsResponse;
import android.health.connect.datatypes.Record;
import android.os.OutcomeReceiver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;

/**
 * Stand-in for the Health Connect platform service behind android.health.connect.HealthConnectManager
 * (Robolectric has none): keeps inserted records in memory, each with a new id, and reads them
 * back by record type. Enable with @Config(shadows = ShadowHealthConnectManager.class).
 */
@Implements(value = HealthConnectManager.class, minSdk = 34, isInAndroidSdk = false)
public class ShadowHealthConnectManager {

    static final List<Record> RECORDS = new ArrayList<>();

    @Implementation
    protected void insertRecords(List<Record> records, Executor executor,
                                 OutcomeReceiver<InsertRecordsResponse, HealthConnectException> callback) {
        synchronized (RECORDS) {
            for (Record record : records) {
                record.getMetadata().setId(UUID.randomUUID().toString());
                RECORDS.add(record);
            }
        }
        executor.execute(() -> callback.onResult(new InsertRecordsResponse(records)));
    }

    @Implementation
    protected <T extends Record> void readRecords(ReadRecordsRequest<T> request, Executor executor,
                                                  OutcomeReceiver<ReadRecordsResponse<T>, HealthConnectException> callback) {
        List<T> found = new ArrayList<>();
        synchronized (RECORDS) {
            for (Record record : RECORDS) {
                // Unlike the platform, ignores the request's time range, data origins and page
                // size.
                if (request.getRecordType().isInstance(record)) {
                    found.add(request.getRecordType().cast(record));
                }
            }
        }
        executor.execute(() -> callback.onResult(new ReadRecordsResponse<>(found, -1)));
    }
}
