/*
 * Drives the plug-in end to end through Server. Each test starts a fresh Server in a temporary
 * folder, enables the plug-in from plugin.yml and joins alex as an op, then types commands, clicks
 * blocks, holds right-click or crafts, and checks messages, items, spawned TNT and config.yml. A
 * hold is Server.run with the holding player, followed by a run with null so the ticks in which
 * the throw is due can pass. With tickMillis set to 10, run(400) gives about 40 ticks instead of
 * about 8. edit changes config.yml on disk, and the plug-in sees the change only after a reload or
 * a new Server.
 */
package pl.syrerel.Rzucane_tnt;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

class MainTest {
	/**
	 * Expected texts carry § colour codes, as the plug-in sends them after turning the & codes in
	 * config.yml into §.
	 */
	static final String NAME = "§4Rzucane TNT";
	static final List<String> LORE = Arrays.asList("§cPrzytrzymaj PPM aby rzucic", "§club postaw na ziemii");
	static final String AUTHOR = "§cRzucane TNT§6 by §4PluginMaker §6wersja: §c1.0";
	static final String INVALID = "§cPodano niepoprawna ilosc!";
	@TempDir
	File folder;
	Server server;
	Player alex;
	List<TNTPrimed> spawned;
	@BeforeEach
	void start() throws Exception {
		server = new Server(folder);
		server.load();
		alex = server.join("Alex", true);
		// An alias, not a copy: every later spawn shows up in spawned.
		spawned = server.world.entities;
	}
	/**
	 * String.replace changes every occurrence of from. The returned text is the file as written,
	 * which the tests parse or search.
	 */
	String edit(String from, String to) throws IOException {
		Path config = new File(folder, "plugins/RzucaneTNT/config.yml").toPath();
		Files.write(config, new String(Files.readAllBytes(config), "UTF-8").replace(from, to).getBytes("UTF-8"));
		return new String(Files.readAllBytes(config), "UTF-8");
	}
	/**
	 * The receiver's line comes first and the giver's second, matching the order the tests read
	 * them from bob and alex.
	 */
	static List<String> gift(int amount, String from, String to) {
		return Arrays.asList("§aDostales " + amount + " §cRzucanego TNT §aod §6" + from, "§aDales " + amount + " §cRzucanego TNT §adla §6" + to);
	}
	@Test
	@SuppressWarnings("unchecked")
	void enableWritesDefaultsAndRegistersRecipe() throws Exception {
		Map<String, Object> config = new Yaml().load(edit("", ""));
		// The keys are compared as an ordered list, so the defaults must be written in the order
		// they were added.
		assertEquals(Arrays.asList("czas_do_wybuchu", "crafting", "nazwa_tnt", "opis_tnt", "daj_tnt", "daj_tnt_dano", "daj_tnt_zla_liczba", "daj_tnt_brak_gracza", "help"), new ArrayList<String>(config.keySet()));
		assertEquals(80, config.get("czas_do_wybuchu"));
		Map<String, Map<String, Object>> crafting = (Map<String, Map<String, Object>>) config.get("crafting");
		assertEquals(9, crafting.size());
		for(Map<String, Object> slot : crafting.values()) {
			assertEquals("TNT", slot.get("material"));
			assertEquals(2, slot.get("ilosc"));
		}
		assertEquals(7, ((List<?>) config.get("help")).size());
		assertEquals(1, server.recipes.size());
		ShapedRecipe recipe = server.recipes.get(0);
		ItemStack[] grid = new ItemStack[9];
		Arrays.fill(grid, new ItemStack(Material.TNT, 2));
		// All nine slots are needed: emptying the middle one stops the match.
		assertTrue(recipe.matches(grid));
		grid[4] = null;
		assertFalse(recipe.matches(grid));
		assertEquals(NAME, recipe.getResult().getItemMeta().getDisplayName());
		assertEquals(LORE, recipe.getResult().getItemMeta().getLore());
		// Enabling again keeps an edited value, and an AIR slot gets no ingredient.
		edit("\n  srodkowy:\n    material: TNT", "\n  srodkowy:\n    material: AIR");
		// A second Server on the same folder reads the edited file and takes over Bukkit.server.
		// Defaults are only added where a key is missing, so AIR survives.
		Server again = new Server(folder);
		again.load();
		assertTrue(edit("", "").contains("\n  srodkowy:\n    material: AIR"));
		// grid still lacks its middle item from the earlier check, so this match shows that an AIR
		// slot takes no ingredient.
		assertTrue(again.recipes.get(0).matches(grid));
	}
	@Test
	void giveCommand() {
		Player bob = server.join("Bob", false);
		// With no name or amount, the sender gives one to itself, so alex gets both the received
		// line and the given line.
		server.dispatch(alex, "/rt daj");
		assertEquals(gift(1, "Alex", "Alex"), alex.messages);
		ItemStack item = alex.getItemInHand();
		assertEquals(Material.TNT, item.getType());
		assertEquals(NAME, item.getItemMeta().getDisplayName());
		assertEquals(LORE, item.getItemMeta().getLore());
		// The alias reaches the same command. item is still the held stack, so its amount grows
		// from 1 to 6.
		server.dispatch(alex, "/rzucanetnt daj 5");
		assertEquals(6, item.getAmount());
		alex.messages.clear();
		// The name is matched ignoring case.
		server.dispatch(alex, "/rt daj bob");
		assertEquals(gift(1, "Alex", "Bob"), Arrays.asList(bob.messages.get(0), alex.messages.get(0)));
		server.dispatch(alex, "/rt daj Bob 3");
		assertEquals(gift(3, "Alex", "Bob"), Arrays.asList(bob.messages.get(1), alex.messages.get(1)));
		assertEquals(4, bob.getItemInHand().getAmount());
		alex.messages.clear();
		// abc is taken as a name and fails the lookup. 0 is taken as an amount and rejected, and
		// so is a non-numeric amount after a name.
		server.dispatch(alex, "/rt daj abc");
		server.dispatch(alex, "/rt daj 0");
		server.dispatch(alex, "/rt daj Bob x");
		assertEquals(Arrays.asList("§cNieznaleziono gracza!", INVALID, INVALID), alex.messages);
		bob.messages.clear();
		// bob is not an op: he gets only the author line, and neither stack changes.
		server.dispatch(bob, "/rt daj 2");
		assertEquals(Arrays.asList(AUTHOR), bob.messages);
		assertEquals(6, item.getAmount());
		assertEquals(4, bob.getItemInHand().getAmount());
	}
	@Test
	void helpAndReload() throws Exception {
		server.dispatch(alex, "/rt help");
		// Seven lines, the size of the default help list.
		assertEquals(7, alex.messages.size());
		assertEquals("§cRzucane TNT - pomoc", alex.messages.get(0));
		edit("nazwa_tnt: '&4Rzucane TNT'", "nazwa_tnt: '&2Granat'");
		edit("czas_do_wybuchu: 80", "czas_do_wybuchu: 40");
		server.dispatch(alex, "/rt reload");
		// Index 7 is the first message after the seven help lines.
		assertEquals("§aPlugin przeladowany pomyslnie!", alex.messages.get(7));
		server.dispatch(alex, "/rt daj");
		// The &2 in the edited name arrives as §2.
		assertEquals("§2Granat", alex.getItemInHand().getItemMeta().getDisplayName());
		// At 10 ms ticks a 20 ms hold is about two ticks, a short hold, so the TNT gets no
		// velocity. Fuse 40 shows the reload read the edited value, and y 65.62 is the eye height,
		// 64 plus 1.62.
		server.tickMillis = 10;
		server.run(20, alex);
		server.run(400, null);
		assertEquals("primed TNT at (0.50, 65.62, 0.50), fuse 40 ticks, velocity (0.00, 0.00, 0.00)", spawned.get(0).toString());
	}
	@Test
	void autorCommand() {
		Player maker = server.join("PluginMaker", false);
		server.dispatch(alex, "/rt autor");
		// The broadcast depends on who sends it, not on op: alex, an op, gets only AUTHOR for both
		// forms. maker's broadcast reaches every player and the console.
		server.dispatch(alex, "/rt autor broadcast");
		assertEquals(Arrays.asList(AUTHOR, AUTHOR), alex.messages);
		server.dispatch(maker, "/rt autor broadcast");
		String broadcast = "§cAutorem pluginu na rzucane tnt jest PluginMaker §4www.pluginmaker.example";
		assertEquals(Arrays.asList(AUTHOR, AUTHOR, broadcast), alex.messages);
		assertEquals(Arrays.asList(broadcast), maker.messages);
		assertEquals(Arrays.asList(broadcast), server.console.messages);
	}
	@Test
	void throwByHoldingRightClick() throws Exception {
		server.tickMillis = 10;
		server.dispatch(alex, "/rt daj 3");
		// Yaw 90 and pitch -30 give the direction (-0.87, 0.50, 0.00) from getDirection. The
		// velocity asserted after the 1.2 s hold is twice that.
		alex.teleport(new Location(server.world, 0.5, 64, 0.5, 90, -30));
		server.run(1200, alex);
		server.run(400, null);
		assertEquals(1, spawned.size());
		assertEquals("primed TNT at (0.50, 65.62, 0.50), fuse 80 ticks, velocity (-1.73, 1.00, 0.00)", spawned.get(0).toString());
		// distinct keeps the order of first play, so the four sounds must first sound in this
		// order during the hold.
		assertEquals(Arrays.asList(Sound.NOTE_BASS, Sound.NOTE_STICKS, Sound.NOTE_PLING, Sound.SUCCESSFUL_HIT), alex.sounds.stream().distinct().collect(Collectors.toList()));
		assertEquals(2, alex.getItemInHand().getAmount());
		// A short hold throws with no velocity.
		server.run(20, alex);
		server.run(400, null);
		assertEquals("primed TNT at (0.50, 65.62, 0.50), fuse 80 ticks, velocity (0.00, 0.00, 0.00)", spawned.get(1).toString());
		assertEquals(1, alex.getItemInHand().getAmount());
		// In creative mode a throw still spawns TNT but uses up no item.
		alex.setGameMode(GameMode.CREATIVE);
		server.run(20, alex);
		server.run(400, null);
		assertEquals(3, spawned.size());
		assertEquals(1, alex.getItemInHand().getAmount());
		// Nothing is thrown after switching to another item, nor with plain TNT.
		server.run(20, alex);
		// The slot changes before the ticks in which the throw is due, so the held item is checked
		// again when the throw would happen.
		alex.getInventory().setHeldItemSlot(1);
		server.run(400, null);
		alex.getInventory().addItem(new ItemStack(Material.TNT, 1));
		server.run(20, alex);
		server.run(400, null);
		assertEquals(3, spawned.size());
	}
	@Test
	void placeOnClickedBlock() {
		server.dispatch(alex, "/rt daj 2");
		server.interact(alex, Action.RIGHT_CLICK_BLOCK, new Block(server.world, 3, 64, -5));
		// The TNT spawns one block above the clicked block, at its corner coordinates, with no
		// half-block offset.
		assertEquals("primed TNT at (3.00, 65.00, -5.00), fuse 80 ticks, velocity (0.00, 0.00, 0.00)", spawned.get(0).toString());
		assertEquals(1, alex.getItemInHand().getAmount());
		alex.setGameMode(GameMode.CREATIVE);
		server.interact(alex, Action.RIGHT_CLICK_BLOCK, new Block(server.world, 3, 64, -5));
		assertEquals(2, spawned.size());
		assertEquals(1, alex.getItemInHand().getAmount());
		// Server.interact places a TNT block only for an uncancelled event. Zero blocks therefore
		// means the plug-in cancelled both clicks and used up the item itself: 2 to 1 in survival,
		// none in creative.
		assertEquals(0, server.world.blocks.size());
	}
	/**
	 * TNT with 5 in every slot except grid index 4, which gets middle. Inventory slots 1 to 9 hold
	 * grid 0 to 8, so the middle is slot 5.
	 */
	CraftItemEvent craft(String click, int middle) {
		ItemStack[] grid = new ItemStack[9];
		for(int i = 0; i < 9; i++) {
			grid[i] = new ItemStack(Material.TNT, i == 4 ? middle : 5);
		}
		return server.craft(alex, click, grid);
	}
	@Test
	void craftTakesConfiguredAmounts() {
		// Each slot goes from 5 to 3. Server.craft takes one from each filled slot after an
		// uncancelled event, so the other of the configured 2 is taken by the plug-in.
		CraftItemEvent craft = craft("left", 5);
		assertFalse(craft.isCancelled());
		for(int i = 1; i < 10; i++) {
			assertEquals(3, craft.getInventory().getItem(i).getAmount());
		}
		assertEquals(NAME, alex.getItemInHand().getItemMeta().getDisplayName());
		// An event comes back, not null, so the recipe matches even with 1 in the middle.
		// Cancelling leaves every slot as it was filled.
		craft = craft("right", 1);
		assertTrue(craft.isCancelled());
		for(int i = 1; i < 10; i++) {
			assertEquals(i == 5 ? 1 : 5, craft.getInventory().getItem(i).getAmount());
		}
		// Shift and drop clicks are cancelled even with a full grid. The hand still holds only the
		// single item from the first craft.
		assertTrue(craft("shift", 5).isCancelled());
		assertTrue(craft("drop", 5).isCancelled());
		assertEquals(1, alex.getItemInHand().getAmount());
	}
}
