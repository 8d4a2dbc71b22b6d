// Stand-in for Ponder's Selection: scene positions to show or change.
package net.createmod.ponder.api.scene;

public class Selection {}
