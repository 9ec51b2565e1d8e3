// Stand-in for the Bukkit server API (see README.md).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

/** The plug-in's main class; the server hands it its server, description and data folder, then enables it. */
public class JavaPlugin implements CommandExecutor {
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private FileConfiguration config;
	public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
	}
	public Server getServer() {
		return server;
	}
	public PluginDescriptionFile getDescription() {
		return description;
	}
	/** config.yml in the data folder, read on first use. */
	public FileConfiguration getConfig() {
		if(config == null) {
			reloadConfig();
		}
		return config;
	}
	public void reloadConfig() {
		// No defaults from the jar's bundled config.yml are applied here, unlike Bukkit.
		config = new FileConfiguration(new File(dataFolder, "config.yml"));
	}
	public void saveConfig() {
		try {
			getConfig().save();
		} catch(IOException e) {
			// Bukkit logs a failed save instead of throwing.
			throw new UncheckedIOException(e);
		}
	}
	public void onEnable() {
	}
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
