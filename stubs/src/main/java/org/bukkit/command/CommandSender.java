// Stand-in for Bukkit's command sender.
package org.bukkit.command;

import java.util.*;

/**
 * A class here; Bukkit's is an interface.
 */
public class CommandSender
{
	boolean op;
	public List<String> messages = new ArrayList<>();

	public CommandSender(boolean op)
	{
		this.op = op;
	}

	public boolean isOp()
	{
		return op;
	}

	public void sendMessage(String message)
	{
		messages.add(message);
	}
}
