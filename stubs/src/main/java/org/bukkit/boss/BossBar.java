// Stand-in for Bukkit's boss bar.
package org.bukkit.boss;

import java.util.*;

import org.bukkit.entity.Player;

public class BossBar
{
	public String title;
	public List<Player> players = new ArrayList<>();
	public boolean visible;
	public double progress = 1;

	public BossBar(String title)
	{
		this.title = title;
	}

	public void addPlayer(Player player)
	{
		// Added twice, a player is listed twice here; Bukkit keeps one entry.
		players.add(player);
	}

	public void removeAll()
	{
		players.clear();
	}

	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}

	public void setProgress(double progress)
	{
		if(progress < 0 || progress > 1) throw new IllegalArgumentException("Progress must be between 0.0 and 1.0 (" + progress + ")");
		this.progress = progress;
	}
}
