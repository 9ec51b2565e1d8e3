// Stand-in for the Bukkit server API (see README.md).
package org.bukkit.inventory;

/** Slot 0 is the result, slots 1 to 9 the grid, left to right and top to bottom. */
public class CraftingInventory {
	private final ItemStack[] items = new ItemStack[10];
	public ItemStack getItem(int slot) {
		return items[slot];
	}
	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}
	public ItemStack getResult() {
		return items[0];
	}
}
