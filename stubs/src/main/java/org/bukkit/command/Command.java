// Stand-in for Bukkit's plug-in command.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class Command
{
	String usage;
	JavaPlugin plugin;
	JavaPlugin executor;

	public Command(String usage, JavaPlugin plugin)
	{
		this.usage = usage;
		this.plugin = plugin;
		executor = plugin;
	}

	public void setExecutor(JavaPlugin executor)
	{
		this.executor = executor;
	}

	public void execute(CommandSender sender, String label, String[] args)
	{
		// Bukkit throws a CommandException here; this stub messages the sender.
		if(!plugin.isEnabled())
			sender.sendMessage("Cannot execute command '" + label + "' in plugin " + plugin.getName() + " - plugin is disabled.");
		else if(!executor.onCommand(sender,this,label,args))
			sender.sendMessage(usage.replace("<command>",label));
	}
}
