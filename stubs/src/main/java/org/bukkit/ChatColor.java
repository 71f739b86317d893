// Stand-in for the Bukkit server API: only the colours CommandToggle uses.
package org.bukkit;

/**
 * A chat colour, whose text is its colour code.
 */
public enum ChatColor {

    RED('c'), GOLD('6'), AQUA('b');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00A7" + this.code;
    }

}
