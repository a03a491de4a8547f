// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin
{
	Map<String,Object> description = describe();
	String name = (String) description.get("name");
	public File dataFolder = new File("plugins",name);
	Map<String,Command> commands = new HashMap<>();
	FileConfiguration config;
	boolean enabled;

	public JavaPlugin()
	{
		Map<String,Map<String,String>> declared = (Map<String,Map<String,String>>) description.get("commands");
		for(String command : declared.keySet())
			commands.put(command,new Command(declared.get(command).get("usage"),this));
	}

	public static Map<String,Object> describe()
	{
		return new Yaml().load(JavaPlugin.class.getClassLoader().getResourceAsStream("plugin.yml"));
	}

	public abstract void onEnable();

	public abstract void onDisable();

	public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);

	public String getName()
	{
		return name;
	}

	public FileConfiguration getConfig()
	{
		// Bukkit also takes defaults from a bundled config.yml; this stub reads only the data
		// folder's file.
		if(config == null) config = new FileConfiguration(new File(dataFolder,"config.yml"));
		return config;
	}

	public void saveConfig()
	{
		// A write failure throws here; Bukkit logs it instead.
		getConfig().save();
	}

	public Command getCommand(String name)
	{
		return commands.get(name);
	}

	public Logger getLogger()
	{
		return Logger.getLogger(name);
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		if(this.enabled == enabled) return;
		this.enabled = enabled;
		if(enabled) onEnable();
		else onDisable();
	}
}
