/*
 * Wires the plugin together. On construction it loads the per-player map and the global disable
 * set from serialized files under plugins/CommandToggle, falls back to empty ones when a file is
 * absent or unreadable, and creates that folder. onEnable hands both objects to the executor and
 * the listener so all three share them, and onDisable writes them back to the same two files.
 */
package me.alreza.commandtoggle.controller;

import java.io.File;
import java.util.HashSet;
import java.util.Optional;

import me.alreza.commandtoggle.commands.ToggleExecutor;
import me.alreza.commandtoggle.listeners.CommandListener;
import me.alreza.commandtoggle.model.PlayerMap;
import me.alreza.commandtoggle.utility.SerializationUtility;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The main application for CommandToggle.
 */
public class MainApp extends JavaPlugin {
    
    private final PlayerMap playerMap;
    
    private final HashSet<String> globalDisable;
    
    public static final String FOLDER_PATH = "plugins/CommandToggle"+File.separator;

    public MainApp() {
       
        // Loading runs before setup creates the folder, so on a first run both files are absent
        // and both loads return empty collections.
        this.playerMap = getPlayerMap();
        
        this.globalDisable = getGlobalDisable();
                
        this.setup();
            
    }

    @Override
    public void onEnable() {
                
        // Register commands
        this.getCommand("toggle").setExecutor(new ToggleExecutor(this.playerMap, this.globalDisable));
        
        // Register Listeners
        this.getServer().getPluginManager().registerEvents(new CommandListener(this.playerMap, this.globalDisable), this);
        
    }

    @Override
    public void onDisable() {
        
        SerializationUtility.saveObject(FOLDER_PATH, "playerMap.o", this.playerMap);
        SerializationUtility.saveObject(FOLDER_PATH, "globalSet.o", this.globalDisable);
 
    }

    public PlayerMap getPlayerMap() {
        
        PlayerMap returnMap = null;
        
        Optional<Object> loadedMap = SerializationUtility.loadObject(FOLDER_PATH, "playerMap.o", PlayerMap.class);
        
        if(loadedMap.isPresent()) {
            returnMap = (PlayerMap) loadedMap.get();
        } else {
            returnMap = new PlayerMap();
        }
        
        return returnMap;
    }

    private HashSet<String> getGlobalDisable() {
        
        // A raw HashSet is used because loadObject only checks that the object is a HashSet; its
        // elements are not checked to be strings.
        HashSet returnSet = null;
        
        Optional<Object> loadedSet = SerializationUtility.loadObject(FOLDER_PATH, "globalSet.o", HashSet.class);
        
        if(loadedSet.isPresent()) {
            returnSet = (HashSet) loadedSet.get();
        } else {
            returnSet = new HashSet<String>();
        }
        
        return returnSet;
    }
    
    private void setup() {
        
        File file = new File(FOLDER_PATH);
        
        if (!file.exists()) {
            file.mkdirs();
        }
         
    }
    
}
