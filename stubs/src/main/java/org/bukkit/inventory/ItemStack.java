// Stand-in for the Bukkit server API (see README.md).
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private int amount;
	private ItemMeta meta = new ItemMeta();
	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}
	public Material getType() {
		return type;
	}
	public int getAmount() {
		return amount;
	}
	public void setAmount(int amount) {
		this.amount = amount;
	}
	/** A copy: changes count once given back with setItemMeta. */
	public ItemMeta getItemMeta() {
		// Never null here, even for AIR, while Bukkit returns null for AIR.
		return copy(meta);
	}
	public boolean setItemMeta(ItemMeta meta) {
		this.meta = copy(meta);
		return true;
	}
	private static ItemMeta copy(ItemMeta meta) {
		ItemMeta copy = new ItemMeta();
		copy.setDisplayName(meta.getDisplayName());
		copy.setLore(meta.getLore());
		return copy;
	}
	/** Same type, name and lore. */
	public boolean isSimilar(ItemStack other) {
		// A null other throws here, while Bukkit returns false.
		return type == other.type && Objects.equals(meta.getDisplayName(), other.meta.getDisplayName()) && Objects.equals(meta.getLore(), other.meta.getLore());
	}
	@Override
	public ItemStack clone() {
		ItemStack clone = new ItemStack(type, amount);
		clone.meta = meta;
		return clone;
	}
	@Override
	public String toString() {
		return type + ":" + amount + (meta.getDisplayName() == null ? "" : " " + meta.getDisplayName());
	}
}
