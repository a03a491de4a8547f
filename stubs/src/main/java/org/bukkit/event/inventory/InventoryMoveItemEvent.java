// Stand-in for Bukkit's item move event.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryMoveItemEvent extends Event
{
	Inventory source;
	Inventory destination;

	public InventoryMoveItemEvent(Inventory source, Inventory destination)
	{
		super(null);
		this.source = source;
		this.destination = destination;
	}

	public Inventory getSource()
	{
		return source;
	}

	public Inventory getDestination()
	{
		return destination;
	}
}
