// Stand-in for Bukkit's ItemStack: an amount of the item with a numeric id.
package org.bukkit.inventory;

public record ItemStack(int type, int amount) {
}
