// Stand-in for Bukkit's furnace extract event.
package org.bukkit.event.inventory;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class FurnaceExtractEvent extends Event
{
	Material itemType;

	public FurnaceExtractEvent(Player player, Material itemType)
	{
		super(player);
		this.itemType = itemType;
	}

	public Material getItemType()
	{
		return itemType;
	}
}
