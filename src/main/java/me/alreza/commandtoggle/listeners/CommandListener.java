/*
 * Intercepts each player command before it runs and cancels it when its name is in the global
 * disable set or in that player's entry in the per-player map, telling the player why. It reads
 * the same collections that ToggleExecutor edits, so toggles apply at once.
 */
package me.alreza.commandtoggle.listeners;

import java.util.HashSet;

import me.alreza.commandtoggle.model.PlayerMap;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

/**
 * Listens for commands and blocks them, if necessary.
 */
public class CommandListener implements Listener{

    private final PlayerMap playerMap;
    
    private final HashSet<String> globalDisable;
    
    public CommandListener(PlayerMap playerMap, HashSet<String> globalDisable){
        this.playerMap = playerMap;
        this.globalDisable = globalDisable;
    }
    
    /**
     * HIGHEST priority runs this after lower-priority handlers, and the isCancelled check skips
     * events that an earlier handler already blocked.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onCommandEvent(PlayerCommandPreprocessEvent event){
        
        if(!event.isCancelled()){
            
            String message = event.getMessage();
            Player player = event.getPlayer();
            
            // Extract the command name (first word without the slash)
            String commandName = null;
            // Example: "/Home set" yields "home" and "/spawn" yields "spawn"; starting at index 1
            // drops the leading slash.
            if(message.contains(" ")){
                commandName = message.substring(1, message.indexOf(' ')).toLowerCase();
            } else {
                commandName = message.substring(1).toLowerCase();
            }
            
            // If command is globally toggled, cancel it
            if(this.globalDisable.contains(commandName)){
                event.setCancelled(true);
                player.sendMessage(ChatColor.RED+"Error, that command is disabled!");
                // The global check returns early, so a player blocked both globally and personally
                // sees only the global message.
                return;
            }
            
            // Cancel the event if the map says its blacklisted
            boolean isPresent = this.playerMap.isCommandPresent(player.getUniqueId(), commandName);
            
            if(isPresent){
                event.setCancelled(true);
                player.sendMessage(ChatColor.RED+"Error, that command is disabled for you!");
            }
            
        }
    }
    
}
