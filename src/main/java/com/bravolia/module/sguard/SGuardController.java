/*
 * Schedules periodic SGuardWorker runs for a given service class through WorkManager, tagging the
 * work with the class name. Starting cancels any work under that tag before enqueuing a new
 * request that carries the class and extra data, and stopping cancels by the same tag. The static
 * start and stop methods forward to one shared SGuardCompanion.
 */
package com.bravolia.module.sguard;

import android.app.Service;
import android.content.Context;

import androidx.work.Data;

import app.util.XLogger;

import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

public final class SGuardController {
	
	// region Companions
	
	public static final SGuardCompanion companion = new SGuardCompanion();
	
	public static final void start(Context context, Class<? extends Service> serviceClass, Data data) {
		companion.startGuard(context, serviceClass, data);
	}
	
	public static final void stop(Context context, Class<? extends Service> serviceClass) {
		companion.stopGuard(context, serviceClass);
	}
	
	public static final class SGuardCompanion {
		
		public SGuardCompanion() {
		}
		
		public final void startGuard(final Context context, final Class<? extends Service> serviceClass, final Data data) {
			
			XLogger.infoAndReport("SGuard", "start SGuard: %s", serviceClass.getName());
			
			// Cancelling by tag first means calling start twice for one class replaces the earlier
			// request instead of adding a second.
			WorkManager.getInstance(context).cancelAllWorkByTag(serviceClass.getName());
			// Repeats every 15 minutes with a 5-minute flex window, so each run falls within the
			// last 5 minutes of its period.
			PeriodicWorkRequest enqueueRequest = new PeriodicWorkRequest.Builder(SGuardWorker.class, 15L, TimeUnit.MINUTES, 5L, TimeUnit.MINUTES)
					.addTag(serviceClass.getName())
					.setInputData(SGuardWorker.Companion.createInputData(serviceClass, data))
					.build();
			
			WorkManager.getInstance(context).enqueue(enqueueRequest);
		}
		
		public final void stopGuard(final Context context, final Class<? extends Service> serviceClass) {
			
			XLogger.infoAndReport("SGuard", "stop SGuard: %s", serviceClass.getName());
			
			WorkManager.getInstance(context).cancelAllWorkByTag(serviceClass.getName());
			
		}
	}
	
	// endregion Companions
}
