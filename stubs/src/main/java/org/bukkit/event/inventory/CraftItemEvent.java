// Stand-in for Bukkit's craft event.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CraftItemEvent extends InventoryClickEvent
{
	ItemStack currentItem;

	public CraftItemEvent(Player whoClicked, ItemStack currentItem)
	{
		super(whoClicked,null,null);
		this.currentItem = currentItem;
	}

	public ItemStack getCurrentItem()
	{
		return currentItem;
	}
}
