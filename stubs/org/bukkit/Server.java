// Stand-in for a Minecraft server, not a real one.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	final Map<String, World> worlds = new LinkedHashMap<String, World>();
	final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final Map<?, ?> commands;
	private final JavaPlugin plugin;

	public Server(File pluginsFolder) throws Exception {
		Bukkit.server = this;
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		this.commands = (Map<?, ?>) description.get("commands");
		this.plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		this.plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
		this.plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		for (Scanner in = new Scanner(System.in); in.hasNextLine();)
			server.execute(in.nextLine());
	}

	/**
	 * Reads one line: "join name world perms..." adds a player, "chat name text" fires a chat
	 * event and delivers it, and "sender /label args" runs a plugin command, with "console"
	 * holding every permission; Bukkit's Server has no such method.
	 */
	public void execute(String line) throws Exception {
		String[] words = line.split(" ");
		if (words[0].equals("join"))
			this.players.put(words[1], new Player(words[1], Arrays.asList(words).subList(3, words.length), this.worlds.computeIfAbsent(words[2], World::new)));
		else if (words[0].equals("chat")) {
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(this.players.get(words[1]), line.split(" ", 3)[2], new LinkedHashSet<Player>(this.players.values()));
			this.pluginManager.callEvent(event);
			if (!event.isCancelled())
				for (Player recipient : event.getRecipients())
					recipient.sendMessage(String.format(event.getFormat(), words[1], event.getMessage()));
		} else {
			CommandSender sender = words[0].equals("console") ? new CommandSender("console", null) : this.players.get(words[0]);
			String label = words[1].substring(1);
			if (this.commands.containsKey(label))
				this.plugin.onCommand(sender, new Command(), label, Arrays.copyOfRange(words, 2, words.length));
			else
				sender.sendMessage("Unknown command");
		}
	}

	public PluginManager getPluginManager() {
		return this.pluginManager;
	}

	public JavaPlugin getPlugin() {
		return this.plugin;
	}
}
