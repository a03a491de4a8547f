// Stand-in for Bukkit's player: what it is and is shown, in fields for the host and tests.
package org.bukkit.entity;

import java.util.*;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

public class Player extends CommandSender
{
	String name;
	public GameMode gameMode = GameMode.SURVIVAL;
	public double health = 20;
	public Inventory inventory = new Inventory(this,InventoryType.PLAYER);
	public Inventory openInventory;
	public List<String> undiscovered = new ArrayList<>();
	public String title;
	public String actionBar;

	public Player(String name, boolean op)
	{
		super(op);
		this.name = name;
	}

	public String getDisplayName()
	{
		return name;
	}

	public GameMode getGameMode()
	{
		return gameMode;
	}

	public void setHealth(double health)
	{
		// No range check here, where Bukkit throws for health below 0 or above the maximum.
		this.health = health;
	}

	public Inventory getInventory()
	{
		return inventory;
	}

	public void openInventory(Inventory inventory)
	{
		openInventory = inventory;
	}

	public void openWorkbench(Object location, boolean force)
	{
		openInventory(Bukkit.createInventory(this,InventoryType.WORKBENCH));
	}

	public void undiscoverRecipe(String key)
	{
		undiscovered.add(key);
	}

	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut)
	{
		// Title and subtitle are joined into one field and timings ignored, unlike Bukkit.
		this.title = title + subtitle;
	}

	public Player spigot()
	{
		return this;
	}

	public void sendMessage(ChatMessageType type, BaseComponent... components)
	{
		if(type == ChatMessageType.ACTION_BAR) actionBar = BaseComponent.toLegacyText(components);
	}
}
