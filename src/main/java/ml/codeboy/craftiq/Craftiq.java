/*
 * Plugin entry point and listener for a timed crafting game. On enable it writes a default config
 * if needed, loads the item list into two recipe caches, and registers the command and the
 * listeners. The operator command starts, stops or resets a repeating loop that gives each
 * survival or adventure player a new CraftTask every delay seconds, drawn from a per-player
 * shuffled queue. The listeners look up craftTasks to detect wins, to keep the player inside the
 * task's inventory, and to turn a lost task's death into a custom death message.
 */
package ml.codeboy.craftiq;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.FurnaceExtractEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.FurnaceInventory;
import org.bukkit.inventory.FurnaceRecipe;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public final class Craftiq extends JavaPlugin implements Listener 
{
	/**
	 * Keyed by ItemStack, so lookups rely on ItemStack equality. loadConfig stores only items with
	 * at least one recipe.
	 */
	HashMap<ItemStack,ArrayList<ShapedRecipe>> craftRecipes = new HashMap<ItemStack,ArrayList<ShapedRecipe>>();
	HashMap<ItemStack,ArrayList<FurnaceRecipe>> furnaceRecipes = new HashMap<ItemStack,ArrayList<FurnaceRecipe>>();
	
	//configurable
	int delay;   //in seconds
	int countdown;
	boolean autoRestart = true;
	
	//for runtime
	int task;
	/**
	 * Rebuilt on every start. Each list is consumed from the front by CraftTask.
	 */
	HashMap<Player,ArrayList<ItemStack>> recipesLeft;
	HashMap<Player,SavedInventory> savedInventories = new HashMap<Player,SavedInventory>();
	HashMap<Player,CraftTask> craftTasks = new HashMap<Player,CraftTask>();
	
	ItemStack blockedSlot;
	
	Random r = new Random();
	
	List<String> deathMessages;
	
	public static Craftiq instance;
	
    @Override
    public void onEnable() 
    {
    	License.validateLicense("zyye.craftiq",this);
    	instance = this;
    	// Defaults are written only while the "recipes" key is absent, so an edited config is
    	// kept.
    	if(!getConfig().isSet("recipes")) initconfig();
    	loadConfig();
    	getCommand("craftiq").setExecutor(this);
    	Bukkit.getPluginManager().registerEvents(this,this);
    	
		blockedSlot = new ItemStack(Material.LIGHT_GRAY_STAINED_GLASS);
		ItemMeta im = blockedSlot.getItemMeta();
		im.setDisplayName(" ");
		blockedSlot.setItemMeta(im);
    }
    
    
    @EventHandler
    void onCraft(CraftItemEvent e)
    {
    	Player p = (Player) e.getWhoClicked();
    	CraftTask c = craftTasks.get(p);
    	if(c != null )
    	{
    		// isSimilar compares type and meta but ignores amount.
    		if(c.item.isSimilar(e.getCurrentItem())) c.win();
    	}
    }
    
    @EventHandler
    void onExtract(FurnaceExtractEvent e)
    {
    	Player p = e.getPlayer();
    	CraftTask c = craftTasks.get(p);
    	if(c != null)
    	{
    		// Only the material type is compared.
    		if(c.item.getType() == e.getItemType()) c.win();
    	}
    }
    
    @EventHandler
    void onClick(PlayerInteractEvent e)
    {
    	Player p = e.getPlayer();
    	CraftTask c = craftTasks.get(p);
    	if(c != null)
    	{
    		// While a task exists, every interaction is cancelled and turned into reopening the
    		// task's station. A lost task is dropped here if death did not already drop it.
    		e.setCancelled(true);
    		c.openInv();
    		if(c.hasLost) craftTasks.remove(p);
    	}
    }
    
    @EventHandler
    void onMove(InventoryMoveItemEvent e)
    {
    	if(e.getSource().getHolder() instanceof Player)
    	{
    		Player p = (Player) e.getSource().getHolder();
    		CraftTask c = craftTasks.get(p);
    		
    		if(c != null)
    		if(e.getDestination().getType() == InventoryType.FURNACE)
    		{
    			// Counts as a win once the furnace holds fuel and an input matching any furnace
    			// recipe of the task; the smelt doesn't have to finish.
    			if(((FurnaceInventory) e.getDestination()).getFuel() != null && ((FurnaceInventory) e.getDestination()).getSmelting() != null)
    			{
    				ItemStack i = ((FurnaceInventory) e.getDestination()).getSmelting();
    				for(FurnaceRecipe fr : c.furnaceRecipes)
    				{
    					if(fr.getInput().isSimilar(i))
    					{
    						c.win();
    						return;
    					}
    				}
    			}
    		}else if(c != null)
    		{
    			// Items may move only into a crafting inventory; other moves are cancelled.
    			if(e.getDestination().getType() != InventoryType.CRAFTING)
    				e.setCancelled(true);
    		}
    	}
    }
    
    @EventHandler
    void onClick(InventoryClickEvent e)
    {
    	Player p = (Player) e.getWhoClicked();
    	
    	CraftTask c = craftTasks.get(p);
    	
    	// A click outside any inventory has no clicked inventory; the cursor stack is emptied
    	// instead.
    	if(c != null && e.getClickedInventory() == null)
    	{
    		e.getCursor().setAmount(0);
    		return;
    	}
    	
    	if(c != null)
    	if(e.getClickedInventory().getType() == InventoryType.FURNACE)
    	{
    		// Same win rule as onMove, checked after a click inside a furnace.
    		if(((FurnaceInventory) e.getClickedInventory()).getFuel() != null && ((FurnaceInventory) e.getClickedInventory()).getSmelting() != null)
    		{
    			ItemStack i = ((FurnaceInventory) e.getClickedInventory()).getSmelting();
    			for(FurnaceRecipe fr : c.furnaceRecipes)
    			{
    				if(fr.getInput().isSimilar(i))
    				{
    					c.win();
    					return;
    				}
    			}
    		}
    	}
    }
    
    @EventHandler
    void onDrop(PlayerDropItemEvent e)
    {
    	if(craftTasks.containsKey(e.getPlayer()))
    	{
    		e.setCancelled(true);
    		// Besides cancelling, the dropped stack is set to 0 items.
    		e.getItemDrop().getItemStack().setAmount(0);
    	}
    }
    
    @EventHandler
    void onDeath(PlayerDeathEvent e)
    {
    	CraftTask ct = craftTasks.get(e.getEntity());

    	if(ct != null)
    	{
    		// A lost task gets a random configured death message, with "(Player)" replaced by the
    		// display name. Any other death during a task keeps the inventory and drops nothing.
    		if(ct.hasLost)
    		{
    			Player p = e.getEntity();
    			e.setDeathMessage(deathMessages.get(r.nextInt(deathMessages.size())).replace("(Player)",p.getDisplayName()));
    			craftTasks.remove(p);
    		}else{	
    			e.setKeepInventory(true);
    			e.getDrops().clear();
    		}
    	}
    }
    
    /**
     * Removes the "org.bukkit.craftbukkit." prefix, leaving the version segment that
     * CraftTask.countdown checks.
     */
    public static String version = Bukkit.getServer().getClass().getPackage().getName().replace("org.bukkit.craftbukkit.", "");
    @EventHandler
    void onClose(InventoryCloseEvent e)
    {
    	Player p = (Player) e.getPlayer();
    	
    	if(craftTasks.containsKey(p))
    	{
    		CraftTask ct = craftTasks.get(p);
    		// The entry is removed while the station reopens, so a close event raised during the
    		// reopen finds no task and does not reopen again. A lost task is not put back.
    		instance.craftTasks.remove(p);
    		ct.openInv();
    		if(!ct.hasLost) instance.craftTasks.put(p,ct);
    	}
    }
    
    @Override
    public void onDisable() 
    {
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) 
    {    	
	    // Only operators with exactly one argument get through. An unknown argument returns false,
	    // so Bukkit shows the usage.
	    if(sender.isOp() && args.length == 1)
	    {
	 		if(args[0].equals("start"))
			start();
	 		else if(args[0].equals("stop"))
	 		stop();
	 		else if(args[0].equals("reset"))
	 		reset();
	 		else return false;
	 		return true;
	    }
	    return false;
    }
    
    void initRecipesLeft()
    {
    	recipesLeft = new HashMap<Player,ArrayList<ItemStack>>();
    	// Only items with a shaped recipe are queued, so furnace-only items are never asked for.
    	ArrayList<ItemStack> items = new ArrayList<ItemStack>(craftRecipes.keySet());
    	for(Player p : Bukkit.getOnlinePlayers()) 
    	{
    		if(p.getGameMode() == GameMode.ADVENTURE || p.getGameMode() == GameMode.SURVIVAL)
    		{
    			// Shuffles again for each player and copies the result, so each queue has its own
    			// order.
    			Collections.shuffle(items); //have random order for everyone
    			recipesLeft.put(p,new ArrayList<ItemStack>(items));
    		}
    	}
    }
    
    void start()
    {
    	// Stops any running loop so a second start does not run two loops.
    	Bukkit.getScheduler().cancelTask(task);
    	initRecipesLeft();
    	// First run after 20 ticks, then every delay*20 ticks; the default delay of 120 gives 2400
    	// ticks.
    	task = Bukkit.getScheduler().scheduleSyncRepeatingTask(this,() ->
    	{
    		// Checks only the first queue the map yields. All queues start at the same length.
    		if(recipesLeft.values().iterator().next().size() == 0) //check whether the items have run out
    		{
    			if(autoRestart) reset();
    			else stop();
    			return;
    		}
    		
    		for(Player p : Bukkit.getOnlinePlayers())
    		{
        		if(p.getGameMode() == GameMode.ADVENTURE || p.getGameMode() == GameMode.SURVIVAL)
    			startCrafting(p); 
    		}
    	},20,delay*20);
    }
    
    void stop()
    {
    	Bukkit.getScheduler().cancelTask(task);
    	// Iterates a copy because cancel removes entries from craftTasks.
    	for(CraftTask ct : new ArrayList<CraftTask>(craftTasks.values())) ct.cancel();
    }
    
    void reset()
    {
    	stop();
    	start();
    }
    
    void startCrafting(Player p)
    {
    	new CraftTask(p);
    }
    
    void loadConfig()
    {
    	List<String> itemStrings = this.getConfig().getStringList("recipes");
    	ArrayList<ItemStack> items = toItemStackList(itemStrings);
    	
    	for(ItemStack item : items)
    	{
    		// At load time the caches don't hold this item yet, so getRecipes queries Bukkit.
    		ArrayList<ShapedRecipe> recipes = this.getRecipes(item);
    		if(recipes.size() > 0)
    		this.craftRecipes.put(item,recipes);
    		
    		ArrayList<FurnaceRecipe> furnaceRecipes = getFurnaceRecipes(item);
    		if(furnaceRecipes.size() > 0)
    		this.furnaceRecipes.put(item,furnaceRecipes);
    	}
    	
    	delay = this.getConfig().getInt("delay");
    	countdown = this.getConfig().getInt("countdown");
    	autoRestart = this.getConfig().getBoolean("autoRestart");
    	deathMessages = this.getConfig().getStringList("deathMessages");
    }
    
    ArrayList<ItemStack> toItemStackList(List<String> items)
    {
    	ArrayList<ItemStack> list = new ArrayList<ItemStack>();
    	
    	for(String item : items)
    	list.add(new ItemStack(Material.valueOf(item)));
    	
    	return list;
    }
    
    void initconfig()
    {
    	ArrayList<String> items = new ArrayList<String>();
    	for(Material m : Material.values())
    	{
    		ItemStack i = new ItemStack(m);
    		// Default list: every material with at least one shaped or furnace recipe.
    		if(this.getRecipes(i).size() > 0 || this.getFurnaceRecipes(i).size() > 0)
    			items.add(m.name());
    	}
    	this.getConfig().set("recipes",items);
    	this.getConfig().set("delay",120);
    	this.getConfig().set("countdown",20);
    	this.getConfig().set("autoRestart",true);
    	this.getConfig().set("deathMessages",Arrays.asList("(Player) died for having too low of an IQ","(Player) wasn\u2019t smart enough to stay alive"));
    	this.saveConfig();
    }
    
    ArrayList<ShapedRecipe> getRecipes(ItemStack i)
    {
    	// A cache hit returns the stored list itself, not a copy.
    	if(this.craftRecipes.containsKey(i))
    		return this.craftRecipes.get(i);
    	
    	ArrayList<ShapedRecipe> recipes = new ArrayList<ShapedRecipe>();
	    	for(Recipe r : Bukkit.getRecipesFor(i))
	    	{
	    		if(r instanceof ShapedRecipe)
	    			recipes.add((ShapedRecipe) r);
	    	}
    	return recipes;
    }
    
    ArrayList<FurnaceRecipe> getFurnaceRecipes(ItemStack i)
    {
    	if(this.furnaceRecipes.containsKey(i))
    		return this.furnaceRecipes.get(i);
    	
    	ArrayList<FurnaceRecipe> recipes = new ArrayList<FurnaceRecipe>();
	    	for(Recipe r : Bukkit.getRecipesFor(i))
	    	{
	    		if(r instanceof FurnaceRecipe)
	    			recipes.add((FurnaceRecipe) r);
	    	}
    	return recipes;
    }
}
