// Stand-in for the BungeeCord proxy: loads the plugin jar from target/ as the proxy does, puts online a
// player per argument name=permission,... and fires each input line "name: message" as chat.

import static org.mockito.Mockito.*;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.logging.Logger;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.ChatEvent;
import net.md_5.bungee.api.plugin.PluginManager;

public class BungeeCord {

    public static void main(String[] args) {
        ProxyServer proxy = mock(ProxyServer.class);
        ProxyServer.setInstance(proxy);
        when(proxy.getLogger()).thenReturn(Logger.getGlobal());
        PluginManager plugins = new PluginManager(proxy);
        Map<String, ProxiedPlayer> players = new LinkedHashMap<>();
        when(proxy.getPluginManager()).thenReturn(plugins);
        when(proxy.getPluginsFolder()).thenReturn(new File("target"));
        when(proxy.getPlayers()).thenReturn(players.values());
        plugins.detectPlugins(new File("target"));
        plugins.loadPlugins();
        plugins.enablePlugins();
        for (String arg : args) {
            String name = arg.split("=")[0];
            List<String> permissions = Arrays.asList(arg.substring(name.length()).split("[=,]"));
            ProxiedPlayer player = mock(ProxiedPlayer.class);
            when(player.getName()).thenReturn(name);
            // Permissions here come only from the command-line list, not from the proxy's
            // configured groups as in BungeeCord.
            when(player.hasPermission(anyString())).thenAnswer(a -> permissions.contains(a.getArgument(0)));
            // sendMessage prints the plain text to standard output instead of sending it to a
            // client.
            doAnswer(a -> System.out.printf("to %s: %s%n", name, a.<BaseComponent>getArgument(0).toPlainText()))
                    .when(player).sendMessage(any(BaseComponent.class));
            players.put(name, player);
        }
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String[] parts = in.nextLine().split(": ", 2);
            if (!plugins.callEvent(new ChatEvent(players.get(parts[0]), null, parts[1])).isCancelled()) {
                System.out.println("to server: " + parts[1]);
            }
        }
    }
}
