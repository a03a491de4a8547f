// Stand-in for Bukkit's shaped recipe: an ingredient for each letter from 'a' on.
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.Material;

public class ShapedRecipe extends Recipe
{
	Material[] ingredients;

	public ShapedRecipe(String key, ItemStack result, Material... ingredients)
	{
		super(key,result);
		this.ingredients = ingredients;
	}

	public Map<Character,ItemStack> getIngredientMap()
	{
		Map<Character,ItemStack> map = new HashMap<>();
		for(int i = 0;i < ingredients.length;i++)
			map.put((char) ('a' + i),new ItemStack(ingredients[i]));
		return map;
	}
}
