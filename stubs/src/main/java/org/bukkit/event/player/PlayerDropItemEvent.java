// Stand-in for Bukkit's item drop event.
package org.bukkit.event.player;

import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class PlayerDropItemEvent extends Event
{
	Item drop;

	public PlayerDropItemEvent(Player player, ItemStack dropped)
	{
		super(player);
		drop = new Item(dropped);
	}

	public Item getItemDrop()
	{
		return drop;
	}
}
