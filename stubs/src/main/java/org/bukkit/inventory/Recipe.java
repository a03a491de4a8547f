// Stand-in for Bukkit's recipe.
package org.bukkit.inventory;

public abstract class Recipe
{
	String key;
	ItemStack result;

	Recipe(String key, ItemStack result)
	{
		this.key = key;
		this.result = result;
	}

	public String getKey()
	{
		return key;
	}

	public ItemStack getResult()
	{
		return result;
	}
}
