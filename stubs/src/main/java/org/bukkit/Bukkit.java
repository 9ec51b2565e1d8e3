// Stand-in for the Bukkit server API (see README.md).
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;

public class Bukkit {
	static Server server;
	public static PluginManager getPluginManager() {
		return server.pluginManager;
	}
	/**
	 * Void here; Bukkit's returns the recipient count.
	 */
	public static void broadcastMessage(String message) {
		for(CommandSender player : server.players) {
			player.sendMessage(message);
		}
		server.console.sendMessage(message);
	}
}
