// Stand-in for a few of Bukkit's 1.16 materials.
package org.bukkit;

public enum Material
{
	WATER(false,false,64),
	OAK_PLANKS(true,true,64),
	STICK(true,true,64),
	IRON_ORE(true,false,64),
	IRON_INGOT(true,false,64),
	ENDER_PEARL(true,false,16),
	LIGHT_GRAY_STAINED_GLASS(true,false,64),
	IRON_NUGGET(true,false,64);

	boolean item;
	boolean fuel;
	int maxStackSize;

	Material(boolean item, boolean fuel, int maxStackSize)
	{
		this.item = item;
		this.fuel = fuel;
		this.maxStackSize = maxStackSize;
	}

	public boolean isItem()
	{
		return item;
	}

	public boolean isFuel()
	{
		return fuel;
	}

	public int getMaxStackSize()
	{
		return maxStackSize;
	}
}
