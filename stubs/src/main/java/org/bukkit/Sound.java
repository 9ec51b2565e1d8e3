// Stand-in for the Bukkit server API (see README.md).
package org.bukkit;

public enum Sound {
	/**
	 * Only four of Bukkit's sounds.
	 */
	NOTE_BASS, NOTE_STICKS, NOTE_PLING, SUCCESSFUL_HIT
}
