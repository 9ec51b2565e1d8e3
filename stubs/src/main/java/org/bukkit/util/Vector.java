// Stand-in for the Bukkit server API (see README.md).
package org.bukkit.util;

import java.util.Locale;

public class Vector {
	private double x, y, z;
	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
	public Vector multiply(double factor) {
		x *= factor;
		y *= factor;
		z *= factor;
		return this;
	}
	@Override
	public String toString() {
		// Bukkit prints plain x,y,z instead of this format.
		return String.format(Locale.ROOT, "(%.2f, %.2f, %.2f)", x, y, z);
	}
}
