// Stand-in for Ponder's ElementLink: a handle on an element of a scene.
package net.createmod.ponder.api.element;

public record ElementLink<T>(int id) {}
