// Stand-in for Bukkit's event, with the player it concerns and a cancelled flag.
package org.bukkit.event;

import org.bukkit.entity.Player;

public abstract class Event
{
	Player player;
	public boolean cancelled;

	protected Event(Player player)
	{
		this.player = player;
	}

	public Player getPlayer()
	{
		return player;
	}

	/**
	 * Bukkit has this only on Cancellable events.
	 */
	public void setCancelled(boolean cancelled)
	{
		this.cancelled = cancelled;
	}
}
