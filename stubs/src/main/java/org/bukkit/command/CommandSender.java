// Stand-in for the Bukkit server API (see README.md).
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;

/** A player or the console. An op, like the console, has every permission. */
public class CommandSender {
	/** Every message delivered, in order. */
	public final List<String> messages = new ArrayList<String>();
	protected final Server server;
	private final String name;
	private final boolean op;
	public CommandSender(Server server, String name, boolean op) {
		this.server = server;
		this.name = name;
		this.op = op;
	}
	public String getName() {
		return name;
	}
	/**
	 * Ignores the permission name, whereas Bukkit decides each permission by its default and
	 * attachments.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}
	public void sendMessage(String message) {
		messages.add(message);
		server.print("[" + name + "] " + message);
	}
}
