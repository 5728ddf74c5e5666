/*
 * Plugin entry point that limits chat to players in the sender's world and in worlds shared with
 * it. reloadShares reads shares.yml into Share groups, then inverts them into a per-world
 * WorldShare map of the other worlds in its groups. onChat removes recipients in unrelated worlds
 * unless they hold worldchat.spy, and adds the world prefix; a worldchat.bypass holder whose
 * message starts with the override token skips the filter and gets the global prefix. reloadShares
 * and getWorldsSharedWith are synchronized, so chat lookups wait while the map is rebuilt.
 */
package com.fenriria.bukkit.worldchat;

import java.io.File;
import java.util.ConcurrentModificationException;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldChat extends JavaPlugin implements Listener {
	private YamlConfiguration sharesConf = null;
	private List<Share> shares = new LinkedList<Share>();
	private Map<String, WorldShare> worldShares = new LinkedHashMap<String, WorldShare>();
	private WCConfiguration config;

	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);
		File f = new File(getDataFolder(), "config.yml");
		if (!f.exists())
			saveDefaultConfig();
		config = new WCConfiguration(this);
		reloadShares();
	}

	@Override
	public void reloadConfig() {
		super.reloadConfig();
		reloadShares();
	}

	private synchronized void reloadShares() {
		File f = new File(getDataFolder(), "shares.yml");
		// This copies the bundled shares.yml into the data folder, and with replace set to false
		// an existing file is kept.
		saveResource("shares.yml", false);
		sharesConf = YamlConfiguration.loadConfiguration(f);

		shares.clear();
		worldShares.clear();

		for (String key : sharesConf.getKeys(false)) {
			List<String> worlds = sharesConf.getStringList(key);
			// Keys whose list is missing or empty make no share.
			if (worlds != null && !worlds.isEmpty())
				shares.add(new Share(key.toLowerCase(), worlds));
		}

		// A share [a, b, c] gives a -> [b, c] and b -> [a, c]; a world in two shares gets the
		// union of both, with no duplicates.
		for (Share share : shares) {
			for (String world : share.getWorlds()) {
				world = world.toLowerCase();
				WorldShare wshare = worldShares.get(world);
				if (wshare == null)
					wshare = new WorldShare(world);
				List<String> others = new LinkedList<String>();
				others.addAll(share.getWorlds());
				others.remove(world);
				wshare.addWorlds(others);
				worldShares.put(world, wshare);
			}
		}
	}

	public WCConfiguration getWCConfig() {
		return config;
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onChat(AsyncPlayerChatEvent evt) {
		if (evt.isCancelled())
			return;

		String worldname = evt.getPlayer().getWorld().getName();
		String prefix = config.getPrefix(worldname);
		String gprefix = config.getGlobalPrefix();

		// With override set to none the empty token matches every message, so a worldchat.bypass
		// holder always chats globally; the token is cut off and the rest trimmed.
		if (evt.getMessage().startsWith(config.getOverride()) && evt.getPlayer().hasPermission("worldchat.bypass")) {
			evt.setFormat(ChatColor.GREEN + gprefix + (config.hasGlobalPrefix() ? " " : "") + ChatColor.WHITE + evt.getFormat());
			evt.setMessage(evt.getMessage().substring(config.getOverride().length()).trim());
			return;
		}

		// The sender's own world and its shared worlds are skipped; recipients in every other
		// world are filtered.
		for (World world : Bukkit.getWorlds()) {
			// shared world names are stored lowercase
			if (world == evt.getPlayer().getWorld() || getWorldsSharedWith(worldname.toLowerCase()).contains(world.getName().toLowerCase()))
				continue;
			for (Player p : world.getPlayers()) {
				try {
					if (evt.getRecipients().contains(p) && !p.hasPermission("worldchat.spy"))
						evt.getRecipients().remove(p);
				} catch (ConcurrentModificationException e) {}
			}
		}

		evt.setFormat(ChatColor.GREEN + prefix + (config.hasPrefix(worldname) ? " " : "") + ChatColor.WHITE + evt.getFormat());
	}

	public YamlConfiguration getShares() {
		return sharesConf;
	}

	/**
	 * This expects a lowercase name and returns an empty list for a world that is in no share.
	 */
	public synchronized List<String> getWorldsSharedWith(String world) {
		WorldShare share = worldShares.get(world);
		return share != null ? share.getWorlds() : new LinkedList<String>();
	}

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String lbl, String[] args) {
		// Other labels return false so Bukkit handles them, and unknown wc subcommands get no
		// reply.
		if (lbl.equalsIgnoreCase("wc")) {
			if (!cs.hasPermission("wc.admin")) {
				cs.sendMessage(ChatColor.RED + "You don't have access to that command.");
				return true;
			} else if ((args.length == 0) || args[0].equalsIgnoreCase("help")) {
				cs.sendMessage(ChatColor.GREEN + "/wc reload - Reload the config");
			} else if (args[0].equalsIgnoreCase("reload")) {
				this.reloadConfig();
				cs.sendMessage(ChatColor.GREEN + "Config reloaded!");
			}
			return true;
		}
		return false;
	}
}
