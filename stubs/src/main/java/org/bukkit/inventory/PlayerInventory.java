// Stand-in for Bukkit's PlayerInventory: prints the stacks a player receives.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory {
	private final String owner;

	public PlayerInventory(String owner) {
		this.owner = owner;
	}

	public void addItem(ItemStack... stacks) {
		System.out.println(owner + " receives " + Arrays.toString(stacks));
	}
}
