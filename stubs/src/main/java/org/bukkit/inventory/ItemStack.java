// Stand-in for Bukkit's item stack.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack
{
	Material type;
	int amount = 1;
	String displayName;

	public ItemStack(Material type)
	{
		this.type = type;
	}

	public Material getType()
	{
		return type;
	}

	public int getAmount()
	{
		return amount;
	}

	public void setAmount(int amount)
	{
		this.amount = amount;
	}

	public int getMaxStackSize()
	{
		return type.getMaxStackSize();
	}

	public ItemMeta getItemMeta()
	{
		ItemMeta meta = new ItemMeta();
		meta.setDisplayName(displayName);
		return meta;
	}

	public void setItemMeta(ItemMeta meta)
	{
		displayName = meta.getDisplayName();
	}

	/**
	 * Only type and display name are compared, where Bukkit compares all item meta.
	 */
	public boolean isSimilar(ItemStack other)
	{
		return other != null && type == other.type && Objects.equals(displayName,other.displayName);
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof ItemStack && isSimilar((ItemStack) other) && amount == ((ItemStack) other).amount;
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(type,amount,displayName);
	}
}
