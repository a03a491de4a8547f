// Stand-in for Bukkit's static front to the server set with setServer.
package org.bukkit;

import java.util.*;

import org.bukkit.boss.*;
import org.bukkit.craftbukkit.v1_16_R1.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.*;

public final class Bukkit
{
	static CraftServer server;

	public static void setServer(CraftServer server)
	{
		Bukkit.server = server;
	}

	public static CraftServer getServer()
	{
		return server;
	}

	public static List<Player> getOnlinePlayers()
	{
		return server.players;
	}

	public static CraftServer getScheduler()
	{
		return server;
	}

	public static CraftServer getPluginManager()
	{
		return server;
	}

	public static List<Recipe> getRecipesFor(ItemStack item)
	{
		List<Recipe> found = new ArrayList<>();
		for(Recipe r : server.recipes)
			if(r.getResult().getType() == item.getType())
				found.add(r);
		return found;
	}

	public static Inventory createInventory(Player holder, InventoryType type)
	{
		return type == InventoryType.FURNACE ? new FurnaceInventory(holder) : new Inventory(holder,type);
	}

	public static BossBar createBossBar(String title, BarColor color, BarStyle style, BarFlag... flags)
	{
		// Colour, style and flags are ignored in this stub, unlike Bukkit, whose bar keeps them.
		return new BossBar(title);
	}
}
