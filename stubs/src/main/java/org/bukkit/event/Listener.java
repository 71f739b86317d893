// Stand-in for the Bukkit server API.
package org.bukkit.event;

/**
 * Marks a class whose @EventHandler methods are registered with registerEvents.
 */
public interface Listener {
}
