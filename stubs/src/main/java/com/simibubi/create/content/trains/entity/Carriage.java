// Stand-in for Create's Carriage: one carriage of a train.
package com.simibubi.create.content.trains.entity;

public class Carriage {
    public Train train;

    public Carriage(Train train) {
        this.train = train;
        train.carriages.add(this);
    }
}
