/*
 * Adds a throwable TNT item to a Bukkit server: a TNT stack recognised by a configured display
 * name, which players can hold right-click to throw or right-click onto a block to place already
 * lit. On enable, configuration defaults are written to the file and cached in fields by the load
 * methods, which the reload command calls again. Interaction events record when a right-click hold
 * started and when it was last refreshed, in two shared static maps. A task that runs every tick
 * reads those maps, plays charge sounds while the hold lasts and, once clicks stop, spawns the
 * primed TNT with a speed picked by hold length. A crafting recipe produces the item, the craft
 * handler enforces configured per-slot stack amounts, and a command hands out the item or reports
 * the version.
 */
package pl.syrerel.Rzucane_tnt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements CommandExecutor, Listener {
	/**
	 * Per-player time in milliseconds of the most recent right-click in the air with the item; an
	 * entry means a hold is in progress. Written by onPlayerInteract, read and cleared by the
	 * repeating task, both on the main thread.
	 */
	static HashMap<Player, Long> lastClickTimes = new HashMap<Player, Long>();
	/**
	 * Per-player time the current hold began; set only when lastClickTimes has no entry, so
	 * repeated clicks during one hold keep the first time. Removed together with lastClickTimes.
	 */
	static HashMap<Player, Long> clickStartTimes = new HashMap<Player, Long>();
	private String giveMessage;
	private String giveSentMessage;
	private String invalidAmountMessage;
	private String playerNotFoundMessage;
	/**
	 * Raw configured name with & color codes; every check translates it before comparing it to an
	 * item's display name.
	 */
	String itemName;
	private List<String> itemLore;
	private List<String> helpLines;
	/**
	 * Fuse length in server ticks given to each spawned TNT; the default of 80 is four seconds at
	 * 20 ticks per second.
	 */
	int fuseTicks;
	/**
	 * Required stack size per crafting grid cell, read from the ilosc keys; onCraftItem matches
	 * these nine fields to inventory slots 1 through 9 in reading order, top-left first.
	 */
	private int topLeftAmount;
	private int topMiddleAmount;
	private int topRightAmount;
	private int middleLeftAmount;
	private int middleAmount;
	private int middleRightAmount;
	private int bottomLeftAmount;
	private int bottomMiddleAmount;
	private int bottomRightAmount;
	@Override
	public void onEnable() {
		// Registers this object's @EventHandler methods; the command itself reaches onCommand
		// because the plugin is its default executor.
		Bukkit.getPluginManager().registerEvents(this, this);
		getConfig().addDefault("czas_do_wybuchu", 80);
		getConfig().addDefault("crafting.lewy_gorny.material", "TNT");
		getConfig().addDefault("crafting.lewy_gorny.ilosc", 2);
		getConfig().addDefault("crafting.srodkowy_gorny.material", "TNT");
		getConfig().addDefault("crafting.srodkowy_gorny.ilosc", 2);
		getConfig().addDefault("crafting.prawy_gorny.material", "TNT");
		getConfig().addDefault("crafting.prawy_gorny.ilosc", 2);
		getConfig().addDefault("crafting.lewy_srodkowy.material", "TNT");
		getConfig().addDefault("crafting.lewy_srodkowy.ilosc", 2);
		getConfig().addDefault("crafting.srodkowy.material", "TNT");
		getConfig().addDefault("crafting.srodkowy.ilosc", 2);
		getConfig().addDefault("crafting.prawy_srodkowy.material", "TNT");
		getConfig().addDefault("crafting.prawy_srodkowy.ilosc", 2);
		getConfig().addDefault("crafting.lewy_dolny.material", "TNT");
		getConfig().addDefault("crafting.lewy_dolny.ilosc", 2);
		getConfig().addDefault("crafting.srodkowy_dolny.material", "TNT");
		getConfig().addDefault("crafting.srodkowy_dolny.ilosc", 2);
		getConfig().addDefault("crafting.prawy_dolny.material", "TNT");
		getConfig().addDefault("crafting.prawy_dolny.ilosc", 2);
		getConfig().addDefault("nazwa_tnt", "&4Rzucane TNT");
		final String defaultLore[] = {
				"&cPrzytrzymaj PPM aby rzucic",
				"&club postaw na ziemii"
		};
		getConfig().addDefault("opis_tnt", defaultLore);
		// copyDefaults is a flag consulted when the config is saved, so the defaults added after
		// it are still written to the file by saveConfig.
		getConfig().options().copyDefaults(true);
		getConfig().addDefault("daj_tnt", "&aDostales <ilosc> &cRzucanego TNT &aod &6<gracz>");
		getConfig().addDefault("daj_tnt_dano", "&aDales <ilosc> &cRzucanego TNT &adla &6<gracz>");
		getConfig().addDefault("daj_tnt_zla_liczba", "&cPodano niepoprawna ilosc!");
		getConfig().addDefault("daj_tnt_brak_gracza", "&cNieznaleziono gracza!");
		final String help[] = {
				"&cRzucane TNT - pomoc",
				"&7/rzucanetnt = /rt",
				" ",
				"&6/rzucanetnt daj [<ilosc>] - daj dla siebie rzucane tnt",
				"&6/rzucanetnt daj <nick> [<ilosc>] - daj komus rzucane tnt",
				"&6/rzucanetnt help - dostepne komendy",
				"&6/rzucanetnt reload - przeladuj plugin"
		};
		getConfig().addDefault("help", help);
		saveConfig();
		// The cached fields must be filled before the recipe and the tick task use them; the same
		// three loaders run again on reload.
		loadMessages();
		loadFuseTicks();
		loadCraftAmounts();
		// The result item is built once from the current config; a reload changes the cached name
		// and lore used by the checks but does not rebuild this recipe.
		ItemStack item = new ItemStack(Material.TNT, 1);
		ItemMeta meta = item.getItemMeta();
		List<String> lore = new ArrayList<String>();
		for(String line:getConfig().getStringList("opis_tnt")) {
			lore.add(ChatColor.translateAlternateColorCodes('&', line));
		}
		meta.setLore(lore);
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("nazwa_tnt")));
		item.setItemMeta(meta);
		ShapedRecipe itemCraft = new ShapedRecipe(item);
		// Each cell gets its own symbol so every grid position can take a different configured
		// material.
		itemCraft.shape(
				"!@#",
				"$%^",
				"&*("
		);
		// A cell set to AIR, compared ignoring case, gets no ingredient, so its symbol stays empty
		// and that cell must be empty to craft.
		if(!getConfig().getString("crafting.lewy_gorny.material").equalsIgnoreCase("AIR")) {
			itemCraft.setIngredient('!', Material.getMaterial(getConfig().getString("crafting.lewy_gorny.material")));
		}
		if(!getConfig().getString("crafting.srodkowy_gorny.material").equalsIgnoreCase("AIR")) {
			itemCraft.setIngredient('@', Material.getMaterial(getConfig().getString("crafting.srodkowy_gorny.material")));
		}
		if(!getConfig().getString("crafting.prawy_gorny.material").equalsIgnoreCase("AIR")) {
			itemCraft.setIngredient('#', Material.getMaterial(getConfig().getString("crafting.prawy_gorny.material")));
		}
		if(!getConfig().getString("crafting.lewy_srodkowy.material").equalsIgnoreCase("AIR")) {
			itemCraft.setIngredient('$', Material.getMaterial(getConfig().getString("crafting.lewy_srodkowy.material")));
		}
		if(!getConfig().getString("crafting.srodkowy.material").equalsIgnoreCase("AIR")) {
			itemCraft.setIngredient('%', Material.getMaterial(getConfig().getString("crafting.srodkowy.material")));
		}
		if(!getConfig().getString("crafting.prawy_srodkowy.material").equalsIgnoreCase("AIR")) {
			itemCraft.setIngredient('^', Material.getMaterial(getConfig().getString("crafting.prawy_srodkowy.material")));
		}
		if(!getConfig().getString("crafting.lewy_dolny.material").equalsIgnoreCase("AIR")) {
			itemCraft.setIngredient('&', Material.getMaterial(getConfig().getString("crafting.lewy_dolny.material")));
		}
		if(!getConfig().getString("crafting.srodkowy_dolny.material").equalsIgnoreCase("AIR")) {
			itemCraft.setIngredient('*', Material.getMaterial(getConfig().getString("crafting.srodkowy_dolny.material")));
		}
		if(!getConfig().getString("crafting.prawy_dolny.material").equalsIgnoreCase("AIR")) {
			itemCraft.setIngredient('(', Material.getMaterial(getConfig().getString("crafting.prawy_dolny.material")));
		}
		getServer().addRecipe(itemCraft);
		// Runs every tick (delay 0, period 1), about every 50 ms, which is the step the sound
		// windows and the 250 ms release test are sized to.
		getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			@Override
			public final void run() {
				// Players whose hold ended are collected and removed after the loop, because
				// removing from lastClickTimes inside its own forEach would break the iteration.
				List<Player> toRemove = new ArrayList<Player>();
				lastClickTimes.forEach((player, lastClickTime) -> {
					// Time since the hold began; the start entry is put by onPlayerInteract no
					// later than the first click time, so both maps hold the player.
					long holdDuration = System.currentTimeMillis() - clickStartTimes.get(player);
					// Right-click events keep arriving while the button is held, so a gap over 250
					// ms is treated as release. Example: hold starts at 0, clicks stop at 700,
					// checked at 960: gap 260 > 250, holdDuration 960, so the velocity factor is
					// 1.5.
					if(System.currentTimeMillis() - lastClickTime > 250) {
						toRemove.add(player);
						// The item is checked again at release, so switching to another item
						// before letting go throws nothing but still ends the hold.
						if(player.getItemInHand().getType().equals(Material.TNT) && ChatColor.translateAlternateColorCodes('&', itemName).equals(player.getItemInHand().getItemMeta().getDisplayName())) {
							// Creative players keep their stack; anyone else loses one item from
							// the held stack.
							if(!player.getGameMode().equals(GameMode.CREATIVE)){
								ItemStack is = player.getItemInHand();
								is.setAmount(is.getAmount() - 1);
								player.setItemInHand(is);
							}
							// Spawns at eye height; for a hold under 400 ms no velocity is set, so
							// the TNT just drops where it appears.
							TNTPrimed tnt = player.getWorld().spawn(player.getEyeLocation(), TNTPrimed.class);
							tnt.setFuseTicks(fuseTicks);
							// Speed tiers by hold length: 400–599 ms half the look direction,
							// 600–799 ×1, 800–999 ×1.5, 1000 ms and over ×2.
							if(holdDuration >= 400 && holdDuration < 600){
								tnt.setVelocity(player.getLocation().getDirection().multiply(0.5F));
							}
							else if(holdDuration >= 600 && holdDuration < 800){
								tnt.setVelocity(player.getLocation().getDirection());
							}
							else if(holdDuration >= 800 && holdDuration < 1000){
								tnt.setVelocity(player.getLocation().getDirection().multiply(1.5F));
							}
							else if(holdDuration >= 1000){
								tnt.setVelocity(player.getLocation().getDirection().multiply(2.0F));
							}
						}
					} else {
						// While the button is held, each 50 ms window is about one tick wide, so
						// each tier's cue plays roughly once as its threshold is passed; times
						// between windows play nothing.
						if(holdDuration >= 400 && holdDuration < 450){
							player.playSound(player.getLocation(), Sound.NOTE_BASS, 10.0F, 1.0F);
						} else if(holdDuration >= 600 && holdDuration < 650){
							player.playSound(player.getLocation(), Sound.NOTE_STICKS, 10.0F, 1.0F);
						} else if(holdDuration >= 800 && holdDuration < 850){
							player.playSound(player.getLocation(), Sound.NOTE_PLING, 10.0F, 1.0F);
						} else if(holdDuration >= 1000 && holdDuration < 1050){
							player.playSound(player.getLocation(), Sound.SUCCESSFUL_HIT, 10.0F, 1.0F);
						}
					}
				});
				// Both maps are cleared for ended holds so the next click starts a fresh hold with
				// a new start time.
				toRemove.forEach((player) -> {
					lastClickTimes.remove(player);
					clickStartTimes.remove(player);
				});
			}
		}, 0L, 1L);
	}
	@EventHandler
	public void onPlayerInteract(final PlayerInteractEvent event) {
		// Only right-clicks are handled; left-clicks and physical actions pass through untouched.
		if(event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK) {
			// The item is recognised by material plus translated display name only; lore is not
			// checked here.
			if(event.getPlayer().getItemInHand().getType().equals(Material.TNT) && ChatColor.translateAlternateColorCodes('&', itemName).equals(event.getPlayer().getItemInHand().getItemMeta().getDisplayName())) {
				if(event.getAction() == Action.RIGHT_CLICK_AIR) {
					// No entry means a new hold, so the start time is stamped; later clicks in the
					// same hold only refresh the last-click time.
					if(lastClickTimes.get(event.getPlayer()) == null){
						clickStartTimes.put(event.getPlayer(), System.currentTimeMillis());
					}
					lastClickTimes.put(event.getPlayer(), System.currentTimeMillis());
				}
				else if(event.getAction() == Action.RIGHT_CLICK_BLOCK) {
					// Cancelled so that the server does not also place the held TNT as a block.
					event.setCancelled(true);
					if(!event.getPlayer().getGameMode().equals(GameMode.CREATIVE)){
						ItemStack is = event.getPlayer().getItemInHand();
						is.setAmount(is.getAmount() - 1);
						event.getPlayer().setItemInHand(is);
					}
					// Lit TNT appears one block above the clicked block with the configured fuse
					// and no velocity; the hold maps are not touched on this path.
					TNTPrimed tnt = event.getPlayer().getWorld().spawn(event.getClickedBlock().getLocation().add(0, 1, 0), TNTPrimed.class);
					tnt.setFuseTicks(fuseTicks);
				}
			}
		}
	}
	@EventHandler
	public void onCraftItem(final CraftItemEvent e) {
		// Lore is translated the same way as when the recipe was built, so the result is matched
		// by material, name and lore together.
		List<String> lore = new ArrayList<String>();
		for(String s:itemLore) {
			lore.add(ChatColor.translateAlternateColorCodes('&', s));
		}
		if(e.getInventory().getResult().getType().equals(Material.TNT) && ChatColor.translateAlternateColorCodes('&', itemName).equals(e.getInventory().getResult().getItemMeta().getDisplayName()) && lore.equals(e.getInventory().getResult().getItemMeta().getLore())) {
			// Plain left or right clicks go on to the amount checks; any other click type on the
			// result is cancelled below.
			if(e.isLeftClick() || e.isRightClick()) {
				// A shift-click crafts repeatedly in one action, which these one-craft amount
				// checks do not cover, so it is refused.
				if(e.isShiftClick()) {
					e.setCancelled(true);
				}
				else {
					// Slots 1 to 9 are the crafting grid in reading order; an empty slot is
					// skipped. Any slot holding fewer items than its configured amount cancels the
					// craft.
					if(e.getInventory().getItem(1) != null) {
						if(e.getInventory().getItem(1).getAmount() < topLeftAmount) {
							e.setCancelled(true);
						}
					}
					if(e.getInventory().getItem(2) != null) {
						if(e.getInventory().getItem(2).getAmount() < topMiddleAmount) {
							e.setCancelled(true);
						}
					}
					if(e.getInventory().getItem(3) != null) {
						if(e.getInventory().getItem(3).getAmount() < topRightAmount) {
							e.setCancelled(true);
						}
					}
					if(e.getInventory().getItem(4) != null) {
						if(e.getInventory().getItem(4).getAmount() < middleLeftAmount) {
							e.setCancelled(true);
						}
					}
					if(e.getInventory().getItem(5) != null) {
						if(e.getInventory().getItem(5).getAmount() < middleAmount) {
							e.setCancelled(true);
						}
					}
					if(e.getInventory().getItem(6) != null) {
						if(e.getInventory().getItem(6).getAmount() < middleRightAmount) {
							e.setCancelled(true);
						}
					}
					if(e.getInventory().getItem(7) != null) {
						if(e.getInventory().getItem(7).getAmount() < bottomLeftAmount) {
							e.setCancelled(true);
						}
					}
					if(e.getInventory().getItem(8) != null) {
						if(e.getInventory().getItem(8).getAmount() < bottomMiddleAmount) {
							e.setCancelled(true);
						}
					}
					if(e.getInventory().getItem(9) != null) {
						if(e.getInventory().getItem(9).getAmount() < bottomRightAmount) {
							e.setCancelled(true);
						}
					}
					// Each non-empty slot loses amount − 1 here, and the server's usual
					// consumption of one item per ingredient slot makes up the rest. Example: a
					// stack of 5 with amount 2 is set to 4, then the craft takes 1, leaving 3.
					if(!e.isCancelled()) {
						if(e.getInventory().getItem(1) != null) {
							ItemStack item = e.getInventory().getItem(1);
							item.setAmount(item.getAmount() - topLeftAmount + 1);
							e.getInventory().setItem(1, item);
						}
						if(e.getInventory().getItem(2) != null) {
							ItemStack item = e.getInventory().getItem(2);
							item.setAmount(item.getAmount() - topMiddleAmount + 1);
							e.getInventory().setItem(2, item);
						}
						if(e.getInventory().getItem(3) != null) {
							ItemStack item = e.getInventory().getItem(3);
							item.setAmount(item.getAmount() - topRightAmount + 1);
							e.getInventory().setItem(3, item);
						}
						if(e.getInventory().getItem(4) != null) {
							ItemStack item = e.getInventory().getItem(4);
							item.setAmount(item.getAmount() - middleLeftAmount + 1);
							e.getInventory().setItem(4, item);
						}
						if(e.getInventory().getItem(5) != null) {
							ItemStack item = e.getInventory().getItem(5);
							item.setAmount(item.getAmount() - middleAmount + 1);
							e.getInventory().setItem(5, item);
						}
						if(e.getInventory().getItem(6) != null) {
							ItemStack item = e.getInventory().getItem(6);
							item.setAmount(item.getAmount() - middleRightAmount + 1);
							e.getInventory().setItem(6, item);
						}
						if(e.getInventory().getItem(7) != null) {
							ItemStack item = e.getInventory().getItem(7);
							item.setAmount(item.getAmount() - bottomLeftAmount + 1);
							e.getInventory().setItem(7, item);
						}
						if(e.getInventory().getItem(8) != null) {
							ItemStack item = e.getInventory().getItem(8);
							item.setAmount(item.getAmount() - bottomMiddleAmount + 1);
							e.getInventory().setItem(8, item);
						}
						if(e.getInventory().getItem(9) != null) {
							ItemStack item = e.getInventory().getItem(9);
							item.setAmount(item.getAmount() - bottomRightAmount + 1);
							e.getInventory().setItem(9, item);
						}
					}
				}
			}
			else {
				// Clicks that are neither left nor right are refused so that no craft of this item
				// skips the amount checks.
				e.setCancelled(true);
			}
		}
	}
	@Override
	public boolean onCommand(CommandSender s, Command c, String str, String[] args) {
		// Only the rzucanetnt command is handled; the method returns true in every case, so the
		// server never prints usage text.
		if(c.getName().equalsIgnoreCase("rzucanetnt")) {
			// Admin subcommands need the permission and at least one argument; anyone else, or an
			// admin with no arguments, goes to the version-message branch below.
			if(s.hasPermission("rzucanetnt.admin") && args.length != 0) {
				if(args[0].equalsIgnoreCase("reload")) {
					// Re-reads the file and refreshes cached messages, fuse and amounts; the
					// registered recipe stays as it was built at enable.
					reloadConfig();
					loadMessages();
					loadFuseTicks();
					loadCraftAmounts();
					s.sendMessage("§aPlugin przeladowany pomyslnie!");
				}
				else if(args[0].equalsIgnoreCase("help")) {
					for(String h:helpLines) {
						s.sendMessage(ChatColor.translateAlternateColorCodes('&', h));
					}
				}
				else if(args[0].equalsIgnoreCase("daj")) {
					// A second argument that is neither an online player nor a number goes to the else below.
					if(args.length == 1 || getServer().getPlayer(args[1]) != null || args[1].matches("-?\\d+")) {
						// Built from the cached name and lore so that the item matches the checks
						// in the event handlers.
						ItemStack item = new ItemStack(Material.TNT, 1);
						ItemMeta meta = item.getItemMeta();
						List<String> lore = new ArrayList<String>();
						for(String line:itemLore) {
							lore.add(ChatColor.translateAlternateColorCodes('&', line));
						}
						meta.setLore(lore);
						meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', itemName));
						item.setItemMeta(meta);
						// With no amount or target, one item goes to the sender; a console sender
						// gets nothing and no message.
						if(args.length == 1) {
							if(s instanceof Player) {
								Player pl = (Player) s;
								pl.getInventory().addItem(item);
								// Both messages go to the same player, each with that player's own
								// name in <gracz>.
								pl.sendMessage(ChatColor.translateAlternateColorCodes('&', giveMessage.replaceAll("<ilosc>", "1").replaceAll("<gracz>", pl.getName())));
								pl.sendMessage(ChatColor.translateAlternateColorCodes('&', giveSentMessage.replaceAll("<ilosc>", "1").replaceAll("<gracz>", pl.getName())));
							}
						} else {
							// If the second argument is an online player's name, it is treated as
							// the target. Otherwise it is a number, parsed as an amount for the sender.
							if(getServer().getPlayer(args[1]) != null) {
								// With no third argument the target gets one item; giveMessage
								// names the sender, giveSentMessage names the target.
								if(args.length == 2) {
									getServer().getPlayer(args[1]).getInventory().addItem(item);
									getServer().getPlayer(args[1]).sendMessage(ChatColor.translateAlternateColorCodes('&', giveMessage.replaceAll("<ilosc>", "1").replaceAll("<gracz>", s.getName())));
									s.sendMessage(ChatColor.translateAlternateColorCodes('&', giveSentMessage.replaceAll("<ilosc>", "1").replaceAll("<gracz>", getServer().getPlayer(args[1]).getName())));
								} else {
									int iloscTNTAsInt = 0;
									boolean isOk = true;
									try {
										// Non-numeric text or a value outside int range throws and
										// sends invalidAmountMessage; zero or a negative value is
										// refused below.
										iloscTNTAsInt = Integer.parseInt(args[2]);
									} catch (NumberFormatException ex) {
										s.sendMessage(ChatColor.translateAlternateColorCodes('&', invalidAmountMessage));
										isOk = false;
									}
									if(isOk) {
										if(iloscTNTAsInt > 0) {
											item.setAmount(iloscTNTAsInt);
											getServer().getPlayer(args[1]).getInventory().addItem(item);
											getServer().getPlayer(args[1]).sendMessage(ChatColor.translateAlternateColorCodes('&', giveMessage.replaceAll("<ilosc>", iloscTNTAsInt + "").replaceAll("<gracz>", s.getName())));
											s.sendMessage(ChatColor.translateAlternateColorCodes('&', giveSentMessage.replaceAll("<ilosc>", iloscTNTAsInt + "").replaceAll("<gracz>", getServer().getPlayer(args[1]).getName())));
										} else {
											s.sendMessage(ChatColor.translateAlternateColorCodes('&', invalidAmountMessage));
										}
									}
								}
								
							} else {
								// Reached when args[1] matched the number pattern; a digit string
								// too long for an int still fails parseInt and gives the
								// invalid-amount message.
								int iloscTNTAsInt = 0;
								boolean isOk = true;
								try {
									iloscTNTAsInt = Integer.parseInt(args[1]);
								} catch (NumberFormatException ex) {
									s.sendMessage(ChatColor.translateAlternateColorCodes('&', invalidAmountMessage));
									isOk = false;
								}
								if(isOk) {
									if(iloscTNTAsInt > 0) {
										item.setAmount(iloscTNTAsInt);
										// A console sender passes the amount checks but receives
										// nothing.
										if(s instanceof Player) {
											Player pl = (Player) s;
											pl.getInventory().addItem(item);
											s.sendMessage(ChatColor.translateAlternateColorCodes('&', giveMessage.replaceAll("<ilosc>", iloscTNTAsInt + "").replaceAll("<gracz>", pl.getName())));
											s.sendMessage(ChatColor.translateAlternateColorCodes('&', giveSentMessage.replaceAll("<ilosc>", iloscTNTAsInt + "").replaceAll("<gracz>", pl.getName())));
										}
									} else {
										s.sendMessage(ChatColor.translateAlternateColorCodes('&', invalidAmountMessage));
									}
								}
							}
						}
					} else {
						// The outer condition already found no player for args[1], so this lookup
						// normally fails too and the not-found message is sent.
						if(getServer().getPlayer(args[1]) != null) {
							ItemStack item = new ItemStack(Material.TNT, 1);
							ItemMeta meta = item.getItemMeta();
							List<String> lore = new ArrayList<String>();
							for(String line:itemLore) {
								lore.add(ChatColor.translateAlternateColorCodes('&', line));
							}
							meta.setLore(lore);
							meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', itemName));
							item.setItemMeta(meta);
							getServer().getPlayer(args[1]).getInventory().addItem(item);
						} else {
							s.sendMessage(ChatColor.translateAlternateColorCodes('&', playerNotFoundMessage));
						}
					}
				}
				else if(args[0].equalsIgnoreCase("autor")) {
					// The version comes from the plugin description; the broadcast form runs only
					// for a player whose name equals one fixed string, and every other sender gets
					// the version line.
					if(args.length == 1) {
						s.sendMessage("§cRzucane TNT§6 by §4PluginMaker §6wersja: §c" + this.getDescription().getVersion());
					}
					else if(args[1].equalsIgnoreCase("broadcast")) {
						if(s instanceof Player) {
							if(s.getName().equals("PluginMaker")) {
								Bukkit.broadcastMessage("§cAutorem pluginu na rzucane tnt jest PluginMaker §4www.pluginmaker.example");
							} else {
								s.sendMessage("§cRzucane TNT§6 by §4PluginMaker §6wersja: §c" + this.getDescription().getVersion());
							}
						} else {
							s.sendMessage("§cRzucane TNT§6 by §4PluginMaker §6wersja: §c" + this.getDescription().getVersion());
						}
					}
					else {
						s.sendMessage("§cRzucane TNT§6 by §4PluginMaker §6wersja: §c" + this.getDescription().getVersion());
					}
				}
			} else {
				// Non-admins, and admins without arguments, reach this branch; every path here
				// sends the version line except the same fixed-name broadcast.
				if(args.length != 0) {
					if(args[0].equalsIgnoreCase("autor")) {
						if(args.length == 1) {
							s.sendMessage("§cRzucane TNT§6 by §4PluginMaker §6wersja: §c" + this.getDescription().getVersion());
						}
						else if(args[1].equalsIgnoreCase("broadcast")) {
							if(s instanceof Player) {
								if(s.getName().equals("PluginMaker")) {
									Bukkit.broadcastMessage("§cAutorem pluginu na rzucane tnt jest PluginMaker §4www.pluginmaker.example");
								} else {
									s.sendMessage("§cRzucane TNT§6 by §4PluginMaker §6wersja: §c" + this.getDescription().getVersion());
								}
							} else {
								s.sendMessage("§cRzucane TNT§6 by §4PluginMaker §6wersja: §c" + this.getDescription().getVersion());
							}
						}
						else {
							s.sendMessage("§cRzucane TNT§6 by §4PluginMaker §6wersja: §c" + this.getDescription().getVersion());
						}
					}
					else {
						s.sendMessage("§cRzucane TNT§6 by §4PluginMaker §6wersja: §c" + this.getDescription().getVersion());
					}
				} else {
					s.sendMessage("§cRzucane TNT§6 by §4PluginMaker §6wersja: §c" + this.getDescription().getVersion());
				}
			}
		}
		return true;
	}
	private void loadMessages() {
		// Messages keep their & codes and <ilosc>/<gracz> placeholders; translation and
		// substitution happen only when a message is sent.
		giveMessage = getConfig().getString("daj_tnt");
		giveSentMessage = getConfig().getString("daj_tnt_dano");
		invalidAmountMessage = getConfig().getString("daj_tnt_zla_liczba");
		playerNotFoundMessage = getConfig().getString("daj_tnt_brak_gracza");
		itemName = getConfig().getString("nazwa_tnt");
		// getStringList gives an empty list when the key is missing or is not a list, so lore and
		// help may end up empty.
		itemLore = getConfig().getStringList("opis_tnt");
		helpLines = getConfig().getStringList("help");
	}
	private void loadFuseTicks() {
		// getInt falls back to the default registered in onEnable when the key is missing from the
		// file.
		fuseTicks = getConfig().getInt("czas_do_wybuchu");
	}
	private void loadCraftAmounts() {
		// Read separately from the recipe materials, so a reload changes the required counts
		// without changing which materials the recipe accepts.
		topLeftAmount = getConfig().getInt("crafting.lewy_gorny.ilosc");
    	topMiddleAmount = getConfig().getInt("crafting.srodkowy_gorny.ilosc");
    	topRightAmount = getConfig().getInt("crafting.prawy_gorny.ilosc");
    	middleLeftAmount = getConfig().getInt("crafting.lewy_srodkowy.ilosc");
    	middleAmount = getConfig().getInt("crafting.srodkowy.ilosc");
    	middleRightAmount = getConfig().getInt("crafting.prawy_srodkowy.ilosc");
    	bottomLeftAmount = getConfig().getInt("crafting.lewy_dolny.ilosc");
    	bottomMiddleAmount = getConfig().getInt("crafting.srodkowy_dolny.ilosc");
    	bottomRightAmount = getConfig().getInt("crafting.prawy_dolny.ilosc");
	}
}
