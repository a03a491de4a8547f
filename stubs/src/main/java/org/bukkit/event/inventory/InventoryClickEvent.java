// Stand-in for Bukkit's inventory click event.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.*;

public class InventoryClickEvent extends Event
{
	Inventory clickedInventory;
	ItemStack cursor;

	public InventoryClickEvent(Player whoClicked, Inventory clickedInventory, ItemStack cursor)
	{
		super(whoClicked);
		this.clickedInventory = clickedInventory;
		this.cursor = cursor;
	}

	public Player getWhoClicked()
	{
		return getPlayer();
	}

	public Inventory getClickedInventory()
	{
		return clickedInventory;
	}

	public ItemStack getCursor()
	{
		return cursor;
	}
}
