/*
 * Tests Craftiq on the stub server: setUp puts op Alex (survival) and non-op Steve (adventure)
 * online and prepares the plugin in a temporary folder with onEnable's config steps. Tests drive
 * it via run (onCommand), handler calls with hand-built events, and tick, one scheduler tick per
 * call; most begin with challenge, which fixes the craft-or-smelt draw.
 */
package ml.codeboy.craftiq;

import static org.junit.Assert.*;

import java.util.*;

import org.bukkit.*;
import org.bukkit.craftbukkit.v1_16_R1.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class CraftiqTest
{
	/**
	 * JUnit gives each test a fresh folder, so no config.yml carries over from another test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	Player p = new Player("Alex",true);
	Player q = new Player("Steve",false);
	ItemStack ingot = new ItemStack(Material.IRON_INGOT);
	Craftiq c;

	// behind the licence check: what onEnable does after it
	@Before
	public void setUp()
	{
		Bukkit.setServer(new CraftServer());
		q.gameMode = GameMode.ADVENTURE;
		Bukkit.getOnlinePlayers().addAll(Arrays.asList(p,q));
		c = new Craftiq();
		c.dataFolder = folder.getRoot();
		// Must be set before any SavedInventory is built, as its constructor registers itself
		// there.
		Craftiq.instance = c;
		c.initconfig();
		c.loadConfig();
	}

	boolean run(Player sender, String... args)
	{
		// No Command object is passed; a false result is what the stub Command would answer with
		// usage text.
		return c.onCommand(sender,null,"craftiq",args);
	}

	void tick(int ticks)
	{
		for(int i = 0;i < ticks;i++) Bukkit.getScheduler().tick();
	}

	// a round in which every player is to craft, or smelt, an iron ingot
	CraftTask challenge(boolean craft)
	{
		// Only nextBoolean is fixed, choosing a crafting round when craft is true.
		c.r = new Random(1)
		{
			@Override
			public boolean nextBoolean()
			{
				return craft;
			}
		};
		assertTrue(run(p,"start"));
		// false sorts before true, so [stick, ingot] becomes [ingot, stick]; the stable sort keeps
		// the other items in order.
		c.recipesLeft.values().forEach(l -> l.sort(Comparator.comparing(i -> !i.equals(ingot))));
		tick(20);
		return c.craftTasks.get(p);
	}

	void assertBack(Player pl, ItemStack won)
	{
		assertEquals(won,pl.getInventory().getItem(0));
		assertFalse(c.craftTasks.containsKey(pl));
	}

	@Test
	public void startRefusesLicenseAndDisablesCraftiq()
	{
		List<String> log = new ArrayList<>();
		c.getLogger().setFilter(r -> log.add(r.getMessage()));
		Bukkit.getPluginManager().enablePlugin(c);
		// Goes through the stub Command, so a disabled plugin answers 'plugin is disabled.'
		// without calling onCommand.
		c.getCommand("craftiq").execute(p,"craftiq",new String[] {"start"});
		assertTrue(!c.isEnabled() && log.get(0).contains("license for zyye.craftiq was refused") && p.messages.get(0).endsWith("plugin is disabled."));
	}

	@Test
	public void firstStartWritesConfig()
	{
		Craftiq d = new Craftiq();
		d.dataFolder = folder.getRoot();
		// Same folder as c, loadConfig only; the expected values are the defaults and c's lists.
		d.loadConfig();
		assertEquals(Arrays.asList(Arrays.asList("STICK","IRON_INGOT"),120,20,true,2,c.craftRecipes,c.deathMessages),
			Arrays.asList(d.getConfig().getStringList("recipes"),d.delay,d.countdown,d.autoRestart,d.deathMessages.size(),d.craftRecipes,d.deathMessages));
	}

	@Test
	public void startGivesSurvivalPlayersAChallenge()
	{
		// Creative Steve must get no task, even from a direct startCrafting.
		q.gameMode = GameMode.CREATIVE;
		CraftTask t = challenge(true);
		c.startCrafting(q);
		assertEquals(Arrays.asList(Collections.singleton(p),"\u00a7acraft iron ingot",Arrays.asList(p),Arrays.asList("minecraft:iron_ingot_from_nuggets")),
			Arrays.asList(c.craftTasks.keySet(),t.b.title,t.b.players,p.undiscovered));
		// the nugget is the last material, which initInv never picks at random
		List<ItemStack> inv = Arrays.asList(p.getInventory().getContents());
		// allMatch reads every one of the 36 slots, so a single empty slot would throw.
		assertTrue(inv.stream().anyMatch(i -> i.getType() == Material.IRON_NUGGET) && inv.stream().anyMatch(i -> i.getType() == Material.ENDER_PEARL)
			&& inv.stream().allMatch(i -> i.getAmount() <= i.getMaxStackSize()));
		tick(1);
		// One tick on, the action bar and title both read the task with 19 left, and nothing is
		// open yet.
		assertEquals(Arrays.asList("\u00a7acraft iron ingot\u00a7a  time left: 19",p.title,null),Arrays.asList(p.actionBar,p.actionBar,p.openInventory));
		tick(79);
		assertEquals(InventoryType.WORKBENCH,p.openInventory.getType());
	}

	@Test
	public void stopEndsEveryChallengeAndResetStartsAgain()
	{
		challenge(true);
		assertTrue(run(p,"start") && run(p,"stop"));
		tick(2400);
		assertBack(p,null);
		assertBack(q,null);
		assertTrue(run(p,"reset"));
		tick(20);
		assertEquals(2,c.craftTasks.size());
		assertFalse(run(q,"start") || run(p) || run(p,"pause"));
	}

	@Test
	public void craftingTheItemWins()
	{
		CraftTask t = challenge(true);
		c.onCraft(new CraftItemEvent(p,new ItemStack(Material.STICK)));
		assertSame(t,c.craftTasks.get(p));
		c.onCraft(new CraftItemEvent(p,ingot));
		assertBack(p,ingot);
		// Health still at 20 shows the ended round did not kill Alex.
		tick(500);
		assertTrue(t.b.players.isEmpty() && p.health == 20);
	}

	@Test
	public void smeltingTheItemWins()
	{
		challenge(false);
		c.onExtract(new FurnaceExtractEvent(p,Material.IRON_INGOT));
		assertBack(p,ingot);
		Inventory f = Bukkit.createInventory(null,InventoryType.FURNACE);
		f.setItem(0,new ItemStack(Material.IRON_ORE));
		// Ore without fuel leaves Steve's task; a stick, a fuel here, in slot 1 then wins it.
		c.onClick(new InventoryClickEvent(q,f,null));
		assertTrue(c.craftTasks.containsKey(q));
		f.setItem(1,new ItemStack(Material.STICK));
		c.onClick(new InventoryClickEvent(q,f,null));
		assertBack(q,ingot);
		c.onClick(new InventoryClickEvent(q,null,ingot));
		assertEquals(1,ingot.getAmount());
	}

	@Test
	public void countdownRunningOutLoses()
	{
		CraftTask t = challenge(true);
		// Progress must be exactly 0.05 here; 21 more ticks run the time out.
		tick(380);
		assertEquals(0.05,t.b.progress,0);
		tick(21);
		PlayerDeathEvent e = new PlayerDeathEvent(p,null);
		c.onDeath(e);
		assertTrue(p.health == 0 && e.deathMessage.startsWith("Alex "));
		assertBack(p,null);
	}

	@Test
	public void challengeKeepsThePlayerAtTheStation()
	{
		CraftTask t = challenge(true);
		c.startCrafting(p);
		PlayerInteractEvent i = new PlayerInteractEvent(p);
		c.onClick(i);
		assertNotNull(p.openInventory);
		// Cleared so the assertion proves onClose reopened an inventory.
		p.openInventory = null;
		c.onClose(new InventoryCloseEvent(p));
		PlayerDropItemEvent d = new PlayerDropItemEvent(p,ingot);
		c.onDrop(d);
		// Mutable, since Arrays.asList alone is fixed-size and could not be emptied.
		PlayerDeathEvent e = new PlayerDeathEvent(p,new ArrayList<>(Arrays.asList(ingot)));
		c.onDeath(e);
		assertTrue(i.cancelled && d.cancelled && e.keepInventory && e.getDrops().isEmpty() && p.openInventory != null);
		assertEquals(Arrays.asList(t,1),Arrays.asList(c.craftTasks.get(p),c.recipesLeft.get(p).size()));
	}

	@Test
	public void roundRestartsOrStopsWhenItemsRunOut()
	{
		for(boolean restart : new boolean[] {true,false})
		{
			c.autoRestart = restart;
			run(p,"start");
			// With nothing left, a task exists 40 ticks later only if autoRestart began a new
			// round.
			c.recipesLeft.values().forEach(List::clear);
			tick(40);
			assertEquals(restart,c.craftTasks.containsKey(p));
			run(p,"stop");
		}
	}
}
