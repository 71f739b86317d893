/*
 * Handles /toggle by dispatching on its first argument: "global" flips a command name in the
 * shared set of globally disabled commands, "player" flips it in the per-player map for an online
 * player, and "help" prints usage. Each branch checks the argument count first, then a permission
 * node, then acts, and every exit sends a reply. The set and map are the same instances
 * CommandListener reads, so a change applies to the next command typed, with no reload.
 */
package me.alreza.commandtoggle.commands;

import java.util.HashSet;
import java.util.UUID;

import me.alreza.commandtoggle.model.PlayerMap;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * The command executor for the toggle command.
 */
public class ToggleExecutor implements CommandExecutor {

    /**
     * Shared with CommandListener and saved by MainApp on disable.
     */
    protected final PlayerMap playerMap;
    protected final HashSet<String> globalDisable;
    
    public ToggleExecutor(PlayerMap playerMap, HashSet<String> globalDisable){
        this.playerMap = playerMap;
        this.globalDisable = globalDisable;
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        
        if(args.length >= 1){
            
            // Command names are lower-cased too, as the listener matches them lower-cased, so
            // toggling "Spawn" blocks "/spawn" and "/SPAWN".
            String subCommand = args[0].toLowerCase();
            
            // A String switch compares with equals, so any other first word, such as "globals",
            // goes to default.
            switch(subCommand){
                
                // ----- global -----
                case "global":
                    // Exactly "global" plus one command name is accepted; "/toggle global home
                    // set" is rejected rather than truncated.
                    if(args.length == 2){
                        
                        if(sender.hasPermission("commandtoggle.global")){
                            
                            String commandName = args[1].toLowerCase();
                            // Toggle semantics: "/toggle global Spawn" adds "spawn", and the same
                            // command again removes it.
                            if(this.globalDisable.contains(commandName)){
                                this.globalDisable.remove(commandName);
                            } else {
                                this.globalDisable.add(commandName);
                            }
                            
                            sender.sendMessage(CommandMessages.COMMAND_GLOBAL_TOGGLE);
                            
                        } else {
                            sender.sendMessage(CommandMessages.NO_PERMISSION);
                        }
                        
                    } else {
                        sender.sendMessage(CommandMessages.INCORRECT_ARGS);
                    }
                    break;
                    
                // ----- player -----
                case "player":
                    if(args.length == 3){
                        
                        if(sender.hasPermission("commandtoggle.player")){
                            // getPlayer looks up online players by name only, so an offline target
                            // ends in PLAYER_NOT_FOUND; the map is then keyed by the player's
                            // UUID, not the name.
                            Player player = sender.getServer().getPlayer(args[1]);
                            
                            if(player != null){
                                
                                UUID uuid = player.getUniqueId();
                                // PlayerMap.toggleCommand creates the player's entry on first use,
                                // then adds the name if absent or removes it if present.
                                this.playerMap.toggleCommand(uuid, args[2].toLowerCase());
                                
                                sender.sendMessage(CommandMessages.COMMAND_PLAYER_TOGGLE);
                                
                            } else {
                                sender.sendMessage(CommandMessages.PLAYER_NOT_FOUND);
                            }
                        } else {
                            sender.sendMessage(CommandMessages.NO_PERMISSION);
                        }
                        
                    } else {
                        sender.sendMessage(CommandMessages.INCORRECT_ARGS);
                    }
                    break;
                    
                // ----- help -----
                case "help":
                    // "help" takes no further words, so "/toggle help 2" gets INCORRECT_ARGS.
                    if(args.length == 1){
                        
                        if(sender.hasPermission("commandtoggle.help")){
                            this.sendHelp(sender);
                        } else {
                            sender.sendMessage(CommandMessages.NO_PERMISSION);
                        }
                        
                    } else {
                        sender.sendMessage(CommandMessages.INCORRECT_ARGS);
                    }
                    break;
                    
                // ----- unknown -----
                default:
                    sender.sendMessage(CommandMessages.UNKNOWN_COMMAND);
            }
            
        } else {
            sender.sendMessage(CommandMessages.INCORRECT_ARGS);
        }
        
        // Returning true in every case stops Bukkit from sending the usage text from plugin.yml;
        // errors are reported by the messages above instead.
        return true;
    }
    
    private void sendHelp(CommandSender sender){
        
        sender.sendMessage(ChatColor.RED+"=== "+"Toggle Commands by Exampledev"+" ===");
        
        sender.sendMessage(ChatColor.GOLD+"/toggle player <name> <command> - "+ChatColor.AQUA+"Toggle a particular command for a player.");
        sender.sendMessage(ChatColor.GOLD+"/toggle global <command> - "+ChatColor.AQUA+"Toggle a particular command for all players.");
        sender.sendMessage(ChatColor.GOLD+"/toggle help - "+ChatColor.AQUA+"Display this help menu.");
        
    }
    
}
