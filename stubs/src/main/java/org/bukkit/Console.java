// Stand-in for the Minecraft server's console, the start: runs the stand-in server in the current folder
// with the plug-in, 20 ticks a second, and hands it each line read from standard input (see README.md).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Polls the line queue, calling server.run(1, null) whenever it is empty, until a line reads stop,
 * which the reader thread also adds when input ends. Other lines go to handle: a leading slash
 * dispatches as console, then join, wait, inv, or a player name followed by a slash command, hold,
 * click, slot, mode, look or craft; a RuntimeException is printed and the loop goes on.
 */
public class Console {
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		server.out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		server.load();
		BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
		Thread reader = new Thread(() -> {
			try {
				new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)).lines().forEach(lines::add);
			} finally {
				lines.add("stop");
			}
		});
		reader.setDaemon(true);
		reader.start();
		for(String line = lines.poll(); line == null || !line.trim().equals("stop"); line = lines.poll()) {
			try {
				if(line == null) {
					server.run(1, null);
				} else if(!line.trim().isEmpty()) {
					handle(server, line.trim(), line.trim().split(" +"));
				}
			} catch(RuntimeException e) {
				server.print("error in '" + line + "': " + e);
			}
		}
	}
	private static void handle(Server server, String line, String[] words) throws InterruptedException {
		Player player = server.getPlayer(words[words[0].equals("inv") ? 1 : 0]);
		if(line.startsWith("/")) {
			server.dispatch(server.console, line);
		} else if(words[0].equals("join")) {
			server.join(words[1], words.length > 2 && words[2].equals("op"));
		} else if(words[0].equals("wait")) {
			server.run(Long.parseLong(words[1]), null);
		} else if(player == null || words.length < 2) {
			server.print("unknown player or line: '" + line + "'");
		} else if(words[0].equals("inv")) {
			ItemStack[] items = player.getInventory().getContents();
			for(int i = 0; i < items.length; i++) {
				if(items[i] != null) {
					server.print(player.getName() + " slot " + i + ": " + items[i]);
				}
			}
		} else if(words[1].startsWith("/")) {
			server.dispatch(player, line.substring(words[0].length()));
		} else if(words[1].equals("hold")) {
			server.run(Long.parseLong(words[2]), player);
		} else if(words[1].equals("click")) {
			server.interact(player, Action.RIGHT_CLICK_BLOCK, new Block(player.getWorld(), Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4])));
		} else if(words[1].equals("slot")) {
			player.getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
		} else if(words[1].equals("mode")) {
			player.setGameMode(GameMode.valueOf(words[2].toUpperCase()));
		} else if(words[1].equals("look")) {
			Location at = player.getLocation();
			player.teleport(new Location(at.getWorld(), at.getX(), at.getY(), at.getZ(), Float.parseFloat(words[2]), Float.parseFloat(words[3])));
		} else if(words[1].equals("craft")) {
			ItemStack[] grid = new ItemStack[9];
			for(int i = 0; i < 9; i++) {
				String[] slot = words[i + 2].split(":");
				grid[i] = slot[0].equals("-") ? null : new ItemStack(Material.valueOf(slot[0].toUpperCase()), Integer.parseInt(slot[1]));
			}
			CraftItemEvent event = server.craft(player, words.length > 11 ? words[11] : "left", grid);
			String left = "";
			for(ItemStack item : grid) {
				left += item == null || item.getAmount() <= 0 ? " -" : " " + item.getType() + ":" + item.getAmount();
			}
			server.print((event == null ? "no recipe matches" : event.isCancelled() ? "craft cancelled" : "crafted " + event.getInventory().getResult()) + "; grid left:" + left);
		} else {
			server.print("unknown line: '" + line + "'");
		}
	}
}
