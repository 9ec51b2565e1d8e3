// Stand-in for the Bukkit server API (see README.md).
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class TNTPrimed {
	private final Location location;
	/**
	 * 0 by default, whereas the game primes TNT at 80 ticks.
	 */
	private int fuseTicks;
	private Vector velocity = new Vector(0, 0, 0);
	public TNTPrimed(Location location) {
		this.location = location;
	}
	public void setFuseTicks(int fuseTicks) {
		this.fuseTicks = fuseTicks;
	}
	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}
	@Override
	public String toString() {
		return "primed TNT at " + location + ", fuse " + fuseTicks + " ticks, velocity " + velocity;
	}
}
