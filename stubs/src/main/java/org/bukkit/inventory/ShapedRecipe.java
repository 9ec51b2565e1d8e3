// Stand-in for the Bukkit server API (see README.md).
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

public class ShapedRecipe {
	private final ItemStack result;
	private final Map<Character, Material> ingredients = new HashMap<Character, Material>();
	private String[] shape;
	public ShapedRecipe(ItemStack result) {
		this.result = result.clone();
	}
	public ShapedRecipe shape(String... rows) {
		// No checks here, while Bukkit requires one to three rows of equal length with at most
		// three symbols each.
		shape = rows;
		return this;
	}
	public ShapedRecipe setIngredient(char key, Material ingredient) {
		ingredients.put(key, ingredient);
		return this;
	}
	public ItemStack getResult() {
		return result.clone();
	}
	/** Whether a 3x3 grid, left to right and top to bottom, holds each symbol's ingredient and nothing where a symbol has none. */
	public boolean matches(ItemStack[] grid) {
		for(int i = 0; i < 9; i++) {
			String row = i / 3 < shape.length ? shape[i / 3] : "";
			Material wanted = i % 3 < row.length() ? ingredients.get(row.charAt(i % 3)) : null;
			if(grid[i] == null ? wanted != null : grid[i].getType() != wanted) {
				return false;
			}
		}
		return true;
	}
}
