// Stand-in for the Minecraft 1.16.1 server (CraftBukkit v1_16_R1), which is also its scheduler and plug-in manager.
package org.bukkit.craftbukkit.v1_16_R1;

import java.io.*;
import java.util.*;
import java.util.logging.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.JavaPlugin;

public class CraftServer
{
	public List<Player> players = new ArrayList<>();
	public List<Recipe> recipes = Arrays.asList(
		new ShapedRecipe("minecraft:stick",new ItemStack(Material.STICK),Material.OAK_PLANKS),
		new ShapedRecipe("minecraft:iron_ingot_from_nuggets",new ItemStack(Material.IRON_INGOT),Material.IRON_NUGGET),
		new FurnaceRecipe("minecraft:iron_ingot",new ItemStack(Material.IRON_INGOT),Material.IRON_ORE));
	Map<Integer,Runnable> tasks = new LinkedHashMap<>();
	Map<Integer,long[]> times = new HashMap<>(); //next tick and period, which is below 0 for a task that runs once
	int lastId;
	long now;

	// loads and enables the plug-in of plugin.yml, ticks 20 times a second and runs each console line as an op's command
	public static void main(String[] args) throws Exception
	{
		Bukkit.setServer(new CraftServer());
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) JavaPlugin.describe().get("main")).newInstance();
		Bukkit.getPluginManager().enablePlugin(plugin);
		CommandSender console = new CommandSender(true);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		while(true)
		{
			Thread.sleep(50);
			Bukkit.getScheduler().tick();
			while(in.ready())
			{
				String[] words = in.readLine().trim().split(" +");
				Command command = plugin.getCommand(words[0]);
				if(command == null) console.sendMessage("Unknown command: " + words[0]);
				else command.execute(console,words[0],Arrays.copyOfRange(words,1,words.length));
			}
			console.messages.forEach(System.out::println);
			console.messages.clear();
		}
	}

	public void enablePlugin(JavaPlugin plugin)
	{
		try
		{
			plugin.setEnabled(true);
		}catch(Throwable t)
		{
			Logger.getLogger("Minecraft").log(Level.SEVERE,"Error occurred while enabling " + plugin.getName(),t);
		}
	}

	public void disablePlugin(JavaPlugin plugin)
	{
		plugin.setEnabled(false);
	}

	/**
	 * Only checks enabled; unlike Bukkit, no handlers are registered, so tests call them directly.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin)
	{
		if(!plugin.isEnabled()) throw new IllegalStateException("Plugin attempted to register " + listener + " while not enabled");
	}

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable run, long delay, long period)
	{
		tasks.put(++lastId,run);
		times.put(lastId,new long[] {now + Math.max(delay,1),period});
		return lastId;
	}

	/**
	 * Returns an id; Bukkit's runTaskLater returns a BukkitTask.
	 */
	public int runTaskLater(JavaPlugin plugin, Runnable run, long delay)
	{
		return scheduleSyncRepeatingTask(plugin,run,delay,-1);
	}

	public void cancelTask(int id)
	{
		tasks.remove(id);
	}

	// runs each task whose tick has come; a task may schedule and cancel tasks
	public void tick()
	{
		now++;
		for(int id : new ArrayList<>(tasks.keySet()))
		{
			Runnable run = tasks.get(id);
			long[] t = times.get(id);
			if(run == null || t[0] > now) continue;
			if(t[1] < 0) tasks.remove(id);
			else t[0] = now + Math.max(t[1],1);
			run.run();
		}
	}
}
