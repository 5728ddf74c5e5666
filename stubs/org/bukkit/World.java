// Stand-in: not the real Bukkit API.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Player;

public class World {
	private final String name;

	/**
	 * Built on first mention by a join line, whereas in Bukkit the server creates worlds.
	 */
	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public List<Player> getPlayers() {
		return Bukkit.server.players.values().stream().filter(player -> player.getWorld() == this).toList();
	}
}
