// Stand-in for the Bukkit server API (see README.md).
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final List<Runnable> tasks = new ArrayList<Runnable>();
	private long currentTick;
	/** Runs the task at the first tick after delay ticks, then every period ticks. */
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		// The plugin argument is ignored here.
		long[] due = {currentTick + Math.max(delay, 1)};
		tasks.add(() -> {
			if(currentTick >= due[0]) {
				due[0] = currentTick + period;
				task.run();
			}
		});
		return tasks.size();
	}
	/** One server tick: runs what is due. */
	public void tick() {
		currentTick++;
		for(Runnable task : new ArrayList<Runnable>(tasks)) {
			task.run();
		}
	}
}
