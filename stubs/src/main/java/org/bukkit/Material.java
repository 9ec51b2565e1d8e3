// Stand-in for the Bukkit server API (see README.md).
package org.bukkit;

public enum Material {
	/**
	 * Only a few of Bukkit's materials.
	 */
	AIR, TNT, SULPHUR, SAND, STONE, IRON_INGOT, REDSTONE, STICK;
	/** The constant of exactly this name, or null. */
	public static Material getMaterial(String name) {
		for(Material material : values()) {
			if(material.name().equals(name)) {
				return material;
			}
		}
		return null;
	}
}
