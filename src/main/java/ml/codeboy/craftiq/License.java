/*
 * Checks a product's licence by requesting the configured server URL with product and key as query
 * parameters; any status but 200, or any exception, logs the reason as severe and disables the
 * plugin.
 */
package ml.codeboy.craftiq;

import java.net.HttpURLConnection;
import java.net.URL;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class License 
{
	static void validateLicense(String product, JavaPlugin plugin)
	{
		String answer;
		try
		{
			URL url = new URL(plugin.getConfig().getString("licenseServer") + "?product=" + product + "&key=" + plugin.getConfig().getString("licenseKey"));
			int code = ((HttpURLConnection) url.openConnection()).getResponseCode();
			if(code == 200) return;
			answer = "answer " + code;
		}catch(Exception e)
		{
			answer = e.toString();
		}
		plugin.getLogger().severe("The license for " + product + " was refused (" + answer + "), disabling the plugin");
		Bukkit.getPluginManager().disablePlugin(plugin);
	}
}
