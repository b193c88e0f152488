/*
 * Restarts a service from background work. createInputData packs the service's class name together
 * with the caller's data. doWork turns that data back into a start intent, copying each String,
 * Boolean, Int, Long, Float or Double value as an extra; other value types, such as arrays, are
 * skipped. It then starts the service as a foreground service.
 */
package com.bravolia.module.sguard

import android.app.Service
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.util.XLogger

/**
 * Periodic work SGuardController enqueues: starts the guarded service again (a running service just
 * gets another start command), with the start data as intent extras.
 */
class SGuardWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        // With no class name there is nothing to start, so the work ends as failed at once.
        val className = inputData.getString(KEY_SERVICE_CLASS) ?: return Result.failure()
        return try {
            val intent = Intent(applicationContext, Class.forName(className))
            for ((key, value) in inputData.keyValueMap) {
                when (value) {
                    is String -> intent.putExtra(key, value)
                    is Boolean -> intent.putExtra(key, value)
                    is Int -> intent.putExtra(key, value)
                    is Long -> intent.putExtra(key, value)
                    is Float -> intent.putExtra(key, value)
                    is Double -> intent.putExtra(key, value)
                }
            }
            // The loop copied the class-name key like any other string; removing it leaves only
            // the caller's data as extras.
            intent.removeExtra(KEY_SERVICE_CLASS)
            ContextCompat.startForegroundService(applicationContext, intent)
            Result.success()
        } catch (e: Exception) {
            // Class.forName throws for an unknown class, and starting the service can also throw;
            // either is logged and the work ends as failed.
            XLogger.reportError("SGuard", e, "restart %s failed", className)
            Result.failure()
        }
    }

    companion object {
        private const val KEY_SERVICE_CLASS = "sguard_service_class"

        fun createInputData(serviceClass: Class<out Service>, data: Data): Data {
            return Data.Builder().putAll(data).putString(KEY_SERVICE_CLASS, serviceClass.name).build()
        }
    }
}
