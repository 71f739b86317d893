// Stand-in for the Bukkit server API.
package org.bukkit.event;

/**
 * Handlers are called in this order, so a later priority has the last word.
 */
public enum EventPriority {

    NORMAL, HIGHEST

}
