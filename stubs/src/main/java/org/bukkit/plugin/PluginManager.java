// Stand-in for the Bukkit server API (see README.md).
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<Listener, List<Method>> handlers = new LinkedHashMap<Listener, List<Method>>();
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// The plugin, priority and ignoreCancelled are all ignored here, unlike Bukkit.
		for(Method method : listener.getClass().getMethods()) {
			if(method.isAnnotationPresent(EventHandler.class)) {
				handlers.computeIfAbsent(listener, key -> new ArrayList<Method>()).add(method);
			}
		}
	}
	/** Calls each handler whose parameter takes this event. */
	public void callEvent(Object event) {
		for(Map.Entry<Listener, List<Method>> entry : handlers.entrySet()) {
			for(Method method : entry.getValue()) {
				if(method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(entry.getKey(), event);
					} catch(ReflectiveOperationException e) {
						// An exception from a handler escapes here, while Bukkit logs it and goes
						// on.
						throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName(), e);
					}
				}
			}
		}
	}
}
