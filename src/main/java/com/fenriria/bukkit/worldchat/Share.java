/*
 * Holds one named chat share and its own copy of the given world names, lowercased so that later
 * lookups can compare them regardless of case.
 */
package com.fenriria.bukkit.worldchat;

import java.util.LinkedList;
import java.util.List;

public class Share {
	private final String name;
	// all the worlds are lowercase
	private final List<String> worlds;

	public Share(String name, List<String> worlds) {
		this.name = name;
		this.worlds = new LinkedList<String>();

		for (String world : worlds)
			this.worlds.add(world.toLowerCase());
	}

	public String getName() {
		return this.name;
	}

	public List<String> getWorlds() {
		return this.worlds;
	}
}
