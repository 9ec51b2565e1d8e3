// Stand-in for the Bukkit server API (see README.md).
package org.bukkit.event.inventory;

import org.bukkit.inventory.CraftingInventory;

/** A click on the crafting result: "left", "right", "shift" (a shift-left click) or any other kind, such as "drop". */
public class CraftItemEvent {
	private final CraftingInventory inventory;
	private final String click;
	private boolean cancelled;
	public CraftItemEvent(CraftingInventory inventory, String click) {
		this.inventory = inventory;
		this.click = click;
	}
	public CraftingInventory getInventory() {
		return inventory;
	}
	public boolean isLeftClick() {
		return click.equals("left") || isShiftClick();
	}
	public boolean isRightClick() {
		return click.equals("right");
	}
	/**
	 * Only "shift" counts here, whereas in Bukkit a shift-right click is a shift click too.
	 */
	public boolean isShiftClick() {
		return click.equals("shift");
	}
	public boolean isCancelled() {
		return cancelled;
	}
	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
