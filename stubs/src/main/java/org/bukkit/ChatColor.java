// Stand-in for Bukkit's chat colours.
package org.bukkit;

public enum ChatColor
{
	/**
	 * Only GREEN; Bukkit has all colours.
	 */
	GREEN('a');

	char code;

	ChatColor(char code)
	{
		this.code = code;
	}

	@Override
	public String toString()
	{
		return "\u00a7" + code;
	}
}
