/*
 * Inserts one WeightRecord into Health Connect inside a fire-and-forget coroutine on the main
 * dispatcher, then reports the outcome through OnResultCallback; callers get no return value or
 * Job to cancel.
 */
package com.raltazo.iweight.utils.healthConnect

import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.records.WeightRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * @Description:     Health Connect 信息管理
 */
class HealthConnectHelper {
    companion object {

        fun insertData(client: HealthConnectClient, record: WeightRecord, callback: OnResultCallback<String?>) {
            CoroutineScope(Dispatchers.Main).launch() {
                try {
                    client.insertRecords(listOf(record))
                    // The insert has no result to pass on, so success is signalled with null.
                    callback.onSuccess(null)
                } catch (e: Throwable) {
                    callback.onError(e)
                }
            }
        }

        interface OnResultCallback<T> {
            fun onSuccess(result: T)
            fun onError(error: Throwable)
        }
    }
}
