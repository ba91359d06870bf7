// Stand-in for Forge's EventPriority, first called first.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    HIGH,
    NORMAL
}
