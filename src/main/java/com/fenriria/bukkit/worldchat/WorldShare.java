/*
 * Lists, in lowercase, the other worlds that share chat with one world; addWorlds lowercases each
 * name and skips any that are already present.
 */
package com.fenriria.bukkit.worldchat;

import java.util.LinkedList;
import java.util.List;

public class WorldShare {
	private final String world;
	// all the worlds are lowercase
	private final List<String> others;

	public WorldShare(String world) {
		this(world, new LinkedList<String>());
	}

	/**
	 * The given list itself is kept, so addWorlds changes it directly.
	 */
	public WorldShare(String world, List<String> others) {
		this.world = world;
		this.others = others;
	}

	public String getName() {
		return world;
	}

	public List<String> getWorlds() {
		return others;
	}

	public void addWorlds(List<String> worlds) {
		for (String world : worlds) {
			if (!others.contains(world.toLowerCase()))
				others.add(world.toLowerCase());
		}
	}
}
