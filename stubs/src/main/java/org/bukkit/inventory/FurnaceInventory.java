// Stand-in for Bukkit's furnace inventory.
package org.bukkit.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;

public class FurnaceInventory extends Inventory
{
	public FurnaceInventory(Player holder)
	{
		super(holder,InventoryType.FURNACE);
	}

	public ItemStack getSmelting()
	{
		return getItem(0);
	}

	public ItemStack getFuel()
	{
		return getItem(1);
	}
}
