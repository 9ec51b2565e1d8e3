// Stand-in for the Bukkit server API (see README.md).
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;

/** 36 slots; the held one is a hotbar slot, 0 to 8. */
public class PlayerInventory {
	private final ItemStack[] items = new ItemStack[36];
	private int heldItemSlot;
	public ItemStack[] getContents() {
		return items;
	}
	public void setHeldItemSlot(int slot) {
		heldItemSlot = slot;
	}
	public ItemStack getItemInHand() {
		return items[heldItemSlot] == null ? new ItemStack(Material.AIR, 0) : items[heldItemSlot];
	}
	public void setItemInHand(ItemStack item) {
		items[heldItemSlot] = item.getAmount() > 0 ? item : null;
	}
	/** Adds each stack to a similar one, or else to the first empty slot. */
	public void addItem(ItemStack... add) {
		// Unlike Bukkit, no stack-size cap applies here, and a stack that finds no slot is dropped
		// rather than returned.
		List<ItemStack> slots = Arrays.asList(items);
		for(ItemStack item : add) {
			ItemStack similar = slots.stream().filter(s -> s != null && s.isSimilar(item)).findFirst().orElse(null);
			if(similar != null) {
				similar.setAmount(similar.getAmount() + item.getAmount());
			} else if(slots.contains(null)) {
				items[slots.indexOf(null)] = item.clone();
			}
		}
	}
}
