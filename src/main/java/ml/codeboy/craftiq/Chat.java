/*
 * Shows a player text in the action bar, turning legacy § colour codes into chat components.
 */
package ml.codeboy.craftiq;

import org.bukkit.entity.Player;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

public class Chat 
{
	static void sendActionBar(Player p, String message)
	{
		p.spigot().sendMessage(ChatMessageType.ACTION_BAR,TextComponent.fromLegacyText(message));
	}
}
