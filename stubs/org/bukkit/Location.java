// Stand-in for the Bukkit server API, written for this project: where a player stands; the stand-in keeps no place.
package org.bukkit;

public class Location {
}
