// Stand-in for Bukkit's player death event.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class PlayerDeathEvent extends Event
{
	List<ItemStack> drops;
	public String deathMessage;
	public boolean keepInventory;

	public PlayerDeathEvent(Player player, List<ItemStack> drops)
	{
		super(player);
		this.drops = drops;
	}

	public Player getEntity()
	{
		return getPlayer();
	}

	public List<ItemStack> getDrops()
	{
		return drops;
	}

	public void setDeathMessage(String deathMessage)
	{
		this.deathMessage = deathMessage;
	}

	public void setKeepInventory(boolean keepInventory)
	{
		this.keepInventory = keepInventory;
	}
}
