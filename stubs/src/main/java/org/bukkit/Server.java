// Stand-in for the Bukkit server: just enough of one to load a plug-in from plugin.yml and run
// its commands and event handlers from typed lines, not a game server.
package org.bukkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * The server and its console. Each line it reads is one of: "join NAME", "op NAME", "NAME /command
 * args" (an online player types it), "command args" (the console types it), or "stop".
 */
public class Server {

    private final Consumer<String> output;

    private final PluginManager pluginManager = new PluginManager();

    private final Map<String, PluginCommand> commands = new HashMap<>();

    private final Map<String, Player> players = new HashMap<>();

    private final Set<String> operators = new HashSet<>();

    private final CommandSender console;

    private JavaPlugin plugin;

    /**
     * @param output takes each line the server prints
     */
    public Server(Consumer<String> output) {
        this.output = output;
        this.console = new CommandSender(this, "console") {
            @Override
            public boolean hasPermission(String permission) {
                return true;
            }
        };
    }

    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        Server server = new Server(System.out::println);
        server.load();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = input.readLine()) != null && !line.trim().equals("stop")) {
            server.handle(line);
        }
        server.stop();
    }

    /**
     * Creates the class plugin.yml names as main, registers the commands it declares and enables
     * the plug-in.
     */
    public JavaPlugin load() throws IOException, ReflectiveOperationException {
        Map<String, Object> description;
        try (InputStream stream = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(stream);
        }
        // The main class is found on this server's own classpath through Class.forName. Bukkit
        // instead loads it from the plug-in jar with a class loader of its own.
        this.plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        this.plugin.init(this);
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            this.commands.put((String) name, new PluginCommand());
        }
        this.plugin.onEnable();
        return this.plugin;
    }

    public void stop() {
        this.plugin.onDisable();
    }

    public void handle(String line) {
        line = line.trim();
        String[] words = line.split(" ", 2);
        if (words[0].isEmpty()) {
            return;
        }
        if (words.length == 2 && words[0].equals("join")) {
            this.players.put(words[1], new Player(this, words[1]));
        } else if (words.length == 2 && words[0].equals("op")) {
            this.operators.add(words[1]);
        } else if (words.length == 2 && words[1].startsWith("/")) {
            Player player = this.players.get(words[0]);
            if (player == null) {
                this.console.sendMessage(words[0] + " is not online.");
                return;
            }
            PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, words[1]);
            this.pluginManager.callEvent(event);
            if (!event.isCancelled()) {
                this.dispatch(player, event.getMessage().substring(1));
            }
        } else {
            this.dispatch(this.console, line);
        }
    }

    private void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        // The label is looked up exactly as typed, with no lowercasing or alias lookup, unlike
        // Bukkit's command map, which lowercases the label first.
        PluginCommand command = this.commands.get(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command.");
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public Player getPlayer(String name) {
        return this.players.get(name);
    }

    public PluginManager getPluginManager() {
        return this.pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return this.commands.get(name);
    }

    public boolean isOp(String name) {
        return this.operators.contains(name);
    }

    public void print(String line) {
        this.output.accept(line);
    }

}
