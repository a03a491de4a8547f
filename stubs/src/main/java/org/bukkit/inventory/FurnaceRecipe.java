// Stand-in for Bukkit's furnace recipe.
package org.bukkit.inventory;

import org.bukkit.Material;

public class FurnaceRecipe extends Recipe
{
	Material input;

	public FurnaceRecipe(String key, ItemStack result, Material input)
	{
		super(key,result);
		this.input = input;
	}

	public ItemStack getInput()
	{
		return new ItemStack(input);
	}
}
