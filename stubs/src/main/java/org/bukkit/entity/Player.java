// Stand-in for the Bukkit server API (see README.md).
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {
	/** Every sound heard, in order. */
	public final List<Sound> sounds = new ArrayList<Sound>();
	private final PlayerInventory inventory = new PlayerInventory();
	private GameMode gameMode = GameMode.SURVIVAL;
	private Location location;
	public Player(Server server, String name, boolean op, Location location) {
		super(server, name, op);
		this.location = location;
	}
	public PlayerInventory getInventory() {
		return inventory;
	}
	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}
	public void setItemInHand(ItemStack item) {
		inventory.setItemInHand(item);
	}
	public GameMode getGameMode() {
		return gameMode;
	}
	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}
	public World getWorld() {
		return location.getWorld();
	}
	public Location getLocation() {
		return location.clone();
	}
	/**
	 * Fixed at 1.62 up, whereas the game's eye height changes with pose, such as sneaking.
	 */
	public Location getEyeLocation() {
		return getLocation().add(0, 1.62, 0);
	}
	public void teleport(Location location) {
		this.location = location.clone();
	}
	/**
	 * Only records the sound; location, volume and pitch are ignored.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		sounds.add(sound);
		server.print("[" + getName() + "] hears " + sound);
	}
}
