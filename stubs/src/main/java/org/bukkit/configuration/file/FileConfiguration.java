// Stand-in for Bukkit's YAML configuration: the top-level keys of one file.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends LinkedHashMap<String,Object>
{
	File file;

	public FileConfiguration(File file)
	{
		this.file = file;
		try(InputStream in = new FileInputStream(file))
		{
			putAll(new Yaml().<Map<String,Object>>load(in));
		}catch(IOException e)
		{
			//no config.yml yet
		}
	}

	public void save()
	{
		file.getParentFile().mkdirs();
		try(Writer out = new FileWriter(file))
		{
			new Yaml().dump(new LinkedHashMap<>(this),out);
		}catch(IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Whole top-level keys only; Bukkit's paths reach nested sections by dots.
	 */
	public boolean isSet(String path)
	{
		return containsKey(path);
	}

	public void set(String path, Object value)
	{
		put(path,value);
	}

	public String getString(String path)
	{
		return Objects.toString(get(path),null);
	}

	public int getInt(String path)
	{
		return get(path) instanceof Number ? ((Number) get(path)).intValue() : 0;
	}

	public boolean getBoolean(String path)
	{
		return Boolean.TRUE.equals(get(path));
	}

	public List<String> getStringList(String path)
	{
		List<String> list = new ArrayList<>();
		if(get(path) instanceof List)
			for(Object o : (List<?>) get(path))
				list.add(String.valueOf(o));
		return list;
	}
}
