package com.appbrain.core;

import java.util.List;

/**
 * Executed once all init is done. Marks the environment ready, runs the init
 * tasks and posts the ready tasks.
 */
final class ReadyRunnable implements Runnable {
	final AppEnvironment.InitCallback initCallback;

	ReadyRunnable(AppEnvironment.InitCallback initCallback) {
		this.initCallback = initCallback;
	}

	/** {@inheritDoc} **/
	@Override
	public final void run() {
		// The state becomes READY before any task runs, so init tasks already see it.
		initCallback.environment.state = AppEnvironment.State.READY;

		List<Runnable> initTasks = initCallback.environment.initTasks
				.snapshot();
		// Init tasks run in order on the current thread. Ready tasks are only posted, and run
		// later on the main thread.
		for (Runnable r : initTasks) {
			r.run();
		}

		// The ready tasks are run on the main thread.
		List<Runnable> tasks = initCallback.environment.readyTasks.snapshot();
		for (final Runnable task : tasks) {
			MainThread.post(task);
		}
	}

}
