/*
 * Keeps a player's inventory contents, registers itself under that player in
 * Craftiq.instance.savedInventories, and restore writes them back.
 */
package ml.codeboy.craftiq;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class SavedInventory 
{
	Player p;
	ItemStack[] contents;
	
	public SavedInventory(Player p)
	{
		this.p = p;
		contents = p.getInventory().getContents();
		Craftiq.instance.savedInventories.put(p,this);
	}
	
	void restore()
	{
		p.getInventory().setContents(contents);
	}
}
