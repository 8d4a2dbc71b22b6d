// Stand-in for Create's TrackGraph.
package com.simibubi.create.content.trains.graph;

public class TrackGraph {}
