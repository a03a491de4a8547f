// Stand-in for Bukkit's inventory, with 36 slots.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;

public class Inventory
{
	Player holder;
	InventoryType type;
	ItemStack[] slots = new ItemStack[36];

	public Inventory(Player holder, InventoryType type)
	{
		this.holder = holder;
		this.type = type;
	}

	public Player getHolder()
	{
		return holder;
	}

	public InventoryType getType()
	{
		return type;
	}

	public ItemStack getItem(int index)
	{
		return slots[index];
	}

	public void setItem(int index, ItemStack item)
	{
		slots[index] = item;
	}

	public void addItem(ItemStack item)
	{
		// Only fills the first empty slot; Bukkit merges stacks and returns leftovers.
		int free = Arrays.asList(slots).indexOf(null);
		if(free >= 0) slots[free] = item;
	}

	public ItemStack[] getContents()
	{
		return slots.clone();
	}

	public void setContents(ItemStack[] items)
	{
		slots = items.clone();
	}
}
