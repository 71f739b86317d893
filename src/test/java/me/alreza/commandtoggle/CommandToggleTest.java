/*
 * Runs the CommandToggle plug-in end to end through org.bukkit.Server and compares the lines the
 * server prints, which collect in printed, with the expected messages. start deletes both save
 * files so each test begins with no toggles left over. It then boots a server with alice and bob
 * online and makes alice an operator. run clears printed before handling one line, so its result
 * holds only that line's output. A server restarted through startServer prints into the same list.
 */
package me.alreza.commandtoggle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import me.alreza.commandtoggle.commands.CommandMessages;
import me.alreza.commandtoggle.controller.MainApp;
import me.alreza.commandtoggle.model.PlayerMap;
import me.alreza.commandtoggle.utility.SerializationUtility;

import org.bukkit.Server;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Each test runs the plug-in as the stand-in server loads it from plugin.yml, with alice an
 * operator and bob a plain player, both online.
 */
public class CommandToggleTest {

    private static final String DISABLED = "\u00A7cError, that command is disabled!";

    private static final String DISABLED_FOR_YOU = "\u00A7cError, that command is disabled for you!";

    private final List<String> printed = new ArrayList<>();

    private Server server;

    @BeforeEach
    public void start() throws Exception {
        // File.delete just returns false when the file is absent, so a first run needs no check.
        new File(MainApp.FOLDER_PATH + "playerMap.o").delete();
        new File(MainApp.FOLDER_PATH + "globalSet.o").delete();
        this.server = this.startServer();
        // This goes through handle like a typed console line. Without it alice would be refused
        // permission like bob.
        this.run("op alice");
    }

    private Server startServer() throws Exception {
        Server started = new Server(this.printed::add);
        // load builds the class plugin.yml names as main and enables it, so this also checks that
        // main is MainApp.
        assertInstanceOf(MainApp.class, started.load());
        started.handle("join alice");
        started.handle("join bob");
        return started;
    }

    private List<String> run(String line) {
        this.printed.clear();
        this.server.handle(line);
        // The copy keeps a returned list stable when later runs clear printed.
        return List.copyOf(this.printed);
    }

    @Test
    public void enableRegistersCommandAndListener() {
        assertTrue(new File(MainApp.FOLDER_PATH).isDirectory());
        // Reaching the plug-in's own INCORRECT_ARGS shows its executor is set. Blocking bob's
        // /spawn below shows its listener is registered.
        assertEquals(List.of("[console] " + CommandMessages.INCORRECT_ARGS), this.run("toggle"));
        this.run("toggle global spawn");
        assertEquals(List.of("[bob] " + DISABLED), this.run("bob /spawn"));
    }

    @Test
    public void globalToggleBlocksForEveryoneUntilToggledAgain() {
        assertEquals(List.of("[alice] " + CommandMessages.COMMAND_GLOBAL_TOGGLE), this.run("alice /toggle global spawn"));
        assertEquals(List.of("[alice] " + DISABLED), this.run("alice /spawn"));
        // The label typed in upper case is still blocked.
        assertEquals(List.of("[bob] " + DISABLED), this.run("bob /SPAWN"));
        // Toggling again, even in another case, lifts the block. "Unknown command." then comes
        // from the server, since plugin.yml declares no spawn command.
        this.run("alice /toggle global SPAWN");
        assertEquals(List.of("[bob] Unknown command."), this.run("bob /spawn"));
    }

    @Test
    public void playerToggleBlocksForThatPlayerOnly() {
        assertEquals(List.of("[alice] " + CommandMessages.COMMAND_PLAYER_TOGGLE), this.run("alice /toggle player bob home"));
        assertEquals(List.of("[bob] " + DISABLED_FOR_YOU), this.run("bob /home set"));
        // bob's toggle leaves alice unaffected.
        assertEquals(List.of("[alice] Unknown command."), this.run("alice /home"));
        this.run("alice /toggle player bob Warp");
        assertEquals(List.of("[bob] " + DISABLED_FOR_YOU), this.run("bob /warp"));

        // carol is not online, so the toggle is refused. After she joins, /home is not blocked for
        // her, so nothing was stored.
        assertEquals(List.of("[alice] " + CommandMessages.PLAYER_NOT_FOUND), this.run("alice /toggle player carol home"));
        this.run("join carol");
        assertEquals(List.of("[carol] Unknown command."), this.run("carol /home"));
    }

    @Test
    public void helpNeedsPermission() {
        List<String> help = this.run("alice /toggle help");
        assertEquals(4, help.size());
        assertTrue(help.get(0).contains("Toggle Commands"));
        assertEquals(List.of("[bob] " + CommandMessages.NO_PERMISSION), this.run("bob /toggle help"));
    }

    @Test
    public void wrongInputGetsAnError() {
        for (String line : new String[] {"toggle global", "toggle player bob", "toggle help me"}) {
            // The third argument names the failing input in the assertion message.
            assertEquals(List.of("[console] " + CommandMessages.INCORRECT_ARGS), this.run(line), line);
        }
        // An unrecognised subcommand gets UNKNOWN_COMMAND, not INCORRECT_ARGS.
        assertEquals(List.of("[console] " + CommandMessages.UNKNOWN_COMMAND), this.run("toggle fly"));
    }

    @Test
    public void stateSavedOnDisableBlocksAfterRestart() throws Exception {
        this.run("toggle global spawn");
        this.run("toggle player bob home");
        // stop calls onDisable, which must write both files before the checks below.
        this.server.stop();
        assertTrue(new File(MainApp.FOLDER_PATH + "playerMap.o").isFile());
        assertTrue(new File(MainApp.FOLDER_PATH + "globalSet.o").isFile());

        this.server = this.startServer();
        assertEquals(List.of("[bob] " + DISABLED), this.run("bob /spawn"));
        assertEquals(List.of("[bob] " + DISABLED_FOR_YOU), this.run("bob /home"));
        assertEquals(List.of("[alice] Unknown command."), this.run("alice /home"));
    }

    @Test
    public void alreadyCancelledEventIsLeftAlone() {
        this.run("toggle global spawn");
        // The event is cancelled and fired directly, skipping handle. callEvent invokes handlers
        // even for cancelled events, so empty output means the plug-in's handler itself skips it.
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(this.server.getPlayer("bob"), "/spawn");
        event.setCancelled(true);
        this.printed.clear();
        this.server.getPluginManager().callEvent(event);
        assertTrue(this.printed.isEmpty());
    }

    @Test
    public void globalBlockWinsWithOneMessage() {
        this.run("toggle player bob spawn");
        this.run("toggle global spawn");
        // bob is blocked both ways, yet only the global message is printed.
        assertEquals(List.of("[bob] " + DISABLED), this.run("bob /spawn"));
    }

    @Test
    public void argumentCountIsCheckedBeforePermission() {
        // bob lacks permission, but too few arguments is reported first.
        assertEquals(List.of("[bob] " + CommandMessages.INCORRECT_ARGS), this.run("bob /toggle global"));
        assertEquals(List.of("[bob] " + CommandMessages.NO_PERMISSION), this.run("bob /toggle player alice spawn"));
        // The refused player toggle stored nothing that blocks alice.
        assertEquals(List.of("[alice] Unknown command."), this.run("alice /spawn"));
    }

    @Test
    public void loadObjectIsEmptyForMissingFileAndOtherType() {
        // A missing file and a file holding a String both give Optional.empty rather than an
        // exception. saveObject returns true once its write succeeds.
        assertEquals(Optional.empty(), SerializationUtility.loadObject(MainApp.FOLDER_PATH, "missing.o", PlayerMap.class));
        assertTrue(SerializationUtility.saveObject(MainApp.FOLDER_PATH, "other.o", "not a map"));
        assertEquals(Optional.empty(), SerializationUtility.loadObject(MainApp.FOLDER_PATH, "other.o", PlayerMap.class));
    }

}
