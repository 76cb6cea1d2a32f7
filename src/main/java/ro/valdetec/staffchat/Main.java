/*
 * Copies the bundled config.yml into the plugin data folder when it is missing, loads that file
 * into the static config field, and only then registers a Commands listener with the proxy.
 */
package ro.valdetec.staffchat;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

import ro.valdetec.staffchat.commands.Commands;

public class Main extends Plugin {

    /**
     * Shared static state that stays null until onEnable has loaded the file.
     */
    public static Configuration config;

    @Override
    public void onEnable() {
        File file = new File(getDataFolder(), "config.yml");
        try {
            if (!file.exists()) {
                getDataFolder().mkdirs();
                Files.copy(getResourceAsStream("config.yml"), file.toPath());
            }
            config = ConfigurationProvider.getProvider(YamlConfiguration.class).load(file);
        } catch (IOException e) {
            // Any read or copy failure aborts enabling, so the listener is never registered.
            throw new RuntimeException(e);
        }
        getProxy().getPluginManager().registerListener(this, new Commands());
    }
}
