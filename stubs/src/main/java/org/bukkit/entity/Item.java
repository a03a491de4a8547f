// Stand-in for Bukkit's dropped item.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

/**
 * A plain class; Bukkit's Item is an entity interface.
 */
public class Item
{
	ItemStack stack;

	public Item(ItemStack stack)
	{
		this.stack = stack;
	}

	public ItemStack getItemStack()
	{
		return stack;
	}
}
