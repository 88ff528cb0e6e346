/*
 * Background job that PushMsgService enqueues for each incoming push; it only logs a line and
 * returns success, so WorkManager never retries it.
 */
package com.syvolin.movie.app1.push

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import utils.Logger2

class PushMsgWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        Logger2.logInfo(
            "IPTV",
            "====>Performing long running task in scheduled job"
        )

        // Indicate whether the work finished successfully with the Result
        return Result.success()
    }
}
