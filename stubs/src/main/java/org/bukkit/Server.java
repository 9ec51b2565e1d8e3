// Stand-in for the Minecraft server that hosts the plug-in, which is not rebuilt here: it loads and
// enables the plug-in, ticks its scheduler, and hands it commands, clicks and crafts, all on one thread.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * A class here, while org.bukkit.Server in Bukkit is an interface.
 */
public class Server {
	public final World world = new World();
	public final List<Player> players = new ArrayList<Player>();
	public final CommandSender console = new CommandSender(this, "CONSOLE", true);
	public final List<ShapedRecipe> recipes = new ArrayList<ShapedRecipe>();
	/** Where the server prints what happens, or null. */
	public PrintStream out;
	/** Milliseconds between ticks: 50 gives 20 ticks a second. */
	public long tickMillis = 50;
	final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	/** Each command name and alias, to the command's name. */
	private final Map<String, String> commands = new HashMap<String, String>();
	private final File folder;
	private JavaPlugin plugin;
	private int spawnsShown;
	public Server(File folder) {
		this.folder = folder;
		Bukkit.server = this;
	}
	/** Creates the class that plugin.yml on the classpath names, registers its commands and enables it. */
	@SuppressWarnings("unchecked")
	public void load() throws ReflectiveOperationException {
		Map<String, Object> yaml = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) yaml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new PluginDescriptionFile(String.valueOf(yaml.get("version"))), new File(folder, "plugins/" + yaml.get("name")));
		for(Map.Entry<String, Map<String, Object>> command : ((Map<String, Map<String, Object>>) yaml.get("commands")).entrySet()) {
			commands.put(command.getKey(), command.getKey());
			for(Object alias : (List<?>) command.getValue().getOrDefault("aliases", new ArrayList<Object>())) {
				commands.put(alias.toString(), command.getKey());
			}
		}
		plugin.onEnable();
	}
	public Player join(String name, boolean op) {
		Player player = new Player(this, name, op, new Location(world, 0.5, 64, 0.5, 0, 0));
		players.add(player);
		print(name + " joined" + (op ? " as op" : ""));
		return player;
	}
	/** The online player of this name, ignoring case, or null. */
	public Player getPlayer(String name) {
		for(Player player : players) {
			if(player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}
	public BukkitScheduler getScheduler() {
		return scheduler;
	}
	public boolean addRecipe(ShapedRecipe recipe) {
		return recipes.add(recipe);
	}
	/**
	 * A typed line such as "/rt daj 3": the plug-in gets the command its label names, the label and the arguments.
	 * When it returns false, the sender gets the command's usage, which plugin.yml leaves at "/" and the name.
	 */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().replaceFirst("^/", "").split(" +");
		String command = commands.get(words[0].toLowerCase());
		if(command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
		} else if(!plugin.onCommand(sender, new Command(command), words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage("/" + command);
		}
	}
	/** Unless the event is cancelled, TNT in hand is placed as a block on top of the clicked block, using one item (none in creative). */
	public void interact(Player player, Action action, Block block) {
		PlayerInteractEvent event = new PlayerInteractEvent(player, action, block);
		pluginManager.callEvent(event);
		ItemStack item = player.getItemInHand();
		if(!event.isCancelled() && action == Action.RIGHT_CLICK_BLOCK && item.getType() == Material.TNT) {
			if(player.getGameMode() != GameMode.CREATIVE) {
				item.setAmount(item.getAmount() - 1);
				player.setItemInHand(item);
			}
			world.blocks.add(block.getLocation().add(0, 1, 0));
			print(player.getName() + " placed a TNT block at " + world.blocks.get(world.blocks.size() - 1));
		}
	}
	/**
	 * Fills a crafting grid (null for an empty slot) and clicks the result. Null when no recipe matches;
	 * else the event, whose inventory is the grid as it is left. Unless the event is cancelled, the player
	 * gets the result and one item is taken from every filled slot.
	 */
	public CraftItemEvent craft(Player player, String click, ItemStack... grid) {
		CraftingInventory inventory = new CraftingInventory();
		for(int i = 0; i < 9; i++) {
			inventory.setItem(i + 1, grid[i]);
		}
		for(ShapedRecipe recipe : recipes) {
			if(recipe.matches(grid)) {
				inventory.setItem(0, recipe.getResult());
			}
		}
		if(inventory.getResult() == null) {
			return null;
		}
		CraftItemEvent event = new CraftItemEvent(inventory, click);
		pluginManager.callEvent(event);
		if(!event.isCancelled()) {
			player.getInventory().addItem(inventory.getResult());
			for(int i = 1; i < 10; i++) {
				ItemStack item = inventory.getItem(i);
				if(item != null) {
					item.setAmount(item.getAmount() - 1);
					inventory.setItem(i, item.getAmount() > 0 ? item : null);
				}
			}
		}
		return event;
	}
	/**
	 * Ticks for ms milliseconds. A holding player right-clicks the air every 4 ticks meanwhile, as a client
	 * does while the button is held, and lets go at the end.
	 */
	public void run(long ms, Player holding) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		for(int i = 0; System.currentTimeMillis() < end; i++) {
			if(holding != null && i % 4 == 0) {
				interact(holding, Action.RIGHT_CLICK_AIR, null);
			}
			tick();
			Thread.sleep(tickMillis);
		}
	}
	/** One tick: runs the tasks that are due and prints what they spawned. */
	public void tick() {
		scheduler.tick();
		for(; spawnsShown < world.entities.size(); spawnsShown++) {
			print("spawned " + world.entities.get(spawnsShown));
		}
	}
	public void print(String line) {
		if(out != null) {
			out.println(line);
		}
	}
}
