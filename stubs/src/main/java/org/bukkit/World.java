// Stand-in for the Bukkit server API (see README.md).
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.TNTPrimed;

public class World {
	/** Every entity spawned, in order. Nothing flies or explodes. */
	public final List<TNTPrimed> entities = new ArrayList<TNTPrimed>();
	/** Where TNT blocks were placed, in order. */
	public final List<Location> blocks = new ArrayList<Location>();
	/**
	 * Always makes a TNTPrimed, whatever type is asked for.
	 */
	public <T> T spawn(Location location, Class<T> type) {
		TNTPrimed tnt = new TNTPrimed(location);
		entities.add(tnt);
		return type.cast(tnt);
	}
}
