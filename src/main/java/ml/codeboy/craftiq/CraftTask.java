/*
 * Runs one timed challenge for one player. The constructor takes the next item from the player's
 * queue in Craftiq.instance.recipesLeft, picks crafting or smelting, removes the matching recipes
 * from the player's recipe book, fills the inventory with ingredients plus random filler, and
 * starts a one-second countdown shown on a boss bar and in titles. The task stays in craftTasks
 * until win, lose or cancel. Each of these stops the countdown, removes the bar and restores the
 * inventory; lose also kills the player.
 */
package ml.codeboy.craftiq;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;

public class CraftTask 
{
	
	boolean hasLost = false;
	
	ItemStack item;
	ArrayList<ShapedRecipe> craftingRecipes;
	ArrayList<FurnaceRecipe> furnaceRecipes;			//one of these will be used
	Player p;
	int task;
	int countdown = Craftiq.instance.countdown;
	String itemName;
	BossBar b;
	boolean isCraftTask = true;
	boolean hasOpenedInv = false;
	
	public CraftTask(Player p)
	{
		// If the player already has a task or has no queue, the constructor returns before
		// registering anything.
		if(Craftiq.instance.craftTasks.containsKey(p) || !Craftiq.instance.recipesLeft.containsKey(p)) return;

		// Takes the head of the queue, so each new task uses the next item. The queue must not be
		// empty here.
		item = Craftiq.instance.recipesLeft.get(p).get(0);
		Craftiq.instance.recipesLeft.get(p).remove(0);
		this.p = p;
		// For example, DIAMOND_PICKAXE becomes "diamond pickaxe" for every message and bar title.
		itemName = item.getType().name().toLowerCase().replaceAll("_"," ");
		
		chooseType();			
		initBar();
		
		Craftiq.instance.craftTasks.put(p,this);
	}
	
	void openInv()
	{
		if(isCraftTask) p.openWorkbench(null,true);
		else p.openInventory(Bukkit.createInventory(null,InventoryType.FURNACE));
		hasOpenedInv = true;
	}
	
	void chooseType()
	{
		// isCraftTask starts true. With both shaped and furnace recipes, a coin flip decides. With
		// no shaped recipe, the task is a furnace task.
		if(this.hasCraftingRecipes(this.item))
		{
			if(hasFurnaceRecipes(this.item))
				this.isCraftTask = Craftiq.instance.r.nextBoolean();
		}else this.isCraftTask = false;
		
		if(isCraftTask) initCraft();
		else initFurnace();
	}
	
	boolean hasCraftingRecipes(ItemStack i)
	{
		for(Recipe r : Bukkit.getRecipesFor(i))
			if(r instanceof ShapedRecipe)
				return true;
		return false;
	}
	
	boolean hasFurnaceRecipes(ItemStack i)
	{
		for(Recipe r : Bukkit.getRecipesFor(i))
			if(r instanceof FurnaceRecipe)
				return true;
		return false;
	}
	
	void initCraft()
	{
		craftingRecipes = Craftiq.instance.getRecipes(item);
		// After 80 ticks (4 seconds at 20 ticks per second), the workbench opens unless openInv
		// already ran.
		Bukkit.getScheduler().runTaskLater(Craftiq.instance,() -> {
			if(!hasOpenedInv)
				p.openWorkbench(null,true);
		},80);
		new SavedInventory(p);
		removeRecipes();
		initInv();
		// Starts ticking at once and repeats every 20 ticks. The id is kept so cancel can stop it.
		task = Bukkit.getScheduler().scheduleSyncRepeatingTask(Craftiq.instance,this::countdown,0,20);
	}
	
	void initFurnace()
	{
		furnaceRecipes = Craftiq.instance.getFurnaceRecipes(item);
		Bukkit.getScheduler().runTaskLater(Craftiq.instance,() -> {
			if(!hasOpenedInv)
				p.openInventory(Bukkit.createInventory(null,InventoryType.FURNACE));
		},80);
		new SavedInventory(p);
		removeRecipes();
		initInv();
		task = Bukkit.getScheduler().scheduleSyncRepeatingTask(Craftiq.instance,this::countdown,0,20);
		p.sendMessage(ChatColor.GREEN + "craft " + itemName);
	}
	
	void initBar()
	{
		b = Bukkit.createBossBar(ChatColor.GREEN + "craft " + itemName, BarColor.GREEN, BarStyle.SOLID, BarFlag.CREATE_FOG, BarFlag.DARKEN_SKY, BarFlag.PLAY_BOSS_MUSIC);
		b.addPlayer(p);	
		b.setVisible(true);
	}
	
	
	void init()
	{
		
	}
	
	void removeRecipes()
	{
		if(isCraftTask)
		{
			for(ShapedRecipe r : craftingRecipes)
				p.undiscoverRecipe(r.getKey());
		}else{
			for(FurnaceRecipe r : furnaceRecipes)
				p.undiscoverRecipe(r.getKey());
		}
	}
	
	void initInv()
	{
		Random r = Craftiq.instance.r;
		
		ArrayList<ItemStack> items = new ArrayList<ItemStack>();
		
		Collection<ItemStack> ingredients;
		// Uses one random recipe. A shaped recipe's ingredient map has null values for empty grid
		// cells, which the loop below skips.
		if(isCraftTask) ingredients = craftingRecipes.get(r.nextInt(craftingRecipes.size())).getIngredientMap().values();
		else ingredients = Collections.singletonList(furnaceRecipes.get(r.nextInt(furnaceRecipes.size())).getInput());
		
		for(ItemStack i : ingredients)
		{
			if(i != null)
			{
				// Ingredient stacks get 9 to 63 items, because nextInt(55) gives 0..54.
				i.setAmount(r.nextInt(55)+9);
				items.add(i);
			}
		}
		
		// Fills the list to 36 entries, matching the player inventory's slots 0 to 35, hotbar
		// included.
		while(items.size() < 36)
		{
			// nextInt(length-1) never picks the last Material constant.
			Material m = Material.values()[r.nextInt(Material.values().length-1)];
			// Runs only while the list holds exactly one entry, as a single furnace input does.
			// The second entry is then always a fuel.
			if(items.size() == 1) m = getBurnable(); //add cooking stuff the first time
			if(m.isItem())
			{
				ItemStack i = new ItemStack(m);
				i.setAmount(r.nextInt(55)+9);
				// Filler similar to the target item is dropped and the loop draws again, so the
				// answer can't be handed over for free.
				if(!i.isSimilar(item))
					items.add(i);
			}
		}
		Collections.shuffle(items);

		for(int index = 0;index < items.size();index++)
		{
			ItemStack i = items.get(index);
			// Clamps the random amount, so, for example, 40 ender pearls become 16.
			if(i.getAmount() > i.getMaxStackSize()) i.setAmount(i.getMaxStackSize());
			p.getInventory().setItem(index,i);
		}
	}
	

	static ArrayList<Material> burnables;
	static Material getBurnable() 
	{
		if(burnables == null) initBurnables();
		// As above, nextInt(size-1) never returns the last fuel in the list.
		return burnables.get(Craftiq.instance.r.nextInt(burnables.size()-1));
	}
	
	static void initBurnables()
	{
		burnables = new ArrayList<Material>();
		for(Material m : Material.values())
		{
			if(m.isFuel())
			burnables.add(m);
		}
	}
	
	void countdown()
	{
		// With countdown 20, runs show 19 down to 0, and the 21st run calls lose.
		if(countdown == 0)
		{
			lose();
			return;
		}
		countdown--;
		this.p.sendTitle("",ChatColor.GREEN + "craft " + itemName + ChatColor.GREEN + "  time left: " + countdown,10,20,10);
		
		if(Craftiq.version.contains("1_16_R1"))
			Chat.sendActionBar(this.p,ChatColor.GREEN + "craft " + itemName + ChatColor.GREEN + "  time left: " + countdown);
		
		// Progress goes from 1.0 to 0.0 in steps of 1/countdown (0.05 for 20).
		b.setProgress((double)countdown/Craftiq.instance.countdown);
	}

	void restoreInv()
	{
		Craftiq.instance.savedInventories.get(p).restore();
	}
	
	public void lose()
	{
		hasLost = true;
		cancel();
		// cancel removed the entry. Putting it back lets onDeath and onClick see hasLost and
		// remove it themselves.
		Craftiq.instance.craftTasks.put(p,this);
		// Setting health to 0 fires PlayerDeathEvent, which Craftiq.onDeath handles as a loss.
		p.setHealth(0);
	}
	
	public void win()
	{
		cancel();
		// The reward is added after cancel restores the saved inventory, so it is not overwritten.
		p.getInventory().addItem(item);
	}
	
	public void cancel()
	{
		b.removeAll();
		restoreInv();
		Bukkit.getScheduler().cancelTask(task);
		Craftiq.instance.craftTasks.remove(p);
	}

}
