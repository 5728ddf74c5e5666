// Stand-in: not the real Bukkit API.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	/**
	 * Fixed at join, whereas a Bukkit player's world changes as they move between worlds.
	 */
	private final World world;

	public Player(String name, List<String> permissions, World world) {
		super(name, permissions);
		this.world = world;
	}

	public World getWorld() {
		return this.world;
	}
}
