/*
 * Runs the WorldChat plugin on the test server and checks which players receive which lines.
 * start() captures standard output, builds a fresh server over the same temporary plugins folder
 * and joins five players, so files written by write() between two start() calls are read by the
 * new plugin. assertHeard() runs one server line and compares the output with one "to name: text"
 * line for each expected recipient.
 */
package com.fenriria.bukkit.worldchat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WorldChatTest {
	@TempDir
	Path plugins;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	// s spies, g bypasses
	private WorldChat start() throws Exception {
		// Senders print to standard output, so capturing it is how delivered messages are seen;
		// autoflush keeps the buffer current.
		System.setOut(new PrintStream(this.out, true));
		this.server = new Server(this.plugins.toFile());
		for (String line : List.of("a world", "b world_nether", "c creative", "s creative worldchat.spy", "g creative worldchat.bypass"))
			this.server.execute("join " + line);
		return (WorldChat) this.server.getPlugin();
	}

	private void assertHeard(String line, String text, String... names) throws Exception {
		String heard = "";
		for (String name : names)
			heard += "to " + name + ": " + text.replace('&', '\u00a7') + "\n";
		this.out.reset();
		this.server.execute(line);
		assertEquals(heard, this.out.toString());
	}

	private void write(String file, String text) throws Exception {
		// The WorldChat folder exists only once start() has enabled the plugin, so writing before
		// any start() fails.
		Files.writeString(this.plugins.resolve("WorldChat/" + file), text);
	}

	@Test
	void enable() throws Exception {
		WorldChat plugin = start();
		assertTrue(Files.exists(this.plugins.resolve("WorldChat/config.yml")));
		assertEquals(List.of("world", "world_the_end"), plugin.getWorldsSharedWith("world_nether"));

		write("shares.yml", "a: [World, Nether]\nb: [world, End]\n");
		// The restarted plugin reads shares.yml, and the expected names come back lowercased and
		// without the world itself.
		plugin = start();
		assertEquals(List.of("nether", "end"), plugin.getWorldsSharedWith("world"));
		assertEquals(List.of(), plugin.getWorldsSharedWith("creative"));
	}

	@Test
	void worldChat() throws Exception {
		start();
		assertHeard("chat a hi", "&a[world] &f<a> hi", "a", "b", "s");
	}

	@Test
	void globalChat() throws Exception {
		start();
		assertHeard("chat g !wc hi", "&a[G] &f<g> hi", "a", "b", "c", "s", "g");
		assertHeard("chat c !wc hi", "&a[creative] &f<c> !wc hi", "c", "s", "g");

		// A cancelled event with no player and no recipients must leave the default format
		// untouched.
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(null, "hi", null);
		event.setCancelled(true);
		this.server.getPluginManager().callEvent(event);
		assertEquals("<%1$s> %2$s", event.getFormat());
	}

	@Test
	void prefixes() throws Exception {
		start();
		write("config.yml", "{prefix: {default: '&c<%world%>', global: NONE, world: {world_nether: '&9N', creative: None}}, override: none}");
		start();
		assertHeard("chat a hi", "&a&c<world> &f<a> hi", "a", "b", "s");
		assertHeard("chat b hi", "&a&9N &f<b> hi", "a", "b", "s");
		assertHeard("chat c hi", "&a&f<c> hi", "c", "s", "g");
		assertHeard("chat g hi", "&a&f<g> hi", "a", "b", "c", "s", "g");
	}

	@Test
	void wcCommand() throws Exception {
		start();
		assertHeard("a /wc", "&cYou don't have access to that command.", "a");
		assertHeard("console /wc help", "&a/wc reload - Reload the config", "console");

		write("config.yml", "prefix: {default: none}");
		write("shares.yml", "s: [world, creative]\n");
		assertHeard("console /wc reload", "&aConfig reloaded!", "console");
		assertHeard("chat a hi", "&a&f<a> hi", "a", "c", "s", "g");
	}
}
